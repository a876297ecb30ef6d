/*
 * Fuel response handler that routes the Result to EmptySuccessCallback on success or to
 * ErrorCodeHandler on failure. Both reach this binder's two-argument callback. A 406 failure is
 * handed off to a background task, while other failures are reported directly.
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

public final class ResultCallbackBinderE extends Lambda<Unit> implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
  public ResultCallbackBinderE(Function2 pVar) {
    super(3);
    this.callback = pVar;
  }

  @Override
  public Unit invoke(Request y, Response c0Var, Result<? extends FuelJson, ? extends FuelError> aVar) {
    Request yVar = (Request) y;
    Response c0Var2 = (Response) c0Var;
    Result<? extends FuelJson, ? extends FuelError> aVar2 = (Result<? extends FuelJson, ? extends FuelError>) aVar;
    
    Intrinsics.checkNotNullParameter(yVar, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(c0Var2, "<anonymous parameter 1>");
    Intrinsics.checkNotNullParameter(aVar2, "result");
    
    // Only the handler matching the Result's outcome runs, so success and failure never both reach
    // the callback.
    ResultKt.success(aVar2, new EmptySuccessCallback(this));
    ResultKt.failure(aVar2, new ErrorCodeHandler(this));
    return Unit.INSTANCE;
  }

  public final Function2 callback;
}
