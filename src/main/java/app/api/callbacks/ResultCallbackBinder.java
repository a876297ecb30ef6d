/*
 * Fuel response handler that null-checks the request and response and routes the Result. Failure
 * goes to LoyaltyFlagCallback and success to LoyaltyPointsCallback; each is built with this binder
 * so it can reach the one-argument callback.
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

public final class ResultCallbackBinder extends Lambda<Unit> implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
  public ResultCallbackBinder(Function1 lVar) {
    super(3);
    this.callback = lVar;
  }

  @Override
  public Unit invoke(Request y, Response c0Var, Result<? extends FuelJson, ? extends FuelError> aVar) {
    Request yVar = (Request) y;
    Response c0Var2 = (Response) c0Var;
    Result<? extends FuelJson, ? extends FuelError> aVar2 = (Result<? extends FuelJson, ? extends FuelError>) aVar;
    
    Intrinsics.checkNotNullParameter(yVar, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(c0Var2, "<anonymous parameter 1>");
    Intrinsics.checkNotNullParameter(aVar2, "result");
    
    // Failure is registered before success here, but a Result holds only one outcome. Exactly one
    // handler runs, so the order has no effect.
    ResultKt.failure(aVar2, new LoyaltyFlagCallback(this));
    ResultKt.success(aVar2, new LoyaltyPointsCallback(this));
    return Unit.INSTANCE;
  }

  public final Function1 callback;
}
