/*
 * Sends the error's localized message to the owner's optional callback. When $callback is null the
 * failure is dropped and nothing else happens.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {

  public final ListSaveCallback owner;

  public ErrorForwarder(ListSaveCallback owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelError it) {
    Function1 clb = owner.$callback;
    if (clb != null) {
      clb.invoke(it.getLocalizedMessage());
    }
    return Unit.INSTANCE;
  }
}
