/*
 * Shared tab configuration strategy for a TabLayoutMediator that changes nothing on any tab, so
 * each tab keeps whatever it already shows.
 */
package app.ui.callbacks;

import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.material.tabs.TabLayout;

public final class NoOpTabListener implements TabLayoutMediator.TabConfigurationStrategy {

    public static final NoOpTabListener instance = new NoOpTabListener();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Tabs need no configuration.
    }
}
