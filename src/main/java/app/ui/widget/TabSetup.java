/*
 * Builds a bottom navigation bar on a TabLayout and turns tab taps into activity switches.
 * setupBottomTabs inflates one item_tab_bottom view per tab and adds them in order: club offers
 * (CRM enabled) or store, then menu, then flipbooks when flipbooksEnabled, then store last when
 * CRM is enabled. Its listener maps the tapped tab's label text to an activity, starts it and
 * finishes the current one. selectTab highlights a tab by index without navigating. The static
 * selectedTab is shared by both paths, and flipbooksEnabled must hold the same value for both
 * calls so the indices line up.
 */
package app.ui.widget;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.catalog.SessionCache;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.AddressActivity;
import caltanor.fgl.com.caltanor.activities.ClubOffersActivity;
import caltanor.fgl.com.caltanor.activities.FlipbooksActivity;
import caltanor.fgl.com.caltanor.activities.LoginCRMActivity;
import caltanor.fgl.com.caltanor.activities.MainMenuActivity;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.jvm.internal.Intrinsics;

public final class TabSetup {

    /**
     * Position last selected through either path; onTabSelected compares against it and ignores
     * the tab already shown.
     */
    public static int selectedTab;
    /**
     * Decides whether setupBottomTabs adds a flipbooks tab and whether selectTab shifts indices
     * down.
     */
    public static boolean flipbooksEnabled;

    public static final TabSetup instance = new TabSetup();

    public static void setupBottomTabs(Context context, final TabLayout myTab) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(myTab, "myTab");

        // Throws ClassCastException unless context is an Activity; the Activity is needed for the
        // inflater, overridePendingTransition and finish.
        Activity activity = (Activity) context;

