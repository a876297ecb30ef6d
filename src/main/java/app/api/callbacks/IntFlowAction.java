/*
 * Response callback whose two-argument listener is shared with its branch handlers. ChatIdHandler
 * takes a success and ErrorZeroCodeHandler a failure; ErrorZeroCodeHandler calls the listener with
 * 0 and the error's localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.result.ResultKt;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class IntFlowAction extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

    @Override
    public Unit invoke(Request disposable, Response progress, Result<? extends FuelJson, ? extends FuelError> result) {
        // Exactly one of the two calls below runs its handler, matching the Result case.
        ResultKt.success(result, new ChatIdHandler(this));
        ResultKt.failure(result, new ErrorZeroCodeHandler(this));
        return Unit.INSTANCE;
    }

    public final Function2 callback;

    public IntFlowAction(Function2 intFlowListener) {
        super(3);
        callback = intFlowListener;
    }
}
