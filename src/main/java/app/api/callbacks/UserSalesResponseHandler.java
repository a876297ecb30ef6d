/*
 * Handles the user-sales response for UserSalesRepository.loadOffers. The JSON result is split, so
 * a success runs a success handler built on this object and a failure runs ErrorForwardHandler3,
 * which sends null, null and the message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserSalesResponseHandler extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    /**
     * The loadOffers callBack, taking an offers list, a Named value and an error message, in that
     * order.
     */
    public final Function3 callback;

    public UserSalesResponseHandler(Function3 callback) {
        super(3);
        this.callback = callback;
    }

    @Override // o0.r.b.q
    public Unit invoke(Request o, Response o1, Result<? extends FuelJson, ? extends FuelError> o2) {
        Request request = (Request) o;
        Response response = (Response) o1;
        Result result = (Result) o2;
        // Request and response are checked for null and otherwise ignored.
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        ResultKt.success(result, new CustomerMercafacilSuccessHandler(this));
        ResultKt.failure(result, new ErrorForwardHandler3(this));
        return Unit.INSTANCE;
    }
}
