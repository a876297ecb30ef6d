package app.ui.callbacks;

import com.afollestad.vvalidator.form.Form;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.InformationActivity;
import caltanor.fgl.com.vasconcelos.R;

import unnamed.ContactFieldHints;
import unnamed.InformationClickHandler;

/**
 * Declares the customer and delivery form of InformationActivity. Name, e-mail, birth date and
 * phone take the shared contact rules; the document is checked as CPF or, in wholesale mode, as
 * CNPJ; the second phone is checked only when filled; street and number only outside drive-thru.
 * A valid form saves the information and goes on to the checkout.
 */
public final class InformationFormBuilder extends Lambda<Unit> implements Function1<Form, Unit> {
    public final InformationActivity activity;

    public InformationFormBuilder(InformationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Form form) {
        form.input(R.id.nameEditText, "Nome", false, ContactFieldHints.nameHint);
        form.input(R.id.emailEditText, "Email", false, ContactFieldHints.emailHint);
        form.input(R.id.documentEditText, activity.getDocumentLabel(), false, new InformationFieldErrorCallback(this));
        form.input(R.id.birthDateEditText, "Data de nascimento", false, ContactFieldHints.dateHint);
        form.input(R.id.phoneNumberEditText, "Telefone", false, ContactFieldHints.phoneHint);
        form.input(R.id.secondPhoneNumberEditText, "Telefone adicional", false, new CardPaymentConfigurator(this));
        form.input(R.id.streetEditText, "Rua", false, new AddressFieldsConfigurer(this));
        form.input(R.id.numberEditText, "Número", false, new ValidationSetupFunction(this));
        // Variant 1 saves and then runs InformationLoader, which leads to the order finalization.
        form.submitWith(R.id.saveInformationButton, new InformationClickHandler(1, this));
        return Unit.INSTANCE;
    }
}
