/*
 * Routes a login response: OrderUpdater handles success and ProblemsFailureHandler handles
 * failure. Unlike the other routers here, both also receive the HTTP Response along with this
 * handler.
 */
package app.api.callbacks;

import com.github.kittinunf.result.ResultKt;
import kotlin.jvm.functions.Function5;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LoginResponseHandler extends Lambda<Unit>
    implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

  /**
   * Five-argument callback, reached by both branch objects through this handler.
   */
  public final Function5 handler;

  public LoginResponseHandler(Function5 handler) {
    super(3);
    this.handler = handler;
  }

  @Override
  public Unit invoke(Request anonymousParameter0, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
    ResultKt.success(result, new OrderUpdater(this, response));
    ResultKt.failure(result, new ProblemsFailureHandler(this, response));
    return Unit.INSTANCE;
  }
}
