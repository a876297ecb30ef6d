/*
 * Response handler for raw byte results that discards the request, response and result after
 * checking that each is non-null. The shared instance suits any call whose outcome is not needed.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpResponseHandler extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends byte[], ? extends FuelError>, Unit> {
    /**
     * It holds no state, so this one instance can be reused for every request.
     */
    public static final NoOpResponseHandler instance = new NoOpResponseHandler();

    public NoOpResponseHandler() {
        super(3);
    }

    @Override
    public Unit invoke(Request request, Response response,
            Result<? extends byte[], ? extends FuelError> result) {
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 2>");
        return Unit.INSTANCE;
    }
}
