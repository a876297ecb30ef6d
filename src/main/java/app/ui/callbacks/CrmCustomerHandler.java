/*
 * Handles the customer lookup in LoginCRMActivity. Without an error, the customer is stored on the
 * activity. A registered customer is then marked as logged in and sent to ClubOffersActivity,
 * while an unregistered one goes to handleRegistration. An error is shown in a long toast instead.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.catalog.AppPreferences;
import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ClubOffersActivity;
import caltanor.fgl.com.caltanor.activities.LoginCRMActivity;
import caltanor.fgl.com.caltanor.model.crm.CustomerCRMPropz;

/**
 * Finalizes the CRM login flow once customer data is loaded.
 */
public final class CrmCustomerHandler extends Lambda<Unit> implements Function2<CustomerCRMPropz, String, Unit> {
    public final LoginCRMActivity activity;
    public final String cpf;

    @Override
    public Unit invoke(CustomerCRMPropz customerCRMPropz, String error) {
        CustomerCRMPropz customer = customerCRMPropz;
        String errorMessage = error;
        if (errorMessage == null) {
            // The customer is stored even when null; a null customer then leads to no navigation
            // and no message.
            activity.customer = customer;
            if (customer != null) {
                if (customer.isRegistered()) {
                    AppPreferences appPreferences = activity.preferences;
                    // Each preference write is skipped if the activity has no preferences object,
                    // but the navigation still happens.
                    if (appPreferences != null) {
                        appPreferences.putBoolean("IS_CRM_LOGGED", true);
                    }
                    AppPreferences appPreferences2 = activity.preferences;
                    if (appPreferences2 != null) {
                        // The stored user id and the USER_CPF extra both use the unmasked cpf, so
                        // they hold the same value.
                        appPreferences2.putString("CRM_USER_ID", CommonUtilsKt.unmask(cpf));
                    }
                    Intent intent = new Intent(activity, ClubOffersActivity.class);
                    // CLEAR_TOP removes activities above an existing ClubOffersActivity in the
                    // task, and finish() then closes the login screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("USER_CPF", CommonUtilsKt.unmask(cpf));
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    LoginCRMActivity.handleRegistration(activity);
                }
            }
        } else {
            LoginCRMActivity loginCRMActivity = activity;
            String message = "Ocorreram erros ao consultar suas informações (" + errorMessage + ")";
            // The previous toast is cancelled and the slot cleared before the new toast is stored,
            // so only the latest message stays on screen.
            Toast current = ToastHolder.toast;
            if (current != null) {
                current.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(loginCRMActivity, message, Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public CrmCustomerHandler(LoginCRMActivity loginCRMActivity, String cpf) {
        super(2);
        this.activity = loginCRMActivity;
        this.cpf = cpf;
    }
}
