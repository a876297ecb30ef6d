/*
 * Rewrites the birth_date field of a profile response from yyyy-MM-dd to dd/MM/yyyy. It then
 * builds a UserProfile from the edited JSON and hands it to the one-argument callback of
 * PairResultBinderTertiary. NullResultErrorHandler serves the failure side of the same binder by
 * passing null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public final class BirthDateFormatter extends Lambda<Unit> implements Function1<FuelJson, Unit> {
  public BirthDateFormatter(PairResultBinderTertiary pairResultBinderTertiary) {
    super(1);
    this.callback = pairResultBinderTertiary;
  }

  @Override
  public Unit invoke(FuelJson E) {
    try {
      FuelJson aVar = (FuelJson) E;
      
      Intrinsics.checkNotNullParameter(aVar, "it");
      JSONObject jsonObject = aVar.obj();
      String string = CommonUtilsKt.getSafeString(jsonObject, "birth_date");
      String result = null;
      // If getSafeString yields null, result stays null and the put below removes birth_date,
      // because org.json drops a key that is put with a null value.
      if (string != null) {
        Intrinsics.checkNotNullParameter(string, "$this$fixMercafacilFormat");
        try {
          // Parsing and formatting use the same zone and locale, so the calendar day is carried
          // over unchanged; for example "1990-05-17" becomes "17/05/1990".
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("pt", "BR"));
          simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/Fortaleza"));
          Date parse = simpleDateFormat.parse(string);
          if (parse != null) {
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("America/Fortaleza"));
            result = simpleDateFormat2.format(parse);
            Intrinsics.checkNotNullExpressionValue(result, "fixerFormatter.format(it)");
          } else {
            result = "";
          }
        } catch (Exception e) {
          result = "";
        }
      }
      // The response object is edited in place and then serialized again for UserProfile.fromJson.
      jsonObject.put("birth_date", result);
      Function1 lVar = this.callback.callback;
      UserProfile.Companion companion = UserProfile.Companion;
      String jSONObject = jsonObject.toString();
      Intrinsics.checkNotNullExpressionValue(jSONObject, "json.toString()");
      lVar.invoke(companion.fromJson(jSONObject));
      return Unit.INSTANCE;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  public final PairResultBinderTertiary callback;
}
