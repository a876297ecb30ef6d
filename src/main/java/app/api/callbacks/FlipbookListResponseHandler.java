package app.api.callbacks;

import java.util.List;
import java.util.Objects;

import app.json.types.FlipbookListType;
import caltanor.fgl.com.caltanor.model.Flipbook;

import org.json.JSONArray;

public final class FlipbookListResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ResultHandlerFour handler;

    public FlipbookListResponseHandler(ResultHandlerFour resultHandlerFour) {
        super(1);
        this.handler = resultHandlerFour;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        try {
            c0.k.b.a.c.a json = (c0.k.b.a.c.a) o;
            o0.r.c.i.e(json, "it");
            // JSONException arises if "flipbooks" is absent or not an array; it propagates and the
            // callback is skipped.
            JSONArray jsonArray = json.b().getJSONArray("flipbooks");
            Flipbook.FlipbookCompanion flipbookCompanion = Flipbook.Companion;
            o0.r.c.i.d(jsonArray, "flipbooksJson");
            Objects.requireNonNull(flipbookCompanion);
            o0.r.c.i.e(jsonArray, "json");
            ResultHandlerFour resultHandlerFour = this.handler;
            // A fresh c0.l.c.k is built for each response. The cast checks only List, so the
            // element types are not verified at runtime.
            List list = (List) c0.d.a.a.b.L(jsonArray, new c0.l.c.k(), new FlipbookListType().b,
                    "gson.fromJson(json.toString(), type)");
            // The second slot is null on success.
            resultHandlerFour.callback.b(list, null);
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
