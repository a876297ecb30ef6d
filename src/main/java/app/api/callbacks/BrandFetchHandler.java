/*
 * Routes a Brand request result. ResultKt.success runs BrandCallback only when a Brand was
 * produced, and ResultKt.failure runs OrderFailureCallback only on a FuelError, so exactly one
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
import caltanor.fgl.com.caltanor.model.Brand;

/** Callback/Nó de pipeline da requisição de Marca de uma loja. */
public final class BrandFetchHandler extends Lambda<Unit>
    implements Function3<Request, Response, Result<? extends Brand, ? extends FuelError>, Unit> {

  /**
   * Untyped two-argument callback; both branch objects are built with this handler, which is how
   * they reach it.
   */
  public final Function2 callback;

  public BrandFetchHandler(Function2 callback) {
    super(3);
    this.callback = callback;
  }

  @Override
  public Unit invoke(Request anonymousParameter0, Response anonymousParameter1, Result<? extends Brand, ? extends FuelError> result) {
    ResultKt.success(result, new BrandCallback(this));
    ResultKt.failure(result, new OrderFailureCallback(this));
    return Unit.INSTANCE;
  }
}
