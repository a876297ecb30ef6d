/*
 * Completes the search path started by OffersPageCallback: when the mix page arrives, it hands the
 * mixes to the owner's four-argument callback together with the named value and error captured
 * when the page request was made.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.offers.Named;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

public final class MixesPageCallback extends Lambda<Unit> implements Function2<List<? extends Mix>, String, Unit> {
    public final String error;
    public final Named named;
    public final OffersPageCallback owner;

    public MixesPageCallback(OffersPageCallback offersPageCallback, Named named, String error) {
        super(2);
        this.owner = offersPageCallback;
        this.named = named;
        this.error = error;
    }

    @Override
    public Unit invoke(List<? extends Mix> list, String str) {
        List<? extends Mix> mixes = list;
        // A null mix list throws here, before the owner's callback runs.
        Intrinsics.checkNotNullParameter(mixes, "mixes");
        owner.callback.invoke(null, mixes, named, error);
        return Unit.INSTANCE;
    }
}
