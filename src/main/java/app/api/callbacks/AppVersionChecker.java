package app.api.callbacks;

import app.util.CommonUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppVersionChecker extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
  public AppVersionChecker(ResultCallbackBinderF resultCallbackBinderF) {
    super(1);
    this.listener = resultCallbackBinderF;
  }

  @Override
  public Object d(Object event) {
    try {
      c0.k.b.a.c.a aVar = (c0.k.b.a.c.a) event;
      
      o0.r.c.i.e(aVar, "it");
      // A missing app_version object is reported as (false, false, "Unknown") instead of throwing.
      JSONObject b = CommonUtilsKt.getSafeJSONObject(aVar.b(), "app_version");
      if (b == null) {
        ResultCallbackBinderF resultCallbackBinderF = this.listener;
        o0.r.b.q qVar = resultCallbackBinderF.callback;
        Boolean bool = Boolean.FALSE;
        qVar.a(bool, bool, "Unknown");
      } else {
        boolean optBoolean = CommonUtilsKt.getSafeBoolean(b, "mandatory");
        // getInt throws JSONException when version is absent or not numeric. It is rethrown
        // unchecked, and no callback is made.
        int i = b.getInt("version");
        boolean z = true;
        // The first flag is true only when mandatory is set and version exceeds 592. For example,
        // 593 without mandatory gives (false, true, null).
        boolean z2 = i > 592;
        if (!(optBoolean && z2)) {
          z = false;
        }
        this.listener.callback.a(z, z2, null);
      }
      return o0.m.a;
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
