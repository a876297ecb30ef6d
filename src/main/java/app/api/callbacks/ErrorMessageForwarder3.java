package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Failure branch for a TaskBinderThree owner: it passes the error's localized message to the
 * one-argument callback, the slot DismissHandler fills with null on success.
 */
public final class ErrorMessageForwarder3 extends Lambda<Unit> implements Function1<FuelError, Unit> {

  public final TaskBinderThree owner;

  public ErrorMessageForwarder3(TaskBinderThree owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelError it) {
    owner.callback.invoke(it.getLocalizedMessage());
    return Unit.INSTANCE;
  }
}
