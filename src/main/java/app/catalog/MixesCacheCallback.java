package app.catalog;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Mix;

/**
 * On success, stores the mixes under key and replies with currentMixes(). On error, it leaves the
 * cache untouched and replies with an empty list and the error.
 */
public final class MixesCacheCallback extends o0.r.c.j implements o0.r.b.p<List<? extends Mix>, String, o0.m> {
    public final o0.r.b.p callback;
    public final int key;

    public MixesCacheCallback(int key, o0.r.b.p<? super List<Mix>, ? super String, o0.m> callback) {
        super(2);
        this.key = key;
        this.callback = callback;
    }

    @Override
    public o0.m b(List<? extends Mix> list, String str) {
        List<? extends Mix> mixes = list;
        String error = str;
        o0.r.c.i.e(mixes, "mixes");
        if (error == null) {
            MixCache.mixesByMarket.put(this.key, (List<Mix>) mixes);
            // currentMixes() reads marketId, not key, so if the two differ the reply does not show
            // the mixes just stored.
            this.callback.b(MixCache.instance.currentMixes(), null);
        } else {
            this.callback.b(o0.n.h_2.c, error);
        }
        return o0.m.a;
    }
}
