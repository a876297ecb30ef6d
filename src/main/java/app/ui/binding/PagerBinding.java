package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;

/**
 * View holder of the content part of ProductsActivity's layout (products_activity, view `content`):
 * banners with their dot tabs, category and filter tabs, the product list with its loading
 * indicator, the cart button and the tutorial overlay. ProductsActivity looks the views up and
 * builds it.
 */
public final class PagerBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout activityIndicator;
    public final ViewPager2 bannersViewPager;
    public final Button cartButton;
    public final TabLayout categoriesTabLayout;
    public final TabLayout filtersTabLayout;
    public final RecyclerView productsRecyclerView;
    public final SpinKitView spinkitView;
    /**
     * The dots under the banner pager.
     */
    public final TabLayout tabLayout;
    public final ConstraintLayout topContainer;
    public final ImageView tutorialImage;

    public PagerBinding(ConstraintLayout root, ConstraintLayout activityIndicator, ViewPager2 bannersViewPager,
            Button cartButton, TabLayout categoriesTabLayout, TabLayout filtersTabLayout,
            RecyclerView productsRecyclerView, SpinKitView spinkitView, TabLayout tabLayout,
            ConstraintLayout topContainer, ImageView tutorialImage) {
        this.root = root;
        this.activityIndicator = activityIndicator;
        this.bannersViewPager = bannersViewPager;
        this.cartButton = cartButton;
        this.categoriesTabLayout = categoriesTabLayout;
        this.filtersTabLayout = filtersTabLayout;
        this.productsRecyclerView = productsRecyclerView;
        this.spinkitView = spinkitView;
        this.tabLayout = tabLayout;
        this.topContainer = topContainer;
        this.tutorialImage = tutorialImage;
    }
}
