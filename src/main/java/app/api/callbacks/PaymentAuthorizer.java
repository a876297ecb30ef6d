package app.api.callbacks;

import android.util.Base64;

import app.util.CommonUtilsKt;

/**
 * Sends payment authorization requests.
 */
public final class PaymentAuthorizer {

    public static final PaymentAuthorizer instance = new PaymentAuthorizer();
    /**
     * Decoded once when the class loads; flag 0 is the default Base64 decoding.
     */
    public static final String authToken = new String(Base64.decode("UlVzeWWnUs2EHGMQWK5yo1EaQFhBclJeDXOSxd3QkT0RRVaJAsq8JR8mNHAoVqiTSHMWCG3BDMUqjzW7AGMuF6AiHaYQpdvoXxAlVrAuOOpcOybESvPjK02fCOeHRB",
            0));

    /**
     * Posts paymentJSON as a JSON body; errors reach callBack through AuthorizeStartHandler as
     * (null, message).
     */
    public final void authorizePayment(String paymentJSON, o0.r.b.p<? super String, ? super String, o0.m> callBack) {
        o0.r.c.i.e(paymentJSON, "paymentJSON");
        o0.r.c.i.e(callBack, "callBack");
        String token = authToken;
        c0.k.b.a.b.w method = c0.k.b.a.b.w.POST;
        o0.r.c.i.e("https://gateway.example/api/v1/authorizations/authorize", "$this$gatewayRequest");
        o0.r.c.i.e(method, "method");
        c0.k.b.a.b.y_2 request = CommonUtilsKt.createRequest("https://gateway.example/api/v1/authorizations/authorize", method, null).h("Content-Type", "application/json").h("Accept", "application/json");
        if (token != null) {
            request.h("Auth-Token", token);
        }
        c0.j.a.a.g.c(request, paymentJSON, null, 2, null);
        c0.j.a.a.g.o0(request, new AuthorizeCallbackAdapter(callBack));
    }
}
