/*
 * Routes a customer lookup result. Failure goes to CustomerConsultErrorHandler, which passes null,
 * and success goes to CustomerParser, which passes the parsed customer. Only one branch runs, so
 * registering failure first does not change the outcome.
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

public final class CustomerConsultHandler extends Lambda<Unit>
    implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

  /**
   * Receives either an IzioCRMCustomer or null.
   */
  public final Function1 callback;

  public CustomerConsultHandler(Function1 callback) {
    super(3);
    this.callback = callback;
  }

  @Override
  public Unit invoke(Request anonymousParameter0, Response anonymousParameter1, Result<? extends FuelJson, ? extends FuelError> result) {
    ResultKt.failure(result, new CustomerConsultErrorHandler(this));
    ResultKt.success(result, new CustomerParser(this));
    return Unit.INSTANCE;
  }
}
