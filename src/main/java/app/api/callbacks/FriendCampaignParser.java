package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.FriendCampaignInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendCampaignParser extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
  public FriendCampaignParser(PairResultBinderPrimary pairResultBinderPrimary) {
    super(1);
    this.listener = pairResultBinderPrimary;
  }

  @Override
  public Object d(Object event) {
    try {
      c0.k.b.a.c.a aVar = (c0.k.b.a.c.a) event;
      
      o0.r.c.i.e(aVar, "it");
      JSONObject jsonObject = aVar.b();
      // getJSONObject throws JSONException when friend_campaign is missing or not an object.
      // sneakyThrow rethrows it without wrapping, so the callback is skipped.
      JSONObject jSONObject = jsonObject.getJSONObject( "friend_campaign");
      FriendCampaignInfo.Companion companion = FriendCampaignInfo.Companion;
      o0.r.c.i.d(jSONObject, "friendCampaignJson");
      
      o0.r.c.i.e(jSONObject, "json");
      
      c0.l.c.k kVar = new c0.l.c.k();
      // The object is serialized back to a string and read by kVar.c as FriendCampaignInfo.
      String jSONObject2 = jSONObject.toString();
      Object c = kVar.c(jSONObject2, FriendCampaignInfo.class);
      o0.r.c.i.d(c, "Gson().fromJson(json.toS…CampaignInfo::class.java)");
      this.listener.callback.b((FriendCampaignInfo) c, null);
      return o0.m.a;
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
