package app.api.callbacks;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Mix;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MixParser extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ResultCallbackBinderD owner;

    /**
     * Success handler. It passes the mixes array to Mix.Companion for parsing and hands the list
     * to callback with a null error.
     */
    @Override
    public Object d(Object o) {
        try {
            c0.k.b.a.c.a response = (c0.k.b.a.c.a) o;
            o0.r.c.i.e(response, "it");
            JSONObject b = response.b();
            Mix.MixParser mixParser = Mix.Companion;
            // A missing mixes key throws JSONException. It is rethrown unchecked, so callback is
            // not called.
            JSONArray jSONArray = b.getJSONArray("mixes");
            o0.r.c.i.d(jSONArray, "responseJSON.getJSONArray(\"mixes\")");
            List<Mix> list = mixParser.parse(jSONArray);
            this.owner.callback.b(list, null);
            return o0.m.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public MixParser(ResultCallbackBinderD resultCallbackBinderD) {
        super(1);
        this.owner = resultCallbackBinderD;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
