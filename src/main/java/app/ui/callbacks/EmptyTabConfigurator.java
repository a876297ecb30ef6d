/*
 * Tab configuration for a TabLayoutMediator that leaves every tab as created, with no text or icon
 * set; the stateless singleton INSTANCE can be shared.
 */
package app.ui.callbacks;

import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayout;

public final class EmptyTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final EmptyTabConfigurator INSTANCE = new EmptyTabConfigurator();

    public EmptyTabConfigurator() {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab g, int n) {
        // Only the null check runs; position n is ignored.
        Intrinsics.checkNotNullParameter(g, "<anonymous parameter 0>");
    }
}