        // Inflated up front because it becomes either the first tab (CRM off) or the last tab (CRM
        // on); the branches are exclusive, so it is added only once.
        View storeTabView = activity.getLayoutInflater().inflate(R.layout.item_tab_bottom, null);
        ImageView icon = storeTabView.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.store_selector);
        TextView storeTabText = storeTabView.findViewById(R.id.tabText);
        storeTabText.setText(R.string.online_store);

        // Read once so that the first-tab and last-tab decisions agree.
        boolean crmEnabled = SessionCache.isCrmEnabled();

        // FIRST TAB: club offers when CRM is enabled, otherwise the store
        TabLayout.Tab tab;
        if (crmEnabled) {
            CRMModule module = SessionCache.getCrmModule();
            View view = activity.getLayoutInflater().inflate(R.layout.item_tab_bottom, null);
            ImageView clubIcon = view.findViewById(R.id.icon);
            clubIcon.setImageResource(R.drawable.selector_crm_offer_wl);
            TextView clubTabText = view.findViewById(R.id.tabText);
            String clubLabel = module != null ? module.getClubName() : null;
            // The label falls back to R.string.ofertas when the module or its club name is null.
            // The listener applies the same fallback, so its text match finds this tab.
            clubTabText.setText(clubLabel != null ? clubLabel : context.getString(R.string.ofertas));
            tab = myTab.newTab();
            tab.setCustomView(view);
        } else {
            tab = myTab.newTab();
            tab.setCustomView(storeTabView);
        }
        // The selected flag is true only on an empty bar, so the first tab added becomes selected.
        // The listener is not attached yet, so this selection starts no activity.
        myTab.addTab(tab, myTab.getTabCount() == 0);

        // MENU TAB
        View menuTabView = activity.getLayoutInflater().inflate(R.layout.item_tab_bottom, null);
        ImageView menuIcon = menuTabView.findViewById(R.id.icon);
        menuIcon.setImageResource(R.drawable.menu_selector);
        TextView menuTabText = menuTabView.findViewById(R.id.tabText);
        menuTabText.setText(R.string.menu);

        TabLayout.Tab menuTab = myTab.newTab();
        menuTab.setCustomView(menuTabView);
        myTab.addTab(menuTab, myTab.getTabCount() == 0);

        // Resulting order, for example with CRM and flipbooks on: 0 club, 1 menu, 2 flipbooks, 3
        // store; with both off: 0 store, 1 menu.
        if (flipbooksEnabled) {
            // FLIPBOOKS TAB
            View flipbooksTabView = activity.getLayoutInflater().inflate(R.layout.item_tab_bottom, null);
            ImageView flipbooksIcon = flipbooksTabView.findViewById(R.id.icon);
            flipbooksIcon.setImageResource(R.drawable.flipbook_selector);
            TextView flipbookTabText = flipbooksTabView.findViewById(R.id.tabText);
            flipbookTabText.setText(R.string.flipbooks);
            flipbookTabText.setText(R.string.flipbooks);


            TabLayout.Tab flipbookTab = myTab.newTab();
            flipbookTab.setCustomView(flipbooksTabView);
            myTab.addTab(flipbookTab, myTab.getTabCount() == 0);
        }

        // STORE TAB goes last when CRM is enabled
        if (crmEnabled) {
            TabLayout.Tab storeTab = myTab.newTab();
            storeTab.setCustomView(storeTabView);
            myTab.addTab(storeTab, myTab.getTabCount() == 0);
        }



        // Routing goes by the tab's displayed text, not its position, so the varying tab order
        // does not change which activity opens.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                CRMModule module = SessionCache.getCrmModule();

                String clubName = context.getString(R.string.ofertas);
                if (module != null) {
                    String result = module.getClubName();
                    if (result != null) {
                        clubName = result;
                    }
                }

                // A tap on the position already recorded does nothing. selectTab sets selectedTab
                // before calling select(), so its programmatic selection also passes through here
                // without navigating.
                if (selectedTab != tab.getPosition()) {
                    TextView textView = tab.getCustomView() != null ? tab.getCustomView().findViewById(R.id.tabText) : null;
                    String tabText = String.valueOf(textView != null ? textView.getText() : null);
                    Intent intent = null;
                    if (tabText.equals(context.getResources().getString(R.string.online_store))) {
                        // No intent is built when already in AddressActivity, but selectedTab is
                        // still updated below.
                        if (!(context instanceof AddressActivity))
                            intent = new Intent(context, AddressActivity.class);
                    } else if (tabText.equals(context.getString(R.string.flipbooks))) {
                        intent = new Intent(context, FlipbooksActivity.class);
                    } else if (tabText.equals(clubName)) {
                        // The IS_CRM_LOGGED flag in the app database chooses between the login
                        // screen and the offers screen.
                        if (!CaltanorApplication.Companion.getDatabase().getBoolean("IS_CRM_LOGGED")) {
                            intent = new Intent(context, LoginCRMActivity.class);
                        } else {
                            intent = new Intent(context, ClubOffersActivity.class);
                        }
                    } else if (tabText.equals(context.getString(R.string.menu))) {
                        intent = new Intent(context, MainMenuActivity.class);
                    }

                    // Recorded even when no intent was built, for example when the label matches
                    // nothing.
                    selectedTab = tab.getPosition();

                    if (intent != null) {
                        // The new activity is started with NEW_TASK and a fade, and the current
                        // one is finished, so each tab switch replaces the screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");

            }
        };

        myTab.addOnTabSelectedListener(tabListener);
    }


    /**
     * Takes an index in the full layout where flipbooks sits at 2. Without flipbooks, 3 becomes 2.
     * Does nothing when context is null.
     */
    public static void selectTab(Context context, int tabIndex, TabLayout myTab) {
        Intrinsics.checkNotNullParameter(myTab, "myTab");

        if (context != null) {
            // Without the flipbooks tab, indices from 2 on are shifted down by one
            if (tabIndex >= 2 && !flipbooksEnabled)
                tabIndex -= 1;

            // Moves the indicator to the tab and updates the selected text state.
            myTab.setScrollPosition(tabIndex, 0f, true, true);
            // Set before select() below so that onTabSelected sees an equal position and starts no
            // activity.
            selectedTab = tabIndex;
            TabLayout.Tab tab = myTab.getTabAt(tabIndex);
            // Multiplies the icon's colors by app_color to tint the selected icon.
            PorterDuffColorFilter selectedColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.app_color), PorterDuff.Mode.MULTIPLY);

            if (tab != null) {
                View customView = tab.getCustomView();
                ImageView icon;
                // Puts selector drawables such as store_selector into their selected state.
                if (customView != null && (icon = customView.findViewById(R.id.icon)) != null ) {
                    icon.setSelected(true);
                }
            }

            // Same index as tabIndex, so this selects the highlighted tab; an out-of-range index
            // gives null and leaves the selection unchanged.
            TabLayout.Tab unsSelectedTab = myTab.getTabAt(selectedTab);
            if (unsSelectedTab != null) {
                unsSelectedTab.select();
            }
            ImageView icon = null;
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    icon = customView.findViewById(R.id.icon);
                }
            }

            if (icon != null) {
                icon.setColorFilter(selectedColorFilter);
            }
        }


    }
}
