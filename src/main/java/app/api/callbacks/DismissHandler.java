/*
 * Success branch that ignores the response body and calls the owner's callback with null, whereas
 * ErrorMessageForwarder3 fills that same slot with the error's message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

  public final TaskBinderThree owner;

  public DismissHandler(TaskBinderThree owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelJson it) {
    owner.callback.invoke(null);
    return Unit.INSTANCE;
  }
}
