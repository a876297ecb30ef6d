/*
 * Success branch of a customer lookup: it takes the "payload" object from the response, turns it
 * back into text and lets Gson map it onto IzioCRMCustomer, then passes the result to the consult
 * handler's callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.model.crm.IzioCRMCustomer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {

  public final CustomerConsultHandler owner;

  public CustomerParser(CustomerConsultHandler owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelJson it) {
    try {
      // A missing or non-object payload throws JSONException and the callback is never called,
      // unlike a failed request, which yields null.
      JSONObject json = it.obj().getJSONObject("payload");
      Function1 clb = owner.callback;
      clb.invoke(new Gson().fromJson(json.toString(), IzioCRMCustomer.class));
      return Unit.INSTANCE;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  // Repassa a exceção verificada sem declará-la, como no Kotlin.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
