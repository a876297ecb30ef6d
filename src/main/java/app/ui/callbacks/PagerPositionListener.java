package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps ProductsActivity.position on the banner the user swiped to, so BannerAutoScroller moves on
 * from the banner on screen.
 */
public final class PagerPositionListener extends ViewPager2.OnPageChangeCallback {
    public final BannersCallback owner;

    public PagerPositionListener(BannersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        this.owner.activity.position = position;
    }
}
