/*
 * Failure branch of BrandRequestHandler: it reports a failed request to the handler's shared
 * callback, with a null result first and the error's localized message second.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BrandFetchErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

  public final BrandRequestHandler requestHandler;

  public BrandFetchErrorHandler(BrandRequestHandler requestHandler) {
    super(1);
    this.requestHandler = requestHandler;
  }

  @Override
  public Unit invoke(FuelError it) {
    requestHandler.callback.invoke(null, it.getLocalizedMessage());
    return Unit.INSTANCE;
  }
}
