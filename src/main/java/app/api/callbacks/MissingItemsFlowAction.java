/*
 * Response callback that turns a JSON request outcome into one call of a two-argument listener.
 * MissingItemsSuccessHandler passes the parsed item options and null, and ErrorNullCallbackHandler
 * passes null and the error's localized message.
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

public final class MissingItemsFlowAction extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

    @Override
    public Unit invoke(Request disposable, Response progress, Result<? extends FuelJson, ? extends FuelError> result) {
        // Each handler keeps this action and reads its final callback field only when the handler
        // runs.
        ResultKt.success(result, new MissingItemsSuccessHandler(this));
        ResultKt.failure(result, new ErrorNullCallbackHandler(this));
        return Unit.INSTANCE;
    }

    public final Function2 callback;

    public MissingItemsFlowAction(Function2 paramCallback) {
        super(3);
        callback = paramCallback;
    }
}
