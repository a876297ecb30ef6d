package app.ui.callbacks;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import caltanor.fgl.com.caltanor.activities.HelpActivity;
import caltanor.fgl.com.caltanor.utils.MarketAppInfo;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Observes tab changes to update the description panel to match the selected app information.
 */
public final class HelpTabListener implements TabLayout.OnTabSelectedListener {
    /**
     * Kept as given, not copied, so later changes to the list are seen on the next tab change.
     */
    public final List marketInfos;
    public final HelpActivity activity;

    // Shows the description belonging to the tab's position.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int i = tab.getPosition();
        TextView descriptionTextView = (TextView) activity.findCachedView(R.id.descriptionTextView);
        // The list needs an entry for every tab index; a shorter list throws
        // IndexOutOfBoundsException here.
        descriptionTextView.setText(((MarketAppInfo) marketInfos.get(i)).getText());
    }

    /**
     * Left empty on purpose; only the callback above changes the description.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public HelpTabListener(HelpActivity helpActivity, List list) {
        this.activity = helpActivity;
        this.marketInfos = list;
    }
}
