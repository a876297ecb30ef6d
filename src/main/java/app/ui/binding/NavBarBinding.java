package app.ui.binding;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View holder of the screen part of ProductsActivity's layout (view `topBar`): the toolbar with the
 * grid/list toggle, the content and the progress overlay.
 */
public final class NavBarBinding {
    public final CoordinatorLayout root;
    public final PagerBinding content;
    public final EmptyBinding progress;
    public final ImageButton toggleLayoutButton;
    public final Toolbar toolbar;
    public final AppBarLayout toolbarLayout;

    public NavBarBinding(CoordinatorLayout root, PagerBinding content, EmptyBinding progress,
            ImageButton toggleLayoutButton, Toolbar toolbar, AppBarLayout toolbarLayout) {
        this.root = root;
        this.content = content;
        this.progress = progress;
        this.toggleLayoutButton = toggleLayoutButton;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }
}
