/*
 * Shows a market's CRM information as a set of tabs. onCreate inflates the layout and checks every
 * required view by hand, then sets the title from the cached CRM module. Each onResume clears the
 * tabs and works out the current market, from SessionCache or from the market JSON stored in the
 * preferences. It then requests the market's app infos with a progress dialog showing. The
 * callback keeps only the about_crm entries and turns them into tabs. The first entry fills the
 * description, and an AboutTabChangeListener over the same list handles later tab selections.
 */
package caltanor.fgl.com.caltanor.activities;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.callbacks.AboutTabChangeListener;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.StatusResultBinder;
import app.market.core.base.databinding.AboutCrmActivityBinding;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.utils.MarketAppInfo;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity used to display information about the CRM service of a market.
 */
public final class AboutCRMActivity extends AppCompatActivity {
    /**
     * Assigned only when every required view is found; onResume and the fetch callback use it
     * without a null check.
     */
    public AboutCrmActivityBinding binding;

    /**
     * Builds the UI elements.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.about_crm_activity, null, false);
        // Holds the id of the view currently being checked, so the exception at the end names the
        // first missing one; for example, if the toolbar lookup fails it still holds R.id.toolbar.
        int missingId = R.id.descriptionTextView;
        TextView descriptionTextView = (TextView) view.findViewById(R.id.descriptionTextView);
        if (descriptionTextView != null) {
            missingId = R.id.imgAbout;
            ImageView imgAbout = (ImageView) view.findViewById(R.id.imgAbout);
            if (imgAbout != null) {
                missingId = R.id.infoTabLayout;
                TabLayout infoTabLayout = (TabLayout) view.findViewById(R.id.infoTabLayout);
                if (infoTabLayout != null) {
                    missingId = R.id.titleTextView;
                    TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
                    if (titleTextView != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            missingId = R.id.toolbarLayout;
                            AppBarLayout toolbarLayout = (AppBarLayout) view.findViewById(R.id.toolbarLayout);
                            if (toolbarLayout != null) {
                                binding = new AboutCrmActivityBinding((ConstraintLayout) view, descriptionTextView,
                                        imgAbout, infoTabLayout, titleTextView, toolbar, toolbarLayout);
                                setContentView(binding.root);
                                CRMModule crmModule = SessionCache.getCrmModule();
                                TextView textView = binding.titleTextView;
                                // A missing CRM module sets a null text, which leaves the title
                                // blank.
                                textView.setText(crmModule != null ? crmModule.getClubName() : null);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reloads the info tabs for the current market.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again on every return to the screen, so the old tabs and listeners are
        // removed here; otherwise each visit would add another set.
        binding.infoTabLayout.removeAllTabs();
        binding.infoTabLayout.clearOnTabSelectedListeners();
        Market market;
        // A cached market is reused. Otherwise an empty stored string means no market, and a
        // parsed market is also put into the cache for later screens.
        if (SessionCache.cachedMarket == null) {
            try {
                AppPreferences database = CaltanorApplication.Accessors.getDatabase();
                if (database.getString("CURRENT_MARKET_V7").length() == 0) {
                    market = null;
                } else {
                    String serializedMarket = database.getString("CURRENT_MARKET_V7");
                    market = new Gson().fromJson(serializedMarket, Market.class);
                    SessionCache.cachedMarket = market;
                }
            } catch (Exception ex) {
                // Any failure, such as malformed JSON or missing preferences, clears the cache and
                // continues with no market.
                SessionCache.cachedMarket = null;
                market = SessionCache.cachedMarket;
            }
        } else {
            market = SessionCache.cachedMarket;
        }

        String id;
        // With no market, or a market without an id, the request falls back to the fixed id 201.
        if (market == null || (id = market.getId()) == null) {
            id = String.valueOf(201);
        }
        // The dialog is dismissed at the start of the callback, whether the request succeeded or
        // failed.
        CommonUtilsKt.showProgressDialog(this, "Aguarde...");

        // Receives either the list of infos or an error message; on an error, or when the list is
        // null, only the dialog is dismissed and no tabs are built.
        final class InfosCallback extends Lambda<Unit> implements Function2<List<? extends MarketAppInfo>, String, Unit> {
            InfosCallback() {
                super(2);
            }

            @Override
            public Unit invoke(List<? extends MarketAppInfo> infos, String errorMessage) {
                CommonUtilsKt.dismissProgressDialog();
                if (errorMessage == null && infos != null) {
                    ArrayList<MarketAppInfo> crmInfos = new ArrayList<>();
                    Iterator<? extends MarketAppInfo> iterator = infos.iterator();
                    while (iterator.hasNext()) {
                        MarketAppInfo next = iterator.next();
                        if (Objects.equals(next.getCodename(), "about_crm")) {
                            crmInfos.add(next);
                        }
                    }

                    // Only about_crm entries add tabs, and the description and the tab listener
                    // below use the same filtered list, so tab i shows entry i.
                    for (MarketAppInfo info : crmInfos) {
                        TabLayout tabLayout = access$getBinding$p(AboutCRMActivity.this).infoTabLayout;
                        TabLayout.Tab tab = access$getBinding$p(AboutCRMActivity.this).infoTabLayout.newTab();
                        tab.setText(info.getTitle());
                        // The tab count is zero only for the first tab added, so only that tab
                        // starts selected.
                        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                    }

                    // The description starts with the first entry, matching the tab selected
                    // above; with no about_crm entries it keeps its layout text.
                    MarketAppInfo firstInfo = (MarketAppInfo) CollectionsKt.firstOrNull(crmInfos);
                    if (firstInfo != null) {
                        TextView description = access$getBinding$p(AboutCRMActivity.this).descriptionTextView;
                        description.setText(firstInfo.getText());
                    }

                    TabLayout tabLayout = access$getBinding$p(AboutCRMActivity.this).infoTabLayout;
                    // The listener gets the same filtered list, so a tab's position indexes the
                    // entry it shows.
                    AboutTabChangeListener listener = new AboutTabChangeListener(AboutCRMActivity.this, crmInfos);
                    tabLayout.addOnTabSelectedListener(listener);
                }

                return Unit.INSTANCE;
            }
        }

        InfosCallback infosCallback = new InfosCallback();
        // The market id goes into the URL, and StatusResultBinder passes the parsed list or an
        // error message on to infosCallback.
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.shop.example/mapp/v2/markets/" + id + "/market_app_infos",
                null, null, null, 7), new StatusResultBinder(infosCallback));
    }

    /**
     * Gives the local callback class access to the binding field.
     */
    public static final AboutCrmActivityBinding access$getBinding$p(AboutCRMActivity activity) {
        return activity.binding;
    }

    /**
     * Click target that behaves like the system back button.
     */
    public final void back(View view) {
        this.onBackPressed();
    }
}
