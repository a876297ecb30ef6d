/*
 * Fuel response handler for byte-array requests. It null-checks the request and response but
 * otherwise ignores them. The Result goes to ByteArrayCallback on success or to
 * OptionalErrorCallbackInvoker on failure, and each handler is given this binder so it can reach
 * callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BytesResultCallbackBinder extends Lambda<Unit> implements Function3<Request, Response, Result<? extends byte[], ? extends FuelError>, Unit> {
  public BytesResultCallbackBinder(Function0 aVar) {
    super(3);
    this.callback = aVar;
  }

  @Override
  public Unit invoke(Request y, Response c0Var, Result<? extends byte[], ? extends FuelError> aVar) {
    Request yVar = (Request) y;
    Response c0Var2 = (Response) c0Var;
    Result<? extends byte[], ? extends FuelError> aVar2 = (Result<? extends    byte[], ? extends FuelError>) aVar;
    
    Intrinsics.checkNotNullParameter(yVar, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(c0Var2, "<anonymous parameter 1>");
    Intrinsics.checkNotNullParameter(aVar2, "result");
    
    // A Result is either a success or a failure, so exactly one of these two handlers runs.
    ResultKt.success(aVar2, new ByteArrayCallback(this));
    ResultKt.failure(aVar2, new OptionalErrorCallbackInvoker(this));
    return Unit.INSTANCE;
  }

  /**
   * A no-argument callback; the failure path skips it when it is null.
   */
  public final Function0 callback;
}
