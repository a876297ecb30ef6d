package app.util;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Failure piece of FetchResponseHandler. A token error (401) refreshes the access token and sends
 * the owner's request again, once, straight to the owner's callback. Any other error, and a token
 * error whose refresh fails, goes to the callback as it came.
 */
public final class TokenErrorRetryHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final FetchResponseHandler owner;
    public final Request request;
    public final Response response;
    public final Result result;

    public TokenErrorRetryHandler(FetchResponseHandler owner, Request request, Response response, Result result) {
        super(1);
        this.owner = owner;
        this.request = request;
        this.response = response;
        this.result = result;
    }

    @Override
    public Unit invoke(FuelError error) {
        AccessTokenRefresher.retryOnTokenError(error.getResponse(), owner.request, () -> owner.request.responseString(owner.callback),
                () -> owner.callback.invoke(request, response, result));
        return Unit.INSTANCE;
    }
}
