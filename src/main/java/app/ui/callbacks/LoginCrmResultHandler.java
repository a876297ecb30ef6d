package app.ui.callbacks;

import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.LoginCRMActivity;

/**
 * Collects the CRM lookup response for an entered CPF.
 */
public final class LoginCrmResultHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final String cpf;
    public final LoginCRMActivity activity;

    @Override
    public Unit invoke(Boolean boolValue) {
        CommonUtilsKt.dismissProgressDialog();
        // Set before branching so both outcomes leave the flag true.
        activity.awaitingPhone = true;
        // A null result throws on unboxing.
        if (boolValue.booleanValue()) {
            // Unlike the status handler, this path does not store the CPF in
            // OfferRepository.clubMemberCpf.
            LoginCRMActivity.openClubOffers(activity, cpf);
        } else {
            LoginCRMActivity.handleRegistration(activity);
        }
        return Unit.INSTANCE;
    }

    public LoginCrmResultHandler(LoginCRMActivity loginCRMActivity, String cpf) {
        super(1);
        this.activity = loginCRMActivity;
        this.cpf = cpf;
    }
}
