/*
 * Bridges a two-argument mixes result to the four-argument offers callback used by
 * OfferRepository.loadOffers, filling the offer list and the named value with null.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.offers.Named;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

public final class MixesCallback extends Lambda<Unit> implements Function2<List<? extends Mix>, String, Unit> {
    public final Function4 callback;

    public MixesCallback(Function4<? super List<OfferCRM>, ? super List<Mix>, ? super Named, ? super String, Unit> callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<? extends Mix> list, String str) {
        List<? extends Mix> mixes = list;
        String error = str;
        // mixes must be non-null; the error, possibly null, is passed through unchanged.
        Intrinsics.checkNotNullParameter(mixes, "mixes");
        this.callback.invoke(null, mixes, null, error);
        return Unit.INSTANCE;
    }
}
