/*
 * Loads more club offers as the offer list scrolls, using EndlessScrollListener with the given
 * threshold and layout manager. The activity's initialized flag acts as a busy guard: it is set
 * when a load starts and cleared by OnOffersLoaded, so scroll events during a load are ignored.
 * Page counting uses the activity's page field rather than the page argument.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import pagination.scroll.EndlessScrollListener;

import com.github.ybq.android.spinkit.SpinKitView;

import caltanor.fgl.com.caltanor.activities.ClubOffersActivity;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressiveOffersListener extends EndlessScrollListener {
    public final ClubOffersActivity clubOffersActivity;

    @Override
    public void onLoadMore(int page) {
        ClubOffersActivity activity = this.clubOffersActivity;
        // While a load is running the flag is true and this call does nothing.
        if (!activity.initialized) {
            // The page is incremented before the request; example: page 1 becomes 2 and then
            // loadOffers runs.
            activity.page++;
            ProgressBar loadingOffersIndicator = (SpinKitView) activity._$_findCachedViewById(R.id.loadingOffersIndicator);
            loadingOffersIndicator.setVisibility(View.VISIBLE);
            // The flag is set before loadOffers is called, so a new scroll event during the
            // request is ignored.
            activity.initialized = true;

            final class OnOffersLoaded extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    ClubOffersActivity offersActivity = ProgressiveOffersListener.this.clubOffersActivity;
                    ProgressBar indicator = (SpinKitView) offersActivity._$_findCachedViewById(R.id.loadingOffersIndicator);
                    // Hides the indicator; the list keeps its scroll position.
                    indicator.setVisibility(View.GONE);
                    ((RecyclerView) offersActivity._$_findCachedViewById(R.id.offersRecyclerView)).invalidate();
                    // Clearing the flag lets the next scroll start another load; if this callback
                    // never runs, no further pages load.
                    offersActivity.initialized = false;
                    return Unit.INSTANCE;
                }

                public OnOffersLoaded() {
                    super(0);
                }
            }
            // OnOffersLoaded is passed as the completion step for this load.
            activity.loadOffers(false, new OnOffersLoaded());
        }
    }

    public ProgressiveOffersListener(ClubOffersActivity clubOffersActivity, int visibleThreshold,
                                     LinearLayoutManager layoutManager) {
        super(visibleThreshold, layoutManager);
        this.clubOffersActivity = clubOffersActivity;
    }
}
