package app.ui.callbacks;

import com.afollestad.vvalidator.form.Form;

import caltanor.fgl.com.caltanor.activities.PicPayCheckoutActivity;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Declares the PicPay checkout form fields and the confirm button action.
 */
public final class PicPayFormSetup extends Lambda<Unit> implements Function1<Form, Unit> {
    public final PicPayCheckoutActivity picPayCheckoutActivity;

    @Override
    public Unit invoke(Form it) {
        // last argument is the default-argument mask
        Form.a(it, R.id.cpfEditText, "CPF", false, RegistrationFieldHints.cpfHint, 4);
        Form.a(it, R.id.phoneEditText, "Telefone", false, RegistrationFieldHints.phoneHint, 4);
        Form.a(it, R.id.emailEditText, "Email", false, RegistrationFieldHints.emailHint, 4);
        Form.a(it, R.id.nameEditText, "Nome", false, RegistrationFieldHints.nameHint, 4);
        Form.a(it, R.id.lastNameEditText, "Sobrenome", false, RegistrationFieldHints.surnameHint, 4);

        // The confirm action is given this object, which holds picPayCheckoutActivity.
        it.b(R.id.confirmButton, new PicPayPaymentAction(this));
        return Unit.INSTANCE;
    }

    public PicPayFormSetup(PicPayCheckoutActivity picPayCheckoutActivity) {
        // Arity 1 matches Function1.
        super(1);
        this.picPayCheckoutActivity = picPayCheckoutActivity;
    }
}
