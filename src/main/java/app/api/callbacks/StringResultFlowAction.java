/*
 * Response callback for a request whose body arrives as a plain String rather than parsed JSON.
 * StringResultHandler2 receives a success and NullFailureHandler a failure, each given this object
 * to reach the two-argument listener in callback.
 */
package app.api.callbacks;

import com.github.kittinunf.result.ResultKt;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class StringResultFlowAction extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends String, ? extends FuelError>, Unit> {

    @Override
    public Unit invoke(Request disposable, Response progress, Result<? extends String, ? extends FuelError> result) {
        // The Result holds a String on success, so the handlers here take a String rather than the
        // FuelJson used by the other flow actions.
        ResultKt.success(result, new StringResultHandler2(this));
        ResultKt.failure(result, new NullFailureHandler(this));
        return Unit.INSTANCE;
    }

    public final Function2 callback;

    public StringResultFlowAction(Function2 paramCallback) {
        super(3);
        callback = paramCallback;
    }
}
