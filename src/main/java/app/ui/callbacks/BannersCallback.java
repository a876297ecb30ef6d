/*
 * Receives the result of a banner load as a list plus an error string and fills ProductsActivity's
 * banner pager. The banners are sorted and shown with a BannerClickHandler that holds this
 * callback, so a tap can reach the activity. The callback then registers a page listener, attaches
 * the tab indicator through TabLayoutMediator and schedules one BannerAutoScroller run.
 */
package app.ui.callbacks;

import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import app.adapters.BannerAdapter;

import java.util.List;
import java.util.Objects;

import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.Banner;

/**
 * Shows the loaded banners in ProductsActivity's banner pager, links the pager to its tabs
 * and posts a BannerAutoScroller after 5 seconds.
 */
public final class BannersCallback extends Lambda<Unit>
    implements Function2<List<? extends Banner>, String, Unit> {
    /**
     * Shared with the BannerClickHandler and PagerPositionListener built here, which both receive
     * this callback.
     */
    public final ProductsActivity activity;
    public BannersCallback(ProductsActivity activity) { super(2); this.activity = activity; }

    @Override
    public Unit invoke(List<? extends Banner> obj, String errorObj) {
        List<Banner> it = (List)obj;
                String str = (String)errorObj;
                // A non-null error string leaves the pager untouched, and no message is shown.
                if (str == null) {
                    // A null or empty list also leaves the pager as it was.
                    if (it != null && !it.isEmpty() && !it.isEmpty()) {
                        // The banners are ordered by BannerPositionComparator before they reach
                        // the adapter, so page index follows that order rather than the server's.
                        BannerAdapter bannerAdapter = new BannerAdapter(CollectionsKt.sortedWith(it, new BannerPositionComparator<>()), new BannerClickHandler(this));

                        ViewPager2 viewPager2 = ProductsActivity.getContentBinding(activity).bannersViewPager;
                        Intrinsics.checkNotNullExpressionValue(viewPager2, "content.bannersViewPager");
                        viewPager2.setAdapter(bannerAdapter);

                        ViewPager2 viewPager22 = ProductsActivity.getContentBinding(activity).bannersViewPager;
                        PagerPositionListener pagerPositionListener = new PagerPositionListener(this);
                        // Each invocation registers one more listener on the same pager.
                        viewPager22.registerOnPageChangeCallback(pagerPositionListener);
                        // attach() links the tab layout to the pager that already has its adapter.
                        // EmptyTabConfigurator decides how each tab is set up.
                        new TabLayoutMediator(ProductsActivity.getContentBinding(activity).tabLayout, ProductsActivity.getContentBinding(activity).bannersViewPager, EmptyTabConfigurator.INSTANCE).attach();

                        ProductsActivity productsActivity = this.activity;
                        Objects.requireNonNull(productsActivity);
                        // A Handler built with no arguments uses the calling thread's looper. The
                        // scroller runs once, 5000 ms later.
                        new Handler().postDelayed(new BannerAutoScroller(productsActivity), 5000L);
                    }
                }
        return Unit.INSTANCE;
    }
}
