/*
 * Looks up a Brazilian postal code (CEP) when the user leaves its field on the online payment
 * screen, then fills the address fields from the answer. The focus listener starts the HTTP
 * request and shows a progress dialog. The inner callback receives the parsed JSON, dismisses the
 * dialog and writes street, neighborhood, city and state. The callback needs the activity, so the
 * listener and its callback share the outer activity field.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.view.View;
import android.widget.EditText;

import app.api.callbacks.SimpleResultDispatcher;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.activities.OnlinePaymentActivity;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONObject;

public final class CepFocusListener implements View.OnFocusChangeListener {
    public final OnlinePaymentActivity activity;

    @Override
    public final void onFocusChange(View view, boolean bl) {
        // Runs only when focus is lost (bl false); gaining focus does nothing.
        if (!bl) {
            EditText editText = (EditText)this.activity.findCachedViewById(R.id.cepEditText);
            Intrinsics.checkNotNullExpressionValue(editText, "cepEditText");
            if (editText.getText().toString().length() > 0) {
                EditText editText1 = (EditText)this.activity.findCachedViewById(R.id.cepEditText);
                Intrinsics.checkNotNullExpressionValue(editText1, "cepEditText");
                // Only the masked 9-character form passes, e.g. 12345-678; stripping the hyphen
                // leaves the 8 digits 12345678 that go into the request path.
                if (editText1.getText().toString().length() == 9) {
                    EditText editText2 = (EditText)this.activity.findCachedViewById(R.id.cepEditText);
                    Intrinsics.checkNotNullExpressionValue(editText2, "cepEditText");
                    String cep = StringsKt.replace(editText2.getText().toString(), "-", "", false);
                    CepResultCallback callBack = new CepResultCallback();
                    // The response is parsed as JSON, and SimpleResultDispatcher wraps the
                    // callback that receives it.
                    FuelJsonKt.responseJson(FuelKt.httpGet(app.util.HostSetting.localize("https://viacep.com.br/ws/" + cep + "/json/"), null), new SimpleResultDispatcher(callBack));
                    // The dialog is shown right after the request is queued, so it stays up until
                    // the callback dismisses it.
                    CommonUtilsKt.showProgressDialog(this.activity, this.activity.getString(R.string.aguarde));
                }
            }
        }
    }

    public CepFocusListener(OnlinePaymentActivity onlinePaymentActivity) {
        this.activity = onlinePaymentActivity;
    }

    // fills the address fields from the CEP lookup response
    final class CepResultCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {

        CepResultCallback() {
            // Arity 1 matches the single JSONObject parameter.
            super(1);
        }

        @Override
        public Unit invoke(JSONObject object) {
            // A null object still dismisses the dialog and sets every address field to null, which
            // empties them.
            JSONObject o2 = (JSONObject)object;
            CommonUtilsKt.dismissProgressDialog();
            ((EditText)CepFocusListener.this.activity.findCachedViewById(R.id.streetEditText))
                    .setText(o2 != null ? CommonUtilsKt.getSafeString(o2, "logradouro") : null);
            ((EditText)CepFocusListener.this.activity.findCachedViewById(R.id.neighborhoodEditText))
                    .setText(o2 != null ? CommonUtilsKt.getSafeString(o2, "bairro") : null);
            ((EditText)CepFocusListener.this.activity.findCachedViewById(R.id.cityEditText))
                    .setText(o2 != null ? CommonUtilsKt.getSafeString(o2, "localidade") : null);
            ((EditText)CepFocusListener.this.activity.findCachedViewById(R.id.stateEditText))
                    .setText(o2 != null ? CommonUtilsKt.getSafeString(o2, "uf") : null);
            return Unit.INSTANCE;
        }
    }
}
