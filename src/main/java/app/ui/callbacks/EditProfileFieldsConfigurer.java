/*
 * Builds the edit-profile form. It registers five inputs (CPF, phone, email, name and birth date),
 * each with its label and a hint configurer from PersonalFieldHints, then binds the save button's
 * submission to ProfileSaveAction.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.form.Form;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.EditProfileActivity;
import caltanor.fgl.com.vasconcelos.R;
import unnamed.PersonalFieldHints;

public final class EditProfileFieldsConfigurer extends Lambda<Unit> implements Function1<Form, Unit> {
  public final EditProfileActivity activity;


  @Override
  public Unit invoke(Form form) {
    form.input(R.id.cpfEditText, "CPF", false, PersonalFieldHints.cpfHint);
    form.input(R.id.phoneEditText, "Telefone", false, PersonalFieldHints.phoneHint);
    form.input(R.id.emailEditText, "Email", false, PersonalFieldHints.emailHint);
    form.input(R.id.userNameEditText, "Nome", false, PersonalFieldHints.nameHint);
    form.input(R.id.birthDateEditText, "Data de nascimento", false, PersonalFieldHints.dateHint);
    // ProfileSaveAction receives this instance, so it can reach the activity when the save button
    // submits the form.
    ProfileSaveAction saveHandler = new ProfileSaveAction(this);
    form.submitWith(R.id.saveButton, saveHandler);

    return Unit.INSTANCE;
  }


  public EditProfileFieldsConfigurer(EditProfileActivity editProfileActivity) {
    super(1);
    activity = editProfileActivity;
  }
}
