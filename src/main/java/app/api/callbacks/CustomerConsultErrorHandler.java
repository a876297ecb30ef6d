/*
 * On a failed customer lookup, it calls the consult handler's one-argument callback with null, so
 * callers see a missing customer and no error message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CustomerConsultErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

  public final CustomerConsultHandler owner;

  public CustomerConsultErrorHandler(CustomerConsultHandler owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelError it) {
    owner.callback.invoke(null);
    return Unit.INSTANCE;
  }
}
