/*
 * Fills the custom bags section of InformationActivity from a bag load. An error, or a null or
 * empty result, hides the section. Otherwise the bags RecyclerView gets a vertical layout manager
 * and a CustomBagAdapter, whose bag callback is a BagsAdapterRefresher bound to this handler.
 */
package app.ui.callbacks;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapters.CustomBagAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.InformationActivity;
import caltanor.fgl.com.caltanor.model.CustomBag;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Shows the loaded custom bags, or hides their section when none were loaded.
 */
public final class CustomBagsLoadHandler extends Lambda<Unit> implements Function2<List<? extends CustomBag>, String, Unit> {
    public final InformationActivity activity;

    @Override
    public Unit invoke(List<? extends CustomBag> list, String error) {
        List<? extends CustomBag> customBags = list;
        String errorMessage = error;
        if (errorMessage != null || customBags == null || customBags.isEmpty()) {
            LinearLayout customBagsLinearLayout = (LinearLayout) activity._$_findCachedViewById(R.id.customBagsLinearLayout);
            // 8 is View.GONE, so the section is hidden and also takes up no space in the layout.
            customBagsLinearLayout.setVisibility(8);
        } else {
            RecyclerView bagsRecyclerView = (RecyclerView) activity._$_findCachedViewById(R.id.bagsRecyclerView);
            // The layout manager is set before the adapter, because a RecyclerView lays out no
            // items without one.
            bagsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            RecyclerView bagsRecyclerView2 = (RecyclerView) activity._$_findCachedViewById(R.id.bagsRecyclerView);
            // Passing this lets the refresher find the same RecyclerView through this handler's
            // activity field.
            bagsRecyclerView2.setAdapter(new CustomBagAdapter((List<CustomBag>) customBags, new BagsAdapterRefresher(this)));
        }
        return Unit.INSTANCE;
    }

    public CustomBagsLoadHandler(InformationActivity informationActivity) {
        super(2);
        this.activity = informationActivity;
    }
}
