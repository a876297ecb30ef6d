/*
 * Receives the request, response and Result of a Fuel JSON call for list items and dispatches on
 * the Result. ListItemsResponseHandler handles success and ListItemsErrorHandler handles failure,
 * and each is passed this object. The object holds a four-argument callback taking a list of
 * ProductListItem, a Boolean and two Strings. invoke narrows the Result's generic type and
 * delegates to invoke2.
 */
package app.api.callbacks;

import java.util.List;
import caltanor.fgl.com.caltanor.model.ProductListItem;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultPayloadHandler extends Lambda<Unit> implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Function4 $callback;

    public ResultPayloadHandler(Function4<? super List<ProductListItem>, ? super Boolean, ? super String, ? super String, Unit> function4) {
        super(3);
        this.$callback = function4;
    }

    @Override
    public Unit invoke(Request request, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
        invoke2(request, response, (Result<FuelJson, ? extends FuelError>) result);
        return Unit.INSTANCE;
    }

    public final void invoke2(Request request, Response response, Result<FuelJson, ? extends FuelError> result) {
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // Only the handler matching the Result case runs; the request and response serve only the
        // null checks above.
        ResultKt.success(result, new ListItemsResponseHandler(this));
        ResultKt.failure(result, new ListItemsErrorHandler(this));
    }
}
