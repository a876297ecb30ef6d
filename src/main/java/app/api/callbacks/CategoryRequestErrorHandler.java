/*
 * Failure counterpart to SubcategoriesParser, which takes the same TaskBinderOne owner type: it
 * calls the owner's callback with a null result and the error's localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoryRequestErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

  public final TaskBinderOne owner;

  public CategoryRequestErrorHandler(TaskBinderOne owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelError it) {
    owner.callback.invoke(null, it.getLocalizedMessage());
    return Unit.INSTANCE;
  }
}
