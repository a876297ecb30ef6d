/*
 * Response callback that reduces a JSON request outcome to one listener call.
 * ClearOnSuccessHandler calls the listener with null on success, and ErrorMessageCallbackHandler
 * calls it with the error's localized message on failure.
 */
package app.api.callbacks;

import com.github.kittinunf.result.ResultKt;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ErrorFlowCallbackAction extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

    @Override
    public Unit invoke(Request disposable, Response progress, Result<? extends FuelJson, ? extends FuelError> result) {
        // Only the branch matching the Result case runs, so the listener is called exactly once
        // per response.
        ResultKt.success(result, new ClearOnSuccessHandler(this));
        ResultKt.failure(result, new ErrorMessageCallbackHandler(this));
        return Unit.INSTANCE;
    }

    public final Function1 callback;

    public ErrorFlowCallbackAction(Function1 listener) {
        super(3);
        callback = listener;
    }
}
