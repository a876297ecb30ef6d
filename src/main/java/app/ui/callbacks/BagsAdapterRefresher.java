/*
 * Refreshes the bags list of an InformationActivity: CustomBagsLoadHandler creates one bound to
 * itself and hands it to CustomBagAdapter as that adapter's bag callback.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.model.CustomBag;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Rebinds bag RecyclerView items when a single bag changes.
 */
public final class BagsAdapterRefresher extends Lambda<Unit> implements Function1<CustomBag, Unit> {
    public final CustomBagsLoadHandler loadHandler;

    /**
     * The bag argument is ignored, and every row is rebound through notifyDataSetChanged. If the
     * RecyclerView has no adapter, nothing happens.
     */
    @Override
    public Unit invoke(CustomBag customBag) {
        RecyclerView bagsRecyclerView = (RecyclerView) loadHandler.activity._$_findCachedViewById(R.id.bagsRecyclerView);
        RecyclerView.Adapter adapter = bagsRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

    public BagsAdapterRefresher(CustomBagsLoadHandler customBagsLoadHandler) {
        // 1 is the function's arity, matching Function1.
        super(1);
        this.loadHandler = customBagsLoadHandler;
    }
}
