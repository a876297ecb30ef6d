/*
 * Failure side of ResultCallbackBinderE; it branches on the HTTP status of the failed response.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import org.jetbrains.anko.AsyncKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorCodeHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
  public ErrorCodeHandler(ResultCallbackBinderE resultCallbackBinderE) {
    super(1);
    this.listener = resultCallbackBinderE;
  }

  @Override
  public Unit invoke(FuelError event) {
    FuelError fuelError = (FuelError) event;
    
    Intrinsics.checkNotNullParameter(fuelError, "fuelError");
    int i = fuelError.getResponse().getStatusCode();
    // An HTTP 406 (Not Acceptable) is handed to CartProblemParser on a background task. The task
    // is started by Anko doAsync with MarketItemsFetcher.instance as receiver and no exception
    // handler. Every other status is reported directly as (null, localized message).
    if (i == 406) {
      AsyncKt.doAsync(MarketItemsFetcher.instance, null, new CartProblemParser(this, fuelError));
    } else {
      this.listener.callback.invoke(null, fuelError.getLocalizedMessage());
    }
    return Unit.INSTANCE;
  }

  public final ResultCallbackBinderE listener;
}
