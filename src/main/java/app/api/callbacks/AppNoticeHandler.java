/*
 * Fuel response handler for a request whose result is an AppNotice; it routes the outcome to a
 * two-argument callback. On success the result goes through AppNoticeHandler2. On failure,
 * ErrorMessageCallback calls the callback with null first and the error's localized message
 * second.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.AppNotice;

public final class AppNoticeHandler extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends AppNotice, ? extends FuelError>, Unit> {
    public final Function2 callback;

    @Override
    public Unit invoke(Request o, Response o1, Result<? extends AppNotice, ? extends FuelError> o2) {
        Request request = (Request) o;
        Response response = (Response) o1;
        Result result = (Result) o2;
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // ResultKt.success and failure each run their lambda only for the matching case, so only
        // one path reaches the callback.
        ResultKt.success(result, new AppNoticeHandler2(this));
        ResultKt.failure(result, new ErrorMessageCallback(this));
        return Unit.INSTANCE;
    }

    public AppNoticeHandler(Function2 pVar) {
        // Arity 3 matches the request, response and result parameters of invoke.
        super(3);
        this.callback = pVar;
    }
}
