/*
 * Routes a Market request result. ResultKt.success runs MarketCallback only when a Market was
 * produced, and ResultKt.failure runs ShippingFailureCallback only on a FuelError, so exactly one
 * branch fires for each response.
 */
package app.api.callbacks;

import com.github.kittinunf.result.ResultKt;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.model.Market;

/** Callback/Nó de pipeline da requisição de uma loja. */
public final class MarketFetchHandler extends Lambda<Unit>
    implements Function3<Request, Response, Result<? extends Market, ? extends FuelError>, Unit> {

  /**
   * Untyped two-argument callback; both branch objects are built with this handler, which is how
   * they reach it.
   */
  public final Function2 callback;

  public MarketFetchHandler(Function2 callback) {
    super(3);
    this.callback = callback;
  }

  @Override
  public Unit invoke(Request anonymousParameter0, Response anonymousParameter1, Result<? extends Market, ? extends FuelError> result) {
    ResultKt.success(result, new MarketCallback(this));
    ResultKt.failure(result, new ShippingFailureCallback(this));
    return Unit.INSTANCE;
  }
}
