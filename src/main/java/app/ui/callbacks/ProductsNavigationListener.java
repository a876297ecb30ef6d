/*
 * Forwards a navigation drawer selection to ProductsActivity by menu item id. It returns true,
 * which tells NavigationView the selection was handled so the item is shown as selected.
 */
package app.ui.callbacks;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import caltanor.fgl.com.caltanor.activities.ProductsActivity;

public final class ProductsNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final ProductsActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        activity.handleMenuSelection(menuItem.getItemId());
        return true;
    }

    public ProductsNavigationListener(ProductsActivity productsActivity) {
        this.activity = productsActivity;
    }
}
