package app.ui.callbacks;

import com.afollestad.vvalidator.form.Form;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.EditProfileActivity;
import caltanor.fgl.com.vasconcelos.R;
import unnamed.PersonalFieldHints;

/**
 * Sets up the edit-profile form: CPF, phone, email, name and birth date fields, each with its
 * hint, plus the save button's handler.
 */
public final class EditProfileFieldsConfigurer extends Lambda implements Function1<Form, Unit> {
  public final EditProfileActivity activity;


  @Override
  public Unit invoke(Form form) {
    // Fields are registered in this order before the save button is bound.
    Form.a(form, R.id.cpfEditText, "CPF", false, PersonalFieldHints.cpfHint, 4);
    Form.a(form, R.id.phoneEditText, "Telefone", false, PersonalFieldHints.phoneHint, 4);
    Form.a(form, R.id.emailEditText, "Email", false, PersonalFieldHints.emailHint, 4);
    Form.a(form, R.id.userNameEditText, "Nome", false, PersonalFieldHints.nameHint, 4);
    Form.a(form, R.id.birthDateEditText, "Data de nascimento", false, PersonalFieldHints.dateHint, 4);
    SaveProfileHandler saveHandler = new SaveProfileHandler(this);
    form.b(R.id.saveButton, saveHandler);
    return Unit.INSTANCE;
  }


  public EditProfileFieldsConfigurer(EditProfileActivity editProfileActivity) {
    super(1);
    activity = editProfileActivity;
  }
}
