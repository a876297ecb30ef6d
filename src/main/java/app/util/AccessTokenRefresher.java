package app.util;

import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import kotlin.Unit;

import app.api.callbacks.PaymentAuthorizer;
import app.api.callbacks.TaskBinderTwo;

/**
 * Token refresh shared by the BearerTokenRefresh* handlers. When the store backend answers 401 the
 * access token has expired: a new one is requested with the app's Auth-Token credential (the same
 * header TokenRequestTask and PaymentAuthorizer send), TaskBinderTwo/AccessTokenHandler read its
 * access_token and store it as CURRENT_ACCESS_TOKEN, and the failed request is sent once more with
 * the new Bearer header.
 */
final class AccessTokenRefresher {
    static final String TOKEN_URL = "https://api.shop.example/mapp/v2/oauth/token";

    private AccessTokenRefresher() {
    }

    /**
     * 401 Unauthorized is the backend's answer to a missing or expired Bearer token.
     */
    private static boolean isTokenError(Response response) {
        return response != null && response.getStatusCode() == 401;
    }

    /**
     * The one step of every BearerTokenRefresh* handler: a token error refreshes the token and runs
     * retry (or deliver when no token can be had); any other answer runs deliver at once.
     */
    static void retryOnTokenError(Response response, Request request, Runnable retry, Runnable deliver) {
        if (isTokenError(response)) {
            refresh(request, retry, deliver);
        } else {
            deliver.run();
        }
    }

    /**
     * Requests a new token. On success the request gets the new Authorization header and retry
     * runs; when no token can be had, giveUp runs instead.
     */
    private static void refresh(Request request, Runnable retry, Runnable giveUp) {
        Request tokenRequest = CommonUtilsKt.createRequest(TOKEN_URL, Method.POST, null).header("Auth-Token", PaymentAuthorizer.authToken);
        FuelJsonKt.responseJson(tokenRequest, new TaskBinderTwo((token, error) -> {
            if (token != null) {
                request.header("Authorization", "Bearer " + token);
                retry.run();
            } else {
                giveUp.run();
            }
            return Unit.INSTANCE;
        }));
    }
}
