package app.ui.callbacks;

import com.google.android.material.tabs.TabLayout;

public final class EmptyTabConfigurator implements c0.l.a.e.a0.c.b {
    public static final EmptyTabConfigurator INSTANCE = new EmptyTabConfigurator();

    public EmptyTabConfigurator() {
    }

    @Override
    public final void a(TabLayout.g g, int n) {
        o0.r.c.i.e(g, "<anonymous parameter 0>");
    }
}
