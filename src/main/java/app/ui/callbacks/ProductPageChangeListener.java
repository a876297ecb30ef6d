/*
 * Keeps the cart summary on the product detail screen in step with the pager: each selected page
 * triggers a refresh, and the page index itself is not used.
 */
package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;

public final class ProductPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ProductDetailActivity activity;

    public ProductPageChangeListener(ProductDetailActivity productDetailActivity) {
        super();
        this.activity = productDetailActivity;
    }

    @Override
    public void onPageSelected(int n) {
        this.activity.refreshCartSummary();
    }
}
