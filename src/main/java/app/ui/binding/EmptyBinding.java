package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of a layout part without child views the code reads (ProductsActivity's `progress`).
 */
public final class EmptyBinding {
    public final ConstraintLayout root;

    public EmptyBinding(ConstraintLayout root) {
        this.root = root;
    }
}
