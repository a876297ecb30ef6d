/*
 * Wraps a byte-response callback around a request. A 401 makes AccessTokenRefresher fetch a new
 * token and resend the stored request straight to the wrapped handler, without this wrapper, so a
 * second 401 is delivered rather than retried. Any other status, or a failed refresh, hands the
 * original triple to the wrapped handler unchanged.
 */
package app.util;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Byte response handler (request.response(..)): the same token refresh and single retry as
 * BearerTokenRefreshJsonHandler, for callers that read the raw body.
 */
public final class BearerTokenRefreshHandler extends Lambda<Unit>
        implements Function3<Request, Response, Result<byte[], ? extends FuelError>, Unit> {
    /**
     * The request as first sent; a successful refresh sets its Authorization header before it is
     * sent again.
     */
    public final Request request;
    public final Function3 handler;

    public BearerTokenRefreshHandler(Request request, Function3 handler) {
        super(3);
        this.request = request;
        this.handler = handler;
    }

    @Override
    public Unit invoke(Request request, Response response, Result<byte[], ? extends FuelError> result) {
        // The retry sends the stored request, while the deliver path passes on the arguments Fuel
        // gave this call.
        AccessTokenRefresher.retryOnTokenError(response, this.request, () -> this.request.response(handler),
                () -> handler.invoke(request, response, result));
        return Unit.INSTANCE;
    }
}
