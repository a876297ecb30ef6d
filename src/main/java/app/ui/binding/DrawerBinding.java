package app.ui.binding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * View holder of ProductsActivity's layout (products_activity). The root is the drawer itself, so
 * `root` and `drawerLayout` are the same view.
 */
public final class DrawerBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final NavigationView sideNavigationView;
    public final NavBarBinding topBar;

    public DrawerBinding(DrawerLayout root, DrawerLayout drawerLayout, NavigationView sideNavigationView,
            NavBarBinding topBar) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.sideNavigationView = sideNavigationView;
        this.topBar = topBar;
    }
}
