/*
 * Shows the main menu: a vertical RecyclerView of menu entries, bottom tabs, and a header with the
 * user's name. The entry list is trimmed by the session's CRM type. If a phone number is stored, a
 * customer lookup by that phone is sent and UserNameUpdater handles the reply; otherwise the
 * header shows the sign-in text. Taps on entries go to MainMenuItemHandler, and onPhoneNumberReady
 * launches the intent held in pendingIntent.
 */
package caltanor.fgl.com.caltanor.activities;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.adapters.MainMenuAdapter;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.CallbackResultBinder;
import app.ui.callbacks.MainMenuItemHandler;
import app.ui.callbacks.PhoneLoginActivity;
import app.ui.callbacks.UserNameUpdater;
import app.util.CommonUtilsKt;
import app.ui.widget.TabSetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.MainMenuItem;
import caltanor.fgl.com.vasconcelos.R;

public final class MainMenuActivity extends PhoneLoginActivity {

  public static final int INITIAL_TAB;

  /**
   * Must hold the intent to launch before onPhoneNumberReady runs, which passes it to
   * startActivity as is.
   */
  public Intent pendingIntent;

  public HashMap<Integer, View> viewCache;

  public List<? extends MainMenuItem> menuItems;
  /**
   * Taken in the constructor, so it is available before onCreate runs.
   */
  public final AppPreferences preferences;

  static {
    INITIAL_TAB = 0;
  }

  public MainMenuActivity() {
    // Default order of six entries, kept unless onCreate removes CRM and LOGOUT.
    this.menuItems = Arrays.asList(MainMenuItem.ORDERS, MainMenuItem.MARKET_INFO, MainMenuItem.PRIVACY, MainMenuItem.CRM, MainMenuItem.HELP, MainMenuItem.LOGOUT);
    this.preferences = CaltanorApplication.Companion.getDatabase();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.main_menu_activity);
    // When isNotZoomboxCrm is false, the CRM and LOGOUT entries are dropped and the other four
    // keep their order.
    if (!SessionCache.isNotZoomboxCrm()) {
      ArrayList<MainMenuItem> visibleItems = new ArrayList<>();
      for (MainMenuItem item : this.menuItems) {
        if (item != MainMenuItem.CRM && item != MainMenuItem.LOGOUT) {
          visibleItems.add(item);
        }
      }
      this.menuItems = visibleItems;
    }

    // A non-empty TELEFONE1 shows a progress dialog and sends a customer lookup with the number as
    // query parameter q.
    CharSequence phoneNumber = this.preferences.getString("TELEFONE1");
    if (phoneNumber.length() > 0) {
      CommonUtilsKt.showProgressDialog(this, this.getString(R.string.loading));
      UserNameUpdater callBack = new UserNameUpdater(this);
      CommonUtilsKt.handleBearerRefreshJson(
          CommonUtilsKt.buildOAuthRequestWithDefaults("https://store-backend.example/mapp/v2/customers/by_phone", null, null,
              CollectionsKt.listOf(new Pair<>("q", phoneNumber)), 3),
          new CallbackResultBinder(callBack));
    } else {
      ((TextView) this.findCachedView(R.id.userNameTextView)).setText(R.string.sign_in);
    }

    TabLayout tabMenu = (TabLayout) this.findCachedView(R.id.bottomTabMenu);
    TabSetup.setupBottomTabs(this, tabMenu);
    TabLayout visibleTabMenu = (TabLayout) this.findCachedView(R.id.bottomTabMenu);
    visibleTabMenu.setVisibility(0);
    RecyclerView menuRecyclerView = (RecyclerView) this.findCachedView(R.id.menuItemsRecyclerView);
    // 1 is vertical orientation, and false keeps the items in normal, unreversed order.
    menuRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    RecyclerView adapterRecyclerView = (RecyclerView) this.findCachedView(R.id.menuItemsRecyclerView);
    // The adapter gets the possibly filtered list, so the filtering above has to run before this
    // line.
    adapterRecyclerView.setAdapter(new MainMenuAdapter(this.menuItems, new MainMenuItemHandler(this)));
  }

  // Caches findViewById lookups by id
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View view = this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public final void goToEditProfile(View view) {
    Intent intent = new Intent(this, EditProfileActivity.class);
    this.startActivity(intent);
  }

  @Override
  public void onResume() {
    // Tab 1 is selected again on every resume, both through TabSetup and on the TabLayout itself.
    super.onResume();
    Context applicationContext = this.getApplicationContext();
    TabLayout tabMenu = (TabLayout) this.findCachedView(R.id.bottomTabMenu);
    TabSetup.selectTab(applicationContext, 1, tabMenu);
    TabLayout.Tab menuTab = ((TabLayout) this.findCachedView(R.id.bottomTabMenu)).getTabAt(1);
    if (menuTab != null) {
      menuTab.select();
    }
  }

  @Override
  public void onPhoneNumberReady(String phoneNumber) {
    this.startActivity(this.pendingIntent);
  }
}
