package app.api.callbacks;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Mix;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MixListResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ResultHandlerOne handler;

    public MixListResponseHandler(ResultHandlerOne resultHandlerOne) {
        super(1);
        this.handler = resultHandlerOne;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        try {
            c0.k.b.a.c.a json = (c0.k.b.a.c.a) o;
            o0.r.c.i.e(json, "it");
            JSONObject responseJSON = json.b();
            Mix.MixParser mixParser = Mix.Companion;
            // getJSONArray throws JSONException when "mixes" is missing or not an array, and the
            // callback is then never reached.
            JSONArray jsonArray = responseJSON.getJSONArray("mixes");
            o0.r.c.i.d(jsonArray, "responseJSON.getJSONArray(\"mixes\")");
            List<Mix> mixes = mixParser.parse(jsonArray);
            ResultHandlerOne resultHandlerOne = this.handler;
            // The second slot is null on success; MixErrorHandler fills it with the error message
            // instead.
            resultHandlerOne.callback.b(mixes, null);
            return o0.m.a;
        } catch (Throwable thrown) {
            // Checked exceptions leave d unchanged through the unchecked rethrow below.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
