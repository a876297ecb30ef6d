package app.ui.callbacks;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import caltanor.fgl.com.caltanor.activities.AboutCRMActivity;
import caltanor.fgl.com.caltanor.utils.MarketAppInfo;

/**
 * Writes the text of the infos entry at a tab's position into the about screen's description view.
 */
public final class AboutTabChangeListener implements TabLayout.d {
  public final AboutInfoHandler owner;

  public final List infos;


  @Override
  public void a(TabLayout.g tab) {
  }

  @Override
  public void b(TabLayout.g tab) {
  }

  @Override
  public void c(TabLayout.g tab) {
    // Tab positions index infos, so the tabs must match the list's order and count.
    int position = tab.d;
    TextView descriptionTextView = AboutCRMActivity.bindingOf(owner.activity).descriptionTextView;
    descriptionTextView.setText(((MarketAppInfo)infos.get(position)).getText());
  }

  public AboutTabChangeListener(AboutInfoHandler handler, List list) {
    owner = handler;
    infos = list;
  }
}
