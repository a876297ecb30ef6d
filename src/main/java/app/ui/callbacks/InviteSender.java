/*
 * Sends an invitation to a phone number for the list open on ProductListDetailActivity, once the
 * user confirms. It shows a progress dialog and posts the list id and phone number as JSON. The
 * result goes through ErrorFlowAction to a local callback that hides the dialog and reports
 * through the single shared toast. A null result means success, which reloads the list and shows a
 * confirmation; any other result is shown inside an error message.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;

import android.content.Context;
import android.widget.Toast;

import app.api.callbacks.ErrorFlowAction;
import app.api.callbacks.ToastHolder;
import app.catalog.ConfirmCallback;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.activities.ProductListDetailActivity;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InviteSender implements ConfirmCallback {
    public final ProductListDetailActivity productListDetailActivity;
    public final String invitedPhoneNumber;

    @Override
    public final void onConfirm() {
        CommonUtilsKt.showProgressDialog(productListDetailActivity, "Aguarde...");
        // The list id is read when the user confirms, so the invite targets the list on screen at
        // that moment.
        int id = productListDetailActivity.getReceivedList().getId();
        String phoneNumber = this.invitedPhoneNumber;

        // This local class reaches the activity through InviteSender.this when the result arrives.
        final class InviteResultCallback extends Lambda<Unit> implements Function1<String, Unit> {
            @Override
            public Unit invoke(String data) {
                CommonUtilsKt.dismissProgressDialog();
                // Null here means no error was reported.
                if (data == null) {
                    // The list is reloaded before the confirmation toast, so the list can show the
                    // new member.
                    InviteSender.this.productListDetailActivity.loadList();

                    Context applicationContext = InviteSender.this.productListDetailActivity.getApplicationContext();
                    Toast previousToast = ToastHolder.toast;
                    if (previousToast != null) {
                        previousToast.cancel();
                    }
                    ToastHolder.toast = null;
                    Toast toast = Toast.makeText(applicationContext,
                            applicationContext.getString(R.string.conviteEnviado), Toast.LENGTH_SHORT);
                    ToastHolder.toast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                } else {
                    Context applicationContext = InviteSender.this.productListDetailActivity.getApplicationContext();
                    // Example: a result of "timeout" shows "Ocorreram erros ao enviar o convite
                    // (timeout)".
                    String errorMessage = "Ocorreram erros ao enviar o convite (" + data + ")";
                    Toast previousToast = ToastHolder.toast;
                    if (previousToast != null) {
                        previousToast.cancel();
                    }
                    ToastHolder.toast = null;
                    Toast toast = Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_SHORT);
                    ToastHolder.toast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                }
                return Unit.INSTANCE;
            }

            public InviteResultCallback() {
                super(1);
            }
        }
        InviteResultCallback callBack = new InviteResultCallback();
        // The body has the form {"id": 12, "phone_number": "<number>"}, with the id sent as a
        // number.
        String parameters = new JSONObject(MapsKt.<String, Object>mapOf(
                new Pair<String, Object>("id", id),
                new Pair<String, Object>("phone_number", phoneNumber))).toString();

        String url = "https://api.example/app/v2/market_lists/invite";
        // last argument is the default-argument mask
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults(url, Method.POST, parameters, null, 4),
                new ErrorFlowAction(callBack));
    }

    public InviteSender(ProductListDetailActivity productListDetailActivity, String invitedPhoneNumber) {
        this.productListDetailActivity = productListDetailActivity;
        this.invitedPhoneNumber = invitedPhoneNumber;
    }
}
