/*
 * Response callback for a JSON request whose two-argument listener is reached by both branch
 * handlers. AppInfoListHandler handles a success, and ErrorNullResultHandler handles a failure by
 * passing null and the error's localized message.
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

public final class StringFlowAction extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

    @Override
    public Unit invoke(Request disposable, Response progress, Result<? extends FuelJson, ? extends FuelError> result) {
        // Only the handler matching the Result case runs, so just one of the two fires per
        // response.
        ResultKt.success(result, new AppInfoListHandler(this));
        ResultKt.failure(result, new ErrorNullResultHandler(this));
        return Unit.INSTANCE;
    }

    public final Function2 callback;

    public StringFlowAction(Function2 stringFlowListener) {
        super(3);
        callback = stringFlowListener;
    }
}
