/*
 * Routes the Result of a JSON call whose answer is an integer: success goes to
 * ChatIdResponseHandler and failure to IntErrorHandler, and both reach the two-argument callback
 * held here. Exactly one of the two runs, since each Result helper acts only on its matching case.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntResultDispatcher extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    /**
     * Called as (value, error message); on failure the value is 0 and the message is the
     * FuelError's localized text.
     */
    public final Function2 owner;

    public IntResultDispatcher(Function2 owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Request o, Response o1, Result<? extends FuelJson, ? extends FuelError> o2) {
        Request request = (Request) o;
        Response response = (Response) o1;
        Result result = (Result) o2;
        // Request and response are only null-checked and not otherwise used.
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        ResultKt.success(result, new ChatIdResponseHandler(this));
        ResultKt.failure(result, new IntErrorHandler(this));
        return Unit.INSTANCE;
    }
}
