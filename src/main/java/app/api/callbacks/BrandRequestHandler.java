/*
 * Dispatches the raw JSON result of a brand request. On success DeliveryMethodsParser receives the
 * parsed body. On failure BrandFetchErrorHandler sends (null, message) to the callback. Both are
 * given this handler, so they share the one callback.
 */
package app.api.callbacks;

import com.github.kittinunf.result.ResultKt;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class BrandRequestHandler extends Lambda<Unit>
    implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

  public final Function2 callback;

  public BrandRequestHandler(Function2 callback) {
    // Arity 3 matches the (request, response, result) call this lambda receives.
    super(3);
    this.callback = callback;
  }

  @Override
  public Unit invoke(Request anonymousParameter0, Response anonymousParameter1, Result<? extends FuelJson, ? extends FuelError> result) {
    ResultKt.success(result, new DeliveryMethodsParser(this));
    ResultKt.failure(result, new BrandFetchErrorHandler(this));
    return Unit.INSTANCE;
  }
}
