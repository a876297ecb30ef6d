/*
 * Routes a finished request to a one-argument handler. On success, JsonSuccessForwarder passes the
 * parsed JSON object; on failure, EmptyFailureCallback passes null. Registering the failure block
 * before the success block has no effect on the result, because the Result library runs only the
 * block that matches the outcome. The request and response arguments are not used.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SimpleResultDispatcher extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Function1 handler;

    public SimpleResultDispatcher(Function1 handler) {
        super(3);
        this.handler = handler;
    }

    @Override
    public Unit invoke(Request request, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
        ResultKt.failure(result, new EmptyFailureCallback(this));
        ResultKt.success(result, new JsonSuccessForwarder(this));
        return Unit.INSTANCE;
    }
}
