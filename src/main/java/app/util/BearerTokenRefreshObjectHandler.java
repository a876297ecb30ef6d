/*
 * Wraps a typed-response callback. On a 401, AccessTokenRefresher gets a new token and the stored
 * request is sent once more through responseObject, with the same deserializer and the unwrapped
 * handler, so the new body is parsed again and a second 401 reaches the handler as it is. Other
 * answers, and a failed refresh, go through untouched.
 */
package app.util;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Typed response handler of bearerTokenRefreshResponseObject: the same token refresh and single
 * retry as BearerTokenRefreshJsonHandler, with the response read again by the deserializer.
 */
public final class BearerTokenRefreshObjectHandler extends Lambda<Unit> implements Function3<Request, Response, Result, Unit> {
    public final Request request;
    public final Function3 handler;
    /**
     * Kept so the resent response is parsed into the same type as the first one.
     */
    public final ResponseDeserializable deserializer;

    public BearerTokenRefreshObjectHandler(Request request, Function3 handler, ResponseDeserializable deserializer) {
        super(3);
        this.request = request;
        this.handler = handler;
        this.deserializer = deserializer;
    }

    @Override
    public Unit invoke(Request request, Response response, Result result) {
        // Only the retry uses the stored fields; delivery forwards this call's own request,
        // response and result.
        AccessTokenRefresher.retryOnTokenError(response, this.request, () -> this.request.responseObject(deserializer, handler),
                () -> handler.invoke(request, response, result));
        return Unit.INSTANCE;
    }
}
