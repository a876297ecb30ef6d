/*
 * Feeds a mix-loading result into the cache. On success it stores the mixes under a fixed key in
 * MixCache.mixesByMarket and passes the caller MixCache's current filtered and sorted view. On
 * error it passes an empty list and the message.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Mix;

public final class MixesCacheCallback extends Lambda<Unit> implements Function2<List<? extends Mix>, String, Unit> {
    public final Function2 callback;
    public final int key;

    public MixesCacheCallback(int key, Function2<? super List<Mix>, ? super String, Unit> callback) {
        super(2);
        this.key = key;
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<? extends Mix> list, String str) {
        List<? extends Mix> mixes = list;
        String error = str;
        Intrinsics.checkNotNullParameter(mixes, "mixes");
        if (error == null) {
            MixCache.mixesByMarket.put(this.key, (List<Mix>) mixes);
            // The view comes from currentMixes(), which reads MixCache.marketId, so it matches the
            // stored key only when marketId equals key, or when key is 0 and no market is set.
            this.callback.invoke(MixCache.instance.currentMixes(), null);
        } else {
            this.callback.invoke(CollectionsKt.emptyList(), error);
        }
        return Unit.INSTANCE;
    }
}
