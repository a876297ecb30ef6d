package app.api.callbacks;

import java.util.List;

import caltanor.fgl.com.caltanor.utils.MarketAppInfo;

import org.json.JSONArray;

public final class AppInfoListHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final StringFlowAction owner;

    public AppInfoListHandler(StringFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object d(Object o) {
        try {
            c0.k.b.a.c.a it = (c0.k.b.a.c.a) o;
            o0.r.c.i.e(it, "it");
            // "app_infos" must be present and be an array. Otherwise getJSONArray throws, the
            // exception leaves unchecked through rethrow, and the callback is never called.
            JSONArray appInfosArray = it.b().getJSONArray("app_infos");
            List<MarketAppInfo> appInfos = MarketAppInfo.Companion.a(appInfosArray);
            // The error slot is always null on this path.
            this.owner.callback.b(appInfos, null);
            return o0.m.a;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
