/*
 * Switches the product detail screen between its related-products list and its information scroll
 * view, based on the selected tab's title. Reselect and unselect events are ignored.
 */
package app.ui.callbacks;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class ProductTabChangeListener implements TabLayout.OnTabSelectedListener {
  public final ProductDetailActivity activity;


  public ProductTabChangeListener(ProductDetailActivity productDetailActivity) {
    activity = productDetailActivity;
  }


  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Tabs are matched by their visible text against string resources rather than by position. A
    // tab whose title matches neither resource leaves both views as they were.
    CharSequence title = tab.getText();
    // Shows either the related products or the information tab
    if (Intrinsics.areEqual(title, activity.getResources().getString(R.string.tabVejaTambem))) {
      ViewGroup relatedProducts = (RecyclerView)activity.findViewCached(R.id.relatedProductsRecyclerView);
      // 0 is View.VISIBLE and 8 is View.GONE, so after a match exactly one of the two views is
      // shown.
      relatedProducts.setVisibility(0);
      FrameLayout infoTab = (NestedScrollView)activity.findViewCached(R.id.infoTabScrollView);
      infoTab.setVisibility(8);
      return;
    } else {
      // Intrinsics.areEqual is null-safe, so a tab with no text simply matches nothing.
      if (Intrinsics.areEqual(title, activity.getResources().getString(R.string.tabInformacoes))) {
        ViewGroup relatedProducts = (RecyclerView)activity.findViewCached(R.id.relatedProductsRecyclerView);
        relatedProducts.setVisibility(8);
        FrameLayout infoTab = (NestedScrollView)activity.findViewCached(R.id.infoTabScrollView);
        infoTab.setVisibility(0);
      }
    }
  }
}
