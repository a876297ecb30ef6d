/*
 * Shows the text of the selected tab's market app info in the About screen's description view, so
 * the tab order has to match the order of infos.
 */
package app.ui.callbacks;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import caltanor.fgl.com.caltanor.activities.AboutCRMActivity;
import caltanor.fgl.com.caltanor.utils.MarketAppInfo;

public final class AboutTabChangeListener implements TabLayout.OnTabSelectedListener {
  public final AboutCRMActivity owner;

  public final List infos;


  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // The tab position indexes infos directly, so infos needs at least as many entries as there
    // are tabs; a shorter list throws IndexOutOfBoundsException.
    int position = tab.getPosition();
    TextView descriptionTextView = AboutCRMActivity.access$getBinding$p(owner).descriptionTextView;
    descriptionTextView.setText(((MarketAppInfo)infos.get(position)).getText());
  }

  public AboutTabChangeListener(AboutCRMActivity handler, List list) {

    owner = handler;
    infos = list;
  }
}
