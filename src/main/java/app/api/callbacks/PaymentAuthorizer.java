/*
 * Sends a payment authorization. It POSTs the given JSON to the gateway's authorize endpoint with
 * JSON Content-Type and Accept headers and an Auth-Token header. The JSON response goes through
 * AuthorizeCallbackAdapter to the caller's two-argument callback. The token is decoded once, when
 * the class is initialized, and shared by every call.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import kotlin.text.Charsets;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.util.Base64;

import app.util.CommonUtilsKt;

public final class PaymentAuthorizer {

    public static final PaymentAuthorizer instance = new PaymentAuthorizer();
    /**
     * Flag 0 is Base64.DEFAULT; a malformed input would throw IllegalArgumentException during
     * class initialization.
     */
    public static final String authToken = new String(Base64.decode("UlVzeWRmQr2PHICQAA8mh0DfANqNmuLtRZPZxu7JvK6VWTgOFhf0NL2sDRHpVcuLOTSBHM3DXRVrtkJ2RZYxE3RdAcBIshbdOrHbKxNdFZhaNdiJDoWgS78lGNfGQV",
            0));

    public final void authorizePayment(String paymentJSON, Function2<? super String, ? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(paymentJSON, "paymentJSON");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        String token = authToken;
        Method method = Method.POST;
        Intrinsics.checkNotNullParameter("https://gateway.example/api/v1/authorizations/authorize", "$this$gatewayRequest");
        Intrinsics.checkNotNullParameter(method, "method");
        Request request = CommonUtilsKt.createRequest("https://gateway.example/api/v1/authorizations/authorize", method, null).header("Content-Type", "application/json").header("Accept", "application/json");
        // new String never yields null, so the Auth-Token header is always added.
        if (token != null) {
            request.header("Auth-Token", token);
        }
        // The body is sent as UTF-8 text as given, so paymentJSON must already be serialized JSON.
        request.body(paymentJSON, Charsets.UTF_8);
        // responseJson with a handler runs asynchronously, so the callback fires later and not
        // before authorizePayment returns.
        FuelJsonKt.responseJson(request, new AuthorizeCallbackAdapter(callBack));
    }
}
