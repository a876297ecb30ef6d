/*
 * Loads club offers page by page as the offers list scrolls. Each time the endless-scroll base
 * asks for more, it bumps the activity's page counter, shows the loading spinner and calls
 * loadOffers. The activity's initialized flag acts as a busy guard shared with the inner
 * completion callback, which hides the spinner, redraws the list and clears the flag.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import pagination.scroll.EndlessScrollListener;

import com.github.ybq.android.spinkit.SpinKitView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ClubOffersActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class OffersPagingListener extends EndlessScrollListener {
    public final ClubOffersActivity activity;

    // Hides the loading indicator once the next offers are loaded
    final class LoadMoreCallback extends Lambda<Unit> implements Function0<Unit> {
        LoadMoreCallback() {
            super(0);
        }

        @Override
        public Unit invoke() {
            SpinKitView spinKitView = (SpinKitView) OffersPagingListener.this.activity.getCachedView(R.id.loadingOffersIndicator);
            // 8 is View.GONE, so the spinner stops taking space in the layout.
            spinKitView.setVisibility(8);
            ((RecyclerView) OffersPagingListener.this.activity.getCachedView(R.id.offersRecyclerView)).invalidate();
            // Clearing the flag lets the next onLoadMore fetch another page; if it stayed set,
            // paging would stop after one load.
            OffersPagingListener.this.activity.initialized = false;
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onLoadMore(int i) {
        // The flag stays true while a load is running, so repeated scroll events cannot advance
        // the page twice.
        if (!this.activity.initialized) {
            ClubOffersActivity clubOffersActivity = this.activity;
            clubOffersActivity.page++;
            SpinKitView spinKitView = (SpinKitView) clubOffersActivity.getCachedView(R.id.loadingOffersIndicator);
            spinKitView.setVisibility(0);
            this.activity.initialized = true;
            this.activity.loadOffers(false, new LoadMoreCallback());
        }
    }

    public OffersPagingListener(ClubOffersActivity clubOffersActivity, int i, LinearLayoutManager linearLayoutManager) {
        super(i, linearLayoutManager);
        this.activity = clubOffersActivity;
    }
}
