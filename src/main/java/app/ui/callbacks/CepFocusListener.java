package app.ui.callbacks;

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
        if (!bl) {
            EditText editText = (EditText)this.activity.findCachedView(R.id.cepEditText);
            o0.r.c.i.d(editText, "cepEditText");
            if (editText.getText().toString().length() > 0) {
                EditText editText1 = (EditText)this.activity.findCachedView(R.id.cepEditText);
                o0.r.c.i.d(editText1, "cepEditText");
                if (editText1.getText().toString().length() == 9) {
                    EditText editText2 = (EditText)this.activity.findCachedView(R.id.cepEditText);
                    o0.r.c.i.d(editText2, "cepEditText");
                    String cep = o0.x.h_2.u(editText2.getText().toString(), "-", "", false, 4);
                    CepResultCallback callBack = new CepResultCallback();
                    c0.j.a.a.g.o0(c0.j.a.a.g.W("https://viacep.com.br/ws/" + cep + "/json/", null), new SimpleResultDispatcher(callBack));
                    CommonUtilsKt.showProgressDialog(this.activity, this.activity.getString(R.string.aguarde));
                }
            }
        }
    }

    public CepFocusListener(OnlinePaymentActivity onlinePaymentActivity) {
        this.activity = onlinePaymentActivity;
    }

    // fills the address fields from the CEP lookup response
    final class CepResultCallback extends o0.r.c.j implements o0.r.b.l<JSONObject, o0.m> {

        CepResultCallback() {
            super(1);
        }

        @Override
        public Object d(Object object) {
            JSONObject o2 = (JSONObject)object;
            CommonUtilsKt.dismissProgressDialog();
            ((EditText)CepFocusListener.this.activity.findCachedView(R.id.streetEditText))
                    .setText(o2 != null ? CommonUtilsKt.getSafeString2(o2, "logradouro") : null);
            ((EditText)CepFocusListener.this.activity.findCachedView(R.id.neighborhoodEditText))
                    .setText(o2 != null ? CommonUtilsKt.getSafeString2(o2, "bairro") : null);
            ((EditText)CepFocusListener.this.activity.findCachedView(R.id.cityEditText))
                    .setText(o2 != null ? CommonUtilsKt.getSafeString2(o2, "localidade") : null);
            ((EditText)CepFocusListener.this.activity.findCachedView(R.id.stateEditText))
                    .setText(o2 != null ? CommonUtilsKt.getSafeString2(o2, "") : null);
            return o0.m.a;
        }
    }
}
