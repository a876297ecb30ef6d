/*
 * Lists the user's saved product lists and fetches them again from the server on every resume.
 * loadLists needs a phone number stored in preferences. With one, it resolves the current market
 * the same way the checkout screen does and requests the lists for that market and phone;
 * ListsCallback then refills productLists and refreshes the adapter. Without one, it opens phone
 * login at most once per instance. Row taps reach two ItemAction instances built in onCreate.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.adapters.ProductListAdapter;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.PairResultBinderSecondary;
import app.api.callbacks.ToastHolder;
import app.ui.callbacks.PhoneLoginActivity;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.ProductList;
import caltanor.fgl.com.vasconcelos.R;

public final class ProductListActivity extends PhoneLoginActivity {
    public static final int ZERO_VALUE = 0;
    /**
     * Taken once in the constructor and read by loadLists for the phone number.
     */
    public final AppPreferences preferences;
    /**
     * The adapter receives this list object, and ListsCallback clears and refills it rather than
     * assigning a new list.
     */
    public List<ProductList> productLists;
    public HashMap viewCache;
    /**
     * Set once phone login has been opened, so a cancelled login does not reopen it on every resume.
     */
    public boolean phoneLoginStarted;

    public final void loadLists() {
        // The unmasked phone decides the branch; an empty result leads to the login path instead
        // of a request.
        String phone = CommonUtilsKt.unmask(this.preferences.getString("TELEFONE1"));
        if (phone.length() > 0) {
            Market market = null;
            // An empty or unreadable stored market leaves market null, so marketId becomes "" and
            // the request is still sent with an empty market_id.
            if (SessionCache.cachedMarket == null) {
                try {
                    AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
                    boolean isEmpty = preferences.getString("CURRENT_MARKET_V7").length() == 0;
                    if (isEmpty) {
                        market = null;
                    } else {
                        String json = preferences.getString("CURRENT_MARKET_V7");
                        market = new Gson().fromJson(json, Market.class);
                        SessionCache.cachedMarket = market;
                    }
                } catch (Exception e) {
                    SessionCache.cachedMarket = null;
                    market = SessionCache.cachedMarket;
                }
            } else {
                market = SessionCache.cachedMarket;
            }

            String marketId = market != null ? market.getId() : null;
            if (marketId == null) {
                marketId = "";
            }

            // The progress dialog shown here is closed by ListsCallback, on both success and
            // error.
            CommonUtilsKt.showProgressDialog(this, "Aguarde enquanto recuperamos suas listas...");
            ListsCallback callback = new ListsCallback();
            // The market id and phone are appended directly into the query string, and the result
            // reaches ListsCallback through PairResultBinderSecondary.
            CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults(
                    "https://api.example/v2/market_lists?market_id=" + marketId + "&phone_number=" + phone,
                    null,
                        null,
                        null,
                        7
                ), new PairResultBinderSecondary(callback)
            );
        } else if (!phoneLoginStarted) {
            phoneLoginStarted = true;
            startPhoneLogin();
        }

    }

    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both onCreate and onNewIntent pass their intent to handleViewIntent, so an instance that
        // is brought back with a new intent handles that intent too.
        CommonUtilsKt.handleViewIntent(intent, getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here fetches the lists again each time the screen comes back to the front, for
        // example after the detail screen closes.
        this.loadLists();
    }

    @Override
    public void onPhoneNumberReady(final String phoneNumber) {
        // The number argument is not used; loadLists reads the phone from preferences again.
        this.loadLists();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.product_list_activity);
        RecyclerView productListsRecyclerView = (RecyclerView)this.findCachedViewById(R.id.productListsRecyclerView);
        productListsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView productListsRecyclerView2 = (RecyclerView)this.findCachedViewById(R.id.productListsRecyclerView);
        // Action 0 opens a list and 1 asks to delete it.
        ItemAction openAction = new ItemAction(0, this);
        ItemAction deleteAction = new ItemAction(1, this);
        // The adapter is built with productLists while that list is still empty; rows appear once
        // ListsCallback fills it and notifies the adapter.
        productListsRecyclerView2.setAdapter(new ProductListAdapter(this.productLists, openAction, deleteAction));
        CommonUtilsKt.handleViewIntent(this.getIntent(), this.getApplicationContext());

    }

    /**
     * Click handler that just closes the screen.
     */
    public final void voltaLista(View view) {
        finish();
    }

    public ProductListActivity() {
        this.preferences = CaltanorApplication.Accessors.getDatabase();
        this.productLists = new ArrayList<>();
    }

    private final class ListsCallback extends Lambda<Unit> implements Function2<List<? extends ProductList>, String, Unit> {

        @Override
        public Unit invoke(List<? extends ProductList> lists, String error) {
            this.showLists(lists, error);
            return Unit.INSTANCE;
        }

        public final void showLists(final List<? extends ProductList> lists, final String error) {
            CommonUtilsKt.dismissProgressDialog();
            // On success the old rows are replaced in place; on error the previous rows stay and a
            // toast replaces any toast still showing, as on the privacy screen.
            if (error == null) {
                productLists.clear();
                productLists.addAll(lists);
                RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.productListsRecyclerView);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                ProductListActivity activity = ProductListActivity.this;
                String msg = "Ocorreram erros ao recuperar sua lista (" + error + ")";
                Toast previousToast = ToastHolder.toast;
                if (previousToast != null) {
                    previousToast.cancel();
                }

                ToastHolder.toast = null;
                Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
            }

        }

        ListsCallback() {
            super(2);
        }
    }

}
