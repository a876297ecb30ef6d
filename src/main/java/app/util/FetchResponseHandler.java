/*
 * Adapts a Fuel request callback by routing each result to one of two handlers. A successful
 * string body goes to StringResponseHandler, and a failure goes to TokenErrorRetryHandler. Each
 * receives this handler along with the request, response and result. The handler keeps the
 * original request and the caller's three-argument callback so that those handlers can reach them.
 */
package app.util;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.Request;

public final class FetchResponseHandler extends Lambda<Unit> implements Function3<Request, Response, Result<? extends String, ? extends FuelError>, Unit> {
    public final Function3 callback;
    public final Request request;

    public FetchResponseHandler(Request yVar, Function3 qVar) {
        super(3);
        this.request = yVar;
        this.callback = qVar;
    }

    @Override
    public Unit invoke(Request yVar, Response c0Var, Result<? extends String, ? extends FuelError> aVar) {
        Intrinsics.checkNotNullParameter(yVar, "request");
        Intrinsics.checkNotNullParameter(c0Var, "response");
        Intrinsics.checkNotNullParameter(aVar, "result");
        // Result.success and Result.failure each run their function only for the matching case, so
        // one handler fires per result.
        ResultKt.success(aVar, new StringResponseHandler(this, yVar, c0Var, aVar));
        ResultKt.failure(aVar, new TokenErrorRetryHandler(this, yVar, c0Var, aVar));
        return Unit.INSTANCE;
    }
}
