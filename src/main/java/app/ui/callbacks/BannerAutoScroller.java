package app.ui.callbacks;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import caltanor.fgl.com.caltanor.activities.ProductsActivity;

/**
 * Moves the banner pager along every 5 seconds, rescheduling itself on each run.
 */
public final class BannerAutoScroller implements Runnable {
    public final ProductsActivity activity;

    @Override
    public final void run() {
        // A destroyed screen's pager is left alone, and the chain ends with it.
        if (this.activity.isDestroyed()) {
            return;
        }
        ViewPager2 bannersViewPager = ProductsActivity.getContentBinding(this.activity).bannersViewPager;
        RecyclerView.Adapter adapter = bannersViewPager.getAdapter();
        if (adapter != null) {
            int bannerCount = adapter.getItemCount();
            ProductsActivity activity = this.activity;
            // Start over from the first banner
            if (bannerCount <= activity.position + 1) {
                activity.position = 0;
            } else {
                this.activity.position++;
            }
        } else {
            // Without an adapter, the position still advances.
            this.activity.position++;
        }
        ProductsActivity.getContentBinding(this.activity).bannersViewPager.setCurrentItem(this.activity.position, true);
        // Posts a fresh instance on the current thread's looper, to run while the screen lives.
        new Handler().postDelayed(new BannerAutoScroller(this.activity), 5000L);
    }

    public BannerAutoScroller(ProductsActivity activity) {
        this.activity = activity;
    }
}
