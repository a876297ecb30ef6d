package app.api.callbacks;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Mix;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MixListRefreshHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ResultHandlerTwo handler;

    public MixListRefreshHandler(ResultHandlerTwo resultHandlerTwo) {
        super(1);
        this.handler = resultHandlerTwo;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        try {
            c0.k.b.a.c.a json = (c0.k.b.a.c.a) o;
            o0.r.c.i.e(json, "it");
            JSONObject responseJSON = json.b();
            Mix.MixParser mixParser = Mix.Companion;
            // getJSONArray throws JSONException when "mixes" is missing or not an array, so the
            // callback is skipped.
            JSONArray jsonArray = responseJSON.getJSONArray("mixes");
            o0.r.c.i.d(jsonArray, "responseJSON.getJSONArray(\"mixes\")");
            List<Mix> mixes = mixParser.parse(jsonArray);
            ResultHandlerTwo resultHandlerTwo = this.handler;
            // The second slot is null on success; RefreshErrorHandler passes the error message
            // there.
            resultHandlerTwo.callback.b(mixes, null);
            return o0.m.a;
        } catch (Throwable thrown) {
            // Checked exceptions propagate through the unchecked rethrow below.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
