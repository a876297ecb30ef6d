/*
 * Routes a finished Fuel JSON request to OrderDescriptionItemListParser on success or
 * LoginFailureCallback on failure. Each step gets this dispatcher so it can reach the shared
 * two-argument handler. The Result library runs only the block that matches the outcome, so just
 * one step runs. The request and response arguments are not used.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ProblemResultDispatcher extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Function2 handler;

    public ProblemResultDispatcher(Function2 handler) {
        super(3);
        this.handler = handler;
    }

    @Override
    public Unit invoke(Request request, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
        ResultKt.success(result, new OrderDescriptionItemListParser(this));
        ResultKt.failure(result, new LoginFailureCallback(this));
        return Unit.INSTANCE;
    }
}
