package app.ui.callbacks;

import app.catalog.OfferRepository;
import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.LoginCRMActivity;

/**
 * Receives the status of a CRM check and redirects to the appropriate screen.
 */
public final class LoginCrmStatusHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final String cpf;
    public final LoginCRMActivity activity;

    @Override
    public Unit invoke(Boolean boolValue) {
        CommonUtilsKt.dismissProgressDialog();
        // Set before branching so the flag holds on both the offers and the registration paths.
        activity.awaitingPhone = true;
        // A null result throws on unboxing.
        if (boolValue.booleanValue()) {
            // The assignment stores cpf in OfferRepository.clubMemberCpf and passes the same value
            // on, so the shared query matches the offers being opened.
            LoginCRMActivity.openClubOffers(activity, OfferRepository.clubMemberCpf = cpf);
        } else {
            LoginCRMActivity.handleRegistration(activity);
        }
        return Unit.INSTANCE;
    }

    public LoginCrmStatusHandler(LoginCRMActivity loginCRMActivity, String cpf) {
        super(1);
        this.activity = loginCRMActivity;
        this.cpf = cpf;
    }
}
