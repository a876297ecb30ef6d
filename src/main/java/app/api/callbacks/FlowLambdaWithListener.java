/*
 * Response callback that splits a JSON request outcome between ErrorFlagHandler for a failure and
 * CustomerExistsHandler for a success. Each is built around this object so it can reach the
 * listener kept in callback.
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

public final class FlowLambdaWithListener extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

    @Override
    public Unit invoke(Request disposable, Response progress, Result<? extends FuelJson, ? extends FuelError> result) {
        // The failure branch is registered first, but each call acts only on its own Result case,
        // so the order does not change which handler fires.
        ResultKt.failure(result, new ErrorFlagHandler(this));
        ResultKt.success(result, new CustomerExistsHandler(this));
        return Unit.INSTANCE;
    }

    public final Function1 callback;

    public FlowLambdaWithListener(Function1 flowFlagAction) {
        super(3);
        callback = flowFlagAction;
    }
}
