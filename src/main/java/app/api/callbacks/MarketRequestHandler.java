/*
 * Dispatches the raw JSON result of a market request. On success AntifraudStatusParser receives
 * the parsed body. On failure MarketFetchErrorHandler sends (null, message) to the callback. Both
 * get this handler, so they share the one callback.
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

public final class MarketRequestHandler extends Lambda<Unit>
    implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

  public final Function2 callback;

  public MarketRequestHandler(Function2 callback) {
    // Arity 3 matches the (request, response, result) call this lambda receives.
    super(3);
    this.callback = callback;
  }

  @Override
  public Unit invoke(Request anonymousParameter0, Response anonymousParameter1, Result<? extends FuelJson, ? extends FuelError> result) {
    ResultKt.success(result, new AntifraudStatusParser(this));
    ResultKt.failure(result, new MarketFetchErrorHandler(this));
    return Unit.INSTANCE;
  }
}
