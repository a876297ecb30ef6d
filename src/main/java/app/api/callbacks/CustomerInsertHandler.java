/*
 * Routes the result of an insert-person request: CompletionNotifier runs on success and
 * LaunchOnFailure on failure. Each is given this handler, so both reach the same callback.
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

public final class CustomerInsertHandler extends Lambda<Unit>
    implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

  /**
   * One-argument callback taking a String, as supplied by insertCustomer.
   */
  public final Function1 callback;

  public CustomerInsertHandler(Function1 callback) {
    super(3);
    this.callback = callback;
  }

  @Override
  public Unit invoke(Request request, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
    ResultKt.success(result, new CompletionNotifier(this));
    ResultKt.failure(result, new LaunchOnFailure(this));
    return Unit.INSTANCE;
  }
}
