/*
 * Lists flipbooks in a vertical RecyclerView above the bottom tab bar, and opens the one tapped in
 * FlipbookVizualizationActivity. onCreate fills the flipbooks list from the FLIPBOOKS_JSON2
 * preference when it is set. Otherwise it works out a market id and requests that market's
 * flipbooks, handing the response to FlipbooksLoadedHandler. The FROM_MENU_GERAL extra decides
 * both whether the tab bar is hidden and which market id is used. onResume reads it again to
 * decide whether to select the third tab.
 */
package caltanor.fgl.com.caltanor.activities;

import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.google.android.material.tabs.TabLayout;

import app.adapters.FlipbookAdapter;
import app.api.callbacks.ResultHandlerFour;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.json.types.FlipbookListTypeAlt;
import app.ui.callbacks.FlipbooksLoadedHandler;
import app.ui.widget.TabSetup;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Flipbook;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

public final class FlipbooksActivity extends AppCompatActivity {
    /**
     * Read from the BANNER_FLIPBOOK_ID extra. It stays 0 when that extra is absent.
     */
    public int bannerFlipbookId;
    public FlipbookAdapter flipbookAdapter;
    public HashMap viewCache;
    /**
     * Passed to FlipbookAdapter at construction. onCreate clears it before refilling it from the
     * cache.
     */
    public List<Flipbook> flipbooks = new ArrayList<>();
    public final AppPreferences preferences;

    public FlipbooksActivity() {
        this.preferences = CaltanorApplication.Companion.getDatabase();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.flipbooks_activity);
        this.getApplicationContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        RecyclerView recycler = (RecyclerView) this.findViewCached(R.id.recycleEncartes);
        Intrinsics.checkNotNullExpressionValue(recycler, "recycleEncartes");
        recycler.setLayoutManager(layoutManager);
        List<Flipbook> flipbookList = this.flipbooks;
        FlipbookClickCallback clickCallback = new FlipbookClickCallback();
        // Taps on an item reach FlipbookClickCallback.
        this.flipbookAdapter = new FlipbookAdapter(flipbookList, clickCallback);
        recycler = (RecyclerView) this.findViewCached(R.id.recycleEncartes);
        Intrinsics.checkNotNullExpressionValue(recycler, "recycleEncartes");
        recycler.setAdapter(this.flipbookAdapter);
        TabLayout tabs = (TabLayout) this.findViewCached(R.id.tabEncartes);
        Intrinsics.checkNotNullExpressionValue(tabs, "tabEncartes");
        TabSetup.setupBottomTabs(this, tabs);
        int fromMenu;
        // True only when the extra is both present and true.
        if (this.getIntent().hasExtra("FROM_MENU_GERAL") && this.getIntent().getBooleanExtra("FROM_MENU_GERAL", false)) {
            fromMenu = 1;
        } else {
            fromMenu = 0;
        }

        if (fromMenu != 0) {
            HorizontalScrollView tabsView = (TabLayout) this.findViewCached(R.id.tabEncartes);
            Intrinsics.checkNotNullExpressionValue(tabsView, "tabEncartes");
            // 8 is View.GONE: when opened from the menu, the tab bar is hidden and its space is
            // released.
            tabsView.setVisibility(8);
        }

        if (this.getIntent().hasExtra("BANNER_FLIPBOOK_ID")) {
            this.bannerFlipbookId = this.getIntent().getIntExtra("BANNER_FLIPBOOK_ID", 0);
        }

        this.flipbooks.clear();
        // The cached JSON takes priority: when FLIPBOOKS_JSON2 is non-empty, no network request is
        // made.
        if (this.preferences.getString("FLIPBOOKS_JSON2").length() > 0) {
            String json = this.preferences.getString("FLIPBOOKS_JSON2");
            Intrinsics.checkNotNullParameter(json, "json");
            // The type from FlipbookListTypeAlt tells Gson what the list's element type is. The
            // parsed list is then appended to flipbooks.
            Object parsed = new Gson().fromJson(json, new FlipbookListTypeAlt().getType());
            Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(json, type)");
            this.flipbooks.addAll((List) parsed);
        } else {
            Market market;
            marketLookup:
            {
                // cachedMarket is filled once from CURRENT_MARKET_V7. An empty preference yields
                // null without caching anything. A parse failure clears the cache and falls
                // through to read it back as null.
                if (SessionCache.cachedMarket == null) {
                    try {
                        AppPreferences database = CaltanorApplication.Companion.getDatabase();
                        if (database.getString("CURRENT_MARKET_V7").length() == 0) {
                            market = null;
                            break marketLookup;
                        }

                        String marketJson = database.getString("CURRENT_MARKET_V7");
                        Intrinsics.checkNotNullParameter(marketJson, "jp");
                        market = new Gson().fromJson(marketJson, Market.class);
                        SessionCache.cachedMarket = market;
                        break marketLookup;
                    } catch (Exception ex) {
                        SessionCache.cachedMarket = null;
                    }
                }

                market = SessionCache.cachedMarket;
            }

            String marketId;
            // When not opened from the menu, a fixed market id is requested. When opened from the
            // menu, the cached market's id is used, or an empty id when there is no market or it
            // has no id.
            if (fromMenu == 0) {
                marketId = String.valueOf(201);
            } else if (market != null) {
                marketId = market.getId();
                if (marketId == null) {
                    marketId = "";
                }
            } else {
                marketId = "";
            }

            FlipbooksLoadedHandler loadedHandler = new FlipbooksLoadedHandler(this);
            Intrinsics.checkNotNullParameter(marketId, "marketId");
            Intrinsics.checkNotNullParameter(loadedHandler, "callBack");
            // The response reaches FlipbooksLoadedHandler through ResultHandlerFour.
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(
                    "https://backend.example/mapp/v2/markets/" + marketId + "/flipbooks",
                    null, null, null, 7), new ResultHandlerFour(loadedHandler));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab index 2 is selected both through TabSetup and directly on the tab. This is skipped
        // when onCreate hid the tab bar.
        if (!this.getIntent().hasExtra("FROM_MENU_GERAL") || !this.getIntent().getBooleanExtra("FROM_MENU_GERAL", false)) {
            Context applicationContext = this.getApplicationContext();
            TabLayout tabs = (TabLayout) this.findViewCached(R.id.tabEncartes);
            Intrinsics.checkNotNullExpressionValue(tabs, "tabEncartes");
            TabSetup.selectTab(applicationContext, 2, tabs);
            TabLayout.Tab tab = ((TabLayout) this.findViewCached(R.id.tabEncartes)).getTabAt(2);
            if (tab != null) {
                tab.select();
            }
        }

    }

    /**
     * Caches findViewById results by id. Null entries are looked up again on the next call.
     */
    public View findViewCached(final int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }

    /**
     * Opens the viewer for the tapped flipbook, passing it as a Serializable under chosen, the key
     * FlipbookVizualizationActivity reads.
     */
    private final class FlipbookClickCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            Flipbook flipbook = (Flipbook) value;
            Intrinsics.checkNotNullParameter(flipbook, "flipbook");
            Intent intent = new Intent(FlipbooksActivity.this, FlipbookVizualizationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("chosen", flipbook);
            intent.putExtras(bundle);
            FlipbooksActivity.this.startActivity(intent);
            return Unit.INSTANCE;
        }

        FlipbookClickCallback() {
            super(1);
        }
    }
}
