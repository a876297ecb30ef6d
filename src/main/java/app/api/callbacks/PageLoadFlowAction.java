/*
 * Response callback for a JSON request with a two-argument listener. A success goes to
 * MarketListParser2 and a failure to NullErrorHandler, both built around this object so they can
 * call the listener kept in callback.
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

public final class PageLoadFlowAction extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

    @Override
    public Unit invoke(Request disposable, Response progress, Result<? extends FuelJson, ? extends FuelError> result) {
        // Result.success and Result.failure each act only on their own case, so one handler runs
        // per response.
        ResultKt.success(result, new MarketListParser2(this));
        ResultKt.failure(result, new NullErrorHandler(this));
        return Unit.INSTANCE;
    }

    public final Function2 callback;

    public PageLoadFlowAction(Function2 paramCallback) {
        super(3);
        callback = paramCallback;
    }
}
