/*
 * Reads the app_version object from a successful JSON response and reports it to the
 * ResultCallbackBinderF callback as (mandatory, newer, message).
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.CommonUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppVersionChecker extends Lambda<Unit> implements Function1<FuelJson, Unit> {
  public AppVersionChecker(ResultCallbackBinderF resultCallbackBinderF) {
    super(1);
    this.listener = resultCallbackBinderF;
  }

  @Override
  public Unit invoke(FuelJson event) {
    try {
      FuelJson aVar = (FuelJson) event;
      
      Intrinsics.checkNotNullParameter(aVar, "it");
      JSONObject b = CommonUtilsKt.getSafeJSONObject(aVar.obj(), "app_version");
      // A missing app_version object is reported as (false, false, "Unknown") rather than as an
      // exception.
      if (b == null) {
        ResultCallbackBinderF resultCallbackBinderF = this.listener;
        Function3 qVar = resultCallbackBinderF.callback;
        Boolean bool = Boolean.FALSE;
        qVar.invoke(bool, bool, "Unknown");
      } else {
        boolean optBoolean = CommonUtilsKt.getSafeBoolean(b, "mandatory");
        // getInt throws JSONException when version is absent or not numeric. sneakyThrow rethrows
        // it unchecked, so no callback is made in that case.
        int i = b.getInt("version");
        boolean z = true;
        // Example: version 600 with mandatory true gives (true, true, null), and with mandatory
        // false gives (false, true, null). A version of 592 or less gives (false, false, null).
        boolean z2 = i > 592;
        if (!(optBoolean && z2)) {
          z = false;
        }
        this.listener.callback.invoke(z, z2, null);
      }
      return Unit.INSTANCE;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  public final ResultCallbackBinderF listener;
}
