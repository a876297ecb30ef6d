/*
 * Success branch for a market list: it reads the whole body as a top-level JSON array, converts it
 * with SimplifiedMarket.fromJsonArray and passes the result to the owner's callback with a null
 * error.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.model.SimplifiedMarket;

public final class MarketsParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {

  public final TaskBinderFive owner;

  public MarketsParser(TaskBinderFive owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelJson it) {
    owner.callback.invoke(SimplifiedMarket.Companion.fromJsonArray(it.array()), null);
    return Unit.INSTANCE;
  }
}
