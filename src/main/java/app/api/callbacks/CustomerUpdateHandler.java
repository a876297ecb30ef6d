/*
 * Routes the result of an update-person request: DismissCallbackHandler runs on success and
 * ErrorReporter on failure. Each receives this handler, so both reach the same callback.
 */
package app.api.callbacks;

import com.github.kittinunf.result.ResultKt;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class CustomerUpdateHandler extends Lambda<Unit>
    implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

  /**
   * One-argument callback taking a String, as supplied by updateCustomer.
   */
  public final Function1 callback;

  public CustomerUpdateHandler(Function1 callback) {
    super(3);
    this.callback = callback;
  }

  @Override
  public Unit invoke(Request anonymousParameter0, Response anonymousParameter1, Result<? extends FuelJson, ? extends FuelError> result) {
    ResultKt.success(result, new DismissCallbackHandler(this));
    ResultKt.failure(result, new ErrorReporter(this));
    return Unit.INSTANCE;
  }
}
