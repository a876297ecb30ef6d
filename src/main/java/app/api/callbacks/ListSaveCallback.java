/*
 * Receives the outcome of the market-list save request that MarketItemsFetcher.saveMarketList
 * sends, and splits it by Result case. CallbackInvoker handles a success and ErrorForwarder a
 * failure. Both are constructed with this object, which holds the caller's one-argument callback.
 * invoke narrows the Result's generic type and delegates to invoke2.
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListSaveCallback extends Lambda<Unit> implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Function1 $callback;

    public ListSaveCallback(Function1 function1) {
        super(3);
        this.$callback = function1;
    }

    @Override
    public Unit invoke(Request request, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
        invoke2(request, response, (Result<FuelJson, ? extends FuelError>) result);
        return Unit.INSTANCE;
    }

    public final void invoke2(Request request, Response response, Result<FuelJson, ? extends FuelError> result) {
        // The request and response are only checked for null; routing depends on the Result alone.
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        ResultKt.success(result, new CallbackInvoker(this));
        ResultKt.failure(result, new ErrorForwarder(this));
    }
}
