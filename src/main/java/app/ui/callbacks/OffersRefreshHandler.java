/*
 * Applies refreshed club offers to the offers screen. It takes the same inputs as the first-load
 * handler but does less: it writes no greeting and runs no completion callback. The loading
 * indicator is hidden on every outcome. On success it shows the offers and the flattened products
 * of the mixes, redraws the list, and shows or removes the complete-login panel according to the
 * loggedIn flag given at construction. On error a long toast replaces any previous one held in
 * ToastHolder.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.callbacks.ToastHolder;
import app.offers.Named;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import caltanor.fgl.com.caltanor.activities.ClubOffersActivity;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.vasconcelos.R;

public final class OffersRefreshHandler extends Lambda<Unit>
        implements Function4<List<? extends OfferCRM>, List<? extends Mix>, Named, String, Unit> {
    public final ClubOffersActivity activity;
    /**
     * Fixed at construction; on success it controls only the complete-login panel.
     */
    public final boolean loggedIn;

    public OffersRefreshHandler(ClubOffersActivity clubOffersActivity, boolean z) {
        super(4);
        this.activity = clubOffersActivity;
        this.loggedIn = z;
    }

    @Override
    public Unit invoke(List<? extends OfferCRM> object, List<? extends Mix> object2, Named object3, String object4) {
        List<OfferCRM> offers = (List<OfferCRM>)object;
        List<Mix> mixes = (List<Mix>)object2;
        Named client = (Named)object3;
        String error = (String)object4;
        // Runs before the error check, so the content view appears on both outcomes.
        ClubOffersActivity.showContent(this.activity);
        ConstraintLayout constraintLayout = (ConstraintLayout)this.activity.getCachedView(R.id.activityIndicator);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "activityIndicator");
        constraintLayout.setVisibility(8);
        if (error == null) {
            // A null list leaves its section unchanged.
            if (offers != null) {
                ClubOffersActivity.showClubOffers(this.activity, offers);
            }
            if (mixes != null) {
                ClubOffersActivity clubOffersActivity = this.activity;
                // Products of every mix are joined in order, e.g. mixes of 1 and 4 products give 5
                // items.
                ArrayList arrayList = new ArrayList();
                Iterator iterator = mixes.iterator();
                while (iterator.hasNext()) {
                    CollectionsKt.addAll(arrayList, ((Mix)iterator.next()).getProducts());
                }
                ClubOffersActivity.showProducts(clubOffersActivity, arrayList);
            }
            RecyclerView recyclerView = (RecyclerView)this.activity.getCachedView(R.id.offersRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "offersRecyclerView");
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // A missing adapter skips the redraw.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The panel is touched only on success; on error it keeps its previous visibility.
            if (this.loggedIn) {
                constraintLayout = (ConstraintLayout)this.activity.getCachedView(R.id.containerCompleteLogin);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "containerCompleteLogin");
                // 0 is VISIBLE.
                constraintLayout.setVisibility(0);
            } else {
                constraintLayout = (ConstraintLayout)this.activity.getCachedView(R.id.containerCompleteLogin);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "containerCompleteLogin");
                // 8 is GONE, which removes the panel from the layout.
                constraintLayout.setVisibility(8);
            }
        } else {
            ClubOffersActivity clubOffersActivity = this.activity;
            String message = "Ocorreram erros ao carregar as ofertas (" + error + ')';
            // only one toast is shown at a time
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(clubOffersActivity, message, Toast.LENGTH_LONG);
            // Stored so a later error toast can cancel this one.
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
