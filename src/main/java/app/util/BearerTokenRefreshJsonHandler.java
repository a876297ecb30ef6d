package app.util;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * JSON response handler of handleBearerRefreshJson. A 401 refreshes the access token and
 * sends the request again, once, straight to the wrapped handler. Any other answer, and a 401
 * whose token refresh fails, goes to the wrapped handler as it came.
 */
public final class BearerTokenRefreshJsonHandler extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Request request;
    public final Function3 handler;

    public BearerTokenRefreshJsonHandler(Request request, Function3 handler) {
        super(3);
        this.request = request;
        this.handler = handler;
    }

    @Override
    public Unit invoke(Request request, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
        AccessTokenRefresher.retryOnTokenError(response, this.request, () -> FuelJsonKt.responseJson(this.request, handler),
                () -> handler.invoke(request, response, result));
        return Unit.INSTANCE;
    }
}
