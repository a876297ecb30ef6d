/*
 * Success side of PairResultBinderPrimary. It pulls the friend_campaign object out of the
 * response, maps it with Gson into a FriendCampaignInfo and reports the result as (info, null).
 * RequestErrorForwarder covers the failure side with (null, message).
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.FriendCampaignInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendCampaignParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
  public FriendCampaignParser(PairResultBinderPrimary pairResultBinderPrimary) {
    super(1);
    this.listener = pairResultBinderPrimary;
  }

  @Override
  public Unit invoke(FuelJson event) {
    try {
      FuelJson aVar = (FuelJson) event;
      
      Intrinsics.checkNotNullParameter(aVar, "it");
      JSONObject jsonObject = aVar.obj();
      // Throws JSONException when friend_campaign is missing or is not an object. The exception is
      // rethrown unchecked, so the callback is not called.
      JSONObject jSONObject = jsonObject.getJSONObject( "friend_campaign");
      FriendCampaignInfo.Companion companion = FriendCampaignInfo.Companion;
      Intrinsics.checkNotNullExpressionValue(jSONObject, "friendCampaignJson");
      
      Intrinsics.checkNotNullParameter(jSONObject, "json");
      
      // Gson matches JSON keys to FriendCampaignInfo fields by name; keys with no matching field
      // are ignored.
      Gson kVar = new Gson();
      String jSONObject2 = jSONObject.toString();
      Object c = kVar.fromJson(jSONObject2, FriendCampaignInfo.class);
      Intrinsics.checkNotNullExpressionValue(c, "Gson().fromJson(json.toS…CampaignInfo::class.java)");
      this.listener.callback.invoke((FriendCampaignInfo) c, null);
      return Unit.INSTANCE;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  public final PairResultBinderPrimary listener;
}
