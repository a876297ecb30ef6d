/*
 * Adapts a customer lookup to the three-argument offer callback by calling it with (null,
 * customer, null). The customer is null when the lookup request failed.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.model.crm.IzioCRMCustomer;

public final class CustomerFetchAdapter extends Lambda<Unit> implements Function1<IzioCRMCustomer, Unit> {

  public final Function3 callback;

  public CustomerFetchAdapter(Function3 callback) {
    super(1);
    this.callback = callback;
  }

  @Override
  public Unit invoke(IzioCRMCustomer it) {
    callback.invoke(null, it, null);
    return Unit.INSTANCE;
  }
}
