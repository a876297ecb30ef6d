/*
 * Shows the customer's orders and loads them from the orders API each time the screen resumes.
 * onResume reads the stored phone number from the session store. It then works out whether the
 * current brand offers order chat, taking the brand from SessionCache or, failing that, from JSON
 * stored in shared preferences. The request carries the phone number and a brand id, and its reply
 * passes through CheckoutResultDispatcher to OrdersLoadedHandler together with the chat flag.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.CheckoutResultDispatcher;
import app.ui.callbacks.OrdersLoadedHandler;
import app.util.CommonUtilsKt;

import java.util.HashMap;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Brand;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

public final class OrdersActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX;
    /**
     * The OrderDescriptionHandler variant that opens an order's chat.
     */
    public static final int REQUEST_ORDER_CHAT_FLAG = 2;
    public HashMap _$_findViewCache;
    /**
     * Set in the constructor from the application database, so it is ready before onResume reads
     * the phone number.
     */
    public final AppPreferences sessionStore;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void onResume() {
        Brand brand;
        super.onResume();
        // Shown before the request on every resume.
        CommonUtilsKt.showProgressDialog(this, getResources().getString(R.string.aguarde));
        String unmask = CommonUtilsKt.unmask(this.sessionStore.getString("TELEFONE1"));
        boolean z = false;
        loadBrand:
        {
            // A cached brand is used as it is; only when none is cached is the stored JSON read
            // and parsed.
            if (SessionCache.cachedBrand == null) {
                try {
                    Context context = CaltanorApplication.Accessors.getAppContext();
                    // Same file as the default shared preferences
                    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
                    String storedBrand = sharedPreferences.getString("CURRENT_BRAND_V7", "");
                    // An empty or missing value gives no brand and leaves the cache empty, so the
                    // value is read again on the next resume.
                    if ((storedBrand == null ? "" : storedBrand).length() == 0) {
                        brand = null;
                        break loadBrand;
                    }
                    String brandJson = sharedPreferences.getString("CURRENT_BRAND_V7", "");
                    brand = new Gson().fromJson(brandJson != null ? brandJson : "", Brand.class);
                    // A parsed brand is cached for later resumes.
                    SessionCache.cachedBrand = brand;
                    break loadBrand;
                } catch (Exception unused) {
                    // On any read or parse error the cache is cleared, and brand becomes null
                    // through the assignment below.
                    SessionCache.cachedBrand = null;
                }
            }
            brand = SessionCache.cachedBrand;
        }
        if (brand != null) {
            // Without a brand the chat flag stays false.
            z = brand.getHasOrderChat();
        }
        OrdersLoadedHandler ordersLoadedHandler = new OrdersLoadedHandler(this, z);
        Intrinsics.checkNotNullParameter(unmask, "phoneNumber");
        Intrinsics.checkNotNullParameter(ordersLoadedHandler, "callBack");
        // No method or body is given; phone_number and brand_id are passed as parameter pairs.
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://orders-api.example/mapp/v2/orders", null, null, CollectionsKt.listOf(new Pair("phone_number", unmask), new Pair("brand_id", 117)), 3), new CheckoutResultDispatcher(ordersLoadedHandler));
    }

    public OrdersActivity() {
        CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
        this.sessionStore = CaltanorApplication.Accessors.getDatabase();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.orders_activity);
        CommonUtilsKt.handleViewIntent(getIntent(), getApplicationContext());
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        CommonUtilsKt.handleViewIntent(intent, getApplicationContext());
    }

    /**
     * Closes this screen.
     */
    public final void voltarPedidos(View view) {
        finish();
    }

    /**
     * Caches each lookup by id. A missing view is stored as null, so its lookup is repeated on the
     * next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
