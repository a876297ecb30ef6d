/*
 * Shows the shopping cart and drives checkout: cart items are listed through a RecyclerView, while
 * the total button, empty-cart view and fee line are redrawn from the CartManager and Order
 * singletons on resume and after each cart change. Checkout runs from continueToScheduling, which
 * validates the cart, stores the next screen in nextIntent and calls checkOrder; checkOrder posts
 * the items for a server check, and OrderCallback either shows the returned message or logs
 * analytics and starts nextIntent. Saving to a list needs a logged-in user; loadMarketLists
 * fetches the lists and LoadListsCallBack shows a picker. SessionCache.cachedMarket is shared
 * state, filled lazily from preferences by three methods.
 */
package caltanor.fgl.com.caltanor.activities;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.kittinunf.fuel.core.Method;

import com.google.gson.Gson;

import app.adapters.CartProductAdapter;
import app.api.callbacks.AdultProductFilter;
import app.api.callbacks.Analytics;
import app.api.callbacks.ResultCallbackBinderE;
import app.api.callbacks.CartProblemsCallback;
import app.api.callbacks.CartProblemResolver;
import app.api.callbacks.PairResultBinderSecondary;
import app.api.callbacks.PhoneSession;
import app.api.callbacks.ToastHolder;
import app.cart.CartManager;
import app.catalog.AlertDialogs;
import app.catalog.AppPreferences;
import app.catalog.ConfirmCallback;
import app.catalog.SessionCache;
import app.catalog.OfferRepository;
import app.ui.callbacks.CampaignRefreshAction;
import app.ui.callbacks.CartItemDialogListener;
import app.ui.callbacks.CartItemUpdateAction;
import app.ui.callbacks.DismissDialogListener;
import app.ui.callbacks.PhoneLoginActivity;
import app.ui.callbacks.ShoppingListDialogClickListener;
import app.util.CommonUtilsKt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.ProductList;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONObject;

public final class CartActivity extends PhoneLoginActivity {

    /**
     * Assigned 0 in the static block at the end of the class.
     */
    public static final int DEFAULT_ACTION;
    /**
     * Read once at construction; loadMarketLists takes the stored phone number from it.
     */
    public final AppPreferences preferences;
    /**
     * Created on the first findCachedView call; keys are the boxed view ids.
     */
    public HashMap viewCache;
    /**
     * Must be set before checkOrder runs, because OrderCallback starts this intent on success;
     * continueToScheduling sets it just before calling checkOrder.
     */
    public Intent nextIntent;

    public CartActivity() {
        super();
        this.preferences = CaltanorApplication.Accessors.getDatabase();
    }

    // Caches views looked up by id.
    public View findCachedView(int viewId) {
        HashMap hashMap;
        if (this.viewCache == null) {
            hashMap = new HashMap();
            this.viewCache = hashMap;
        }
        // A stored null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Posts its work to the UI thread so that network and dialog callbacks can call it. Visibility
     * 0 is VISIBLE and 8 is GONE.
     */
    public final void refreshCart() {
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (CartManager.Companion.getInstance().getItemCount() == 0) {
                    final RelativeLayout emptyCartView = (RelativeLayout)CartActivity.this.findCachedView(R.id.emptyCartView);
                    emptyCartView.setVisibility(0);
                }
                else {
                    final RelativeLayout emptyCartView2 = (RelativeLayout)CartActivity.this.findCachedView(R.id.emptyCartView);
                    emptyCartView2.setVisibility(8);
                }
                final Button cartButton = (Button)CartActivity.this.findCachedView(R.id.cartButton);
                cartButton.setText((CharSequence)CommonUtilsKt.formatCurrency(Double.valueOf(CartManager.Companion.getInstance().getTotalPrice())));
                final Button cartButton2 = (Button)CartActivity.this.findCachedView(R.id.cartButton);
                // The accessibility text is the same formatted total put into a string resource
                // with one format argument.
                final String string = CartActivity.this.getResources().getString(R.string.acessibilidadeCarrinhoTotal);
                final Object[] args = { CommonUtilsKt.formatCurrency(Double.valueOf(CartManager.Companion.getInstance().getTotalPrice())) };
                final String format = String.format(string, Arrays.copyOf(args, 1));
                cartButton2.setContentDescription((CharSequence)format);
                final RecyclerView cartRecyclerView = (RecyclerView)CartActivity.this.findCachedView(R.id.cartRecyclerView);
                // Forces a full rebind of every row; the null check covers a call made before
                // onCreate set the adapter.
                final RecyclerView.Adapter adapter = cartRecyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The View argument is unused; it lets a layout click attribute call this method.
     */
    public final void back(final View view) {
        this.onBackPressed();
    }

    /**
     * Fetches the user's saved lists for the current market and phone number; LoadListsCallBack
     * gets the result.
     */
    public final void loadMarketLists() {
        Market market = SessionCache.cachedMarket;
        // Loads the current market from the preferences when it is not cached yet.
        if (market == null){
            try {
                AppPreferences acc = CaltanorApplication.Accessors.getDatabase();
                // An empty stored string means no market was saved, so market stays null and the
                // request uses an empty market id.
                if (acc.getString("CURRENT_MARKET_V7").length() == 0) {
                    market = null;
                } else {
                    String jp = acc.getString("CURRENT_MARKET_V7");
                    market = new Gson().fromJson(jp, Market.class);
                    SessionCache.cachedMarket = market;
                }
            } catch (Exception exception){
                // A stored value that fails to parse clears the cache, so the next call tries
                // parsing again.
                SessionCache.cachedMarket = null;
                market = SessionCache.cachedMarket;
            }
        }

        String phone = CommonUtilsKt.unmask(this.preferences.getString("TELEFONE1"));

        // The dialog stays up until LoadListsCallBack dismisses it, on success and on error alike.
        CommonUtilsKt.showProgressDialog(this, "Aguarde...");
        String id;
        if (market == null || (id = market.getId()) == null) {
            id = "";
        }
        LoadListsCallBack callBack = new LoadListsCallBack();
        // Wraps callBack so the request helper can report its result as a list plus an error
        // string.
        PairResultBinderSecondary pairResultBinderSecondary = new PairResultBinderSecondary(callBack);

        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.shop.example/mapp/v2/caltanor_market_lists?market_id=" + id + "&phone_number=" + phone, null, null, null, 7), pairResultBinderSecondary);
    }

    /**
     * Builds the fee line under the cart. Example: a drive-thru order with delivery tax 0.0 and a
     * market service tax of 0.005 fails the 0.01 test, so the view is hidden and the text is
     * empty. With a delivery method capped at 30 items, the text ends with " | " plus the
     * max-items label and ": 30". If no market can be loaded, the view is left untouched.
     */
    public final void updateTaxText() {
        Market market = SessionCache.cachedMarket;
        // Loads the current market from the preferences when it is not cached yet.
        if (market == null){
            try {
                AppPreferences acc = CaltanorApplication.Accessors.getDatabase();
                if (acc.getString("CURRENT_MARKET_V7").length() == 0) {
                    market = null;
                } else {
                    String jp = acc.getString("CURRENT_MARKET_V7");
                    market = new Gson().fromJson(jp, Market.class);
                    SessionCache.cachedMarket = market;
                }
            } catch (Exception exception){
                SessionCache.cachedMarket = null;
                market = SessionCache.cachedMarket;
            }
        }

        if (market != null) {
            String taxText2;
            // A null service tax on the order counts as 0.0.
            double marketServicTaxValue = Order.Companion.getInstance().getServiceTax() != null ? (double) Order.Companion.getInstance().getServiceTax(): 0.0;
            DeliveryMethod deliveryMethod = Order.Companion.getInstance().getDeliveryMethod();
            String marketServicTax = CommonUtilsKt.formatCurrency(marketServicTaxValue);
            String marketdeliveryTax = CommonUtilsKt.formatCurrency(Order.Companion.getInstance().getDeliveryTax());
            String drawServicAndDeliveryTaxes = CommonUtilsKt.formatCurrency(Order.Companion.getInstance().getServicePlusDeliveryTaxes());
            String deliveryTaxLabel = Order.Companion.getInstance().getDeliveryTaxLabel();

            String deliveryTaxText;
            // The drive-thru layout applies only when the delivery tax is exactly 0.0; any other
            // case falls to the delivery-plus-service text.
            if (((deliveryMethod != null ) && (deliveryMethod.isDrivethru())) && (Order.Companion.getInstance().getDeliveryTax() == 0.0)){
                // Whether a service fee is shown depends on the market's own service tax, but the
                // amount shown comes from the order.
                boolean isMarketServicTaxHard = market.getServiceTax() > 0.01;
                if (!isMarketServicTaxHard) {
                    TextView textView = (TextView)this.findCachedView(R.id.taxTextView);
                    textView.setVisibility(4);
                    taxText2 = "";
                } else {
                    deliveryTaxText = this.getString(R.string.service_fee) + ": " + marketServicTax;
                    taxText2 = deliveryTaxText;
                }
            } else {
                // With the sum flag set, one combined amount is shown after the delivery label;
                // otherwise delivery and service fees appear separately, joined by " | ".
                deliveryTaxText = (market.getShouldSumServiceWithDeliveryTax() == true) ? deliveryTaxLabel + ": " +  drawServicAndDeliveryTaxes : deliveryTaxLabel + ": " + marketdeliveryTax + " | " +  this.getString(R.string.service_fee) + ": " +  marketServicTax;
                taxText2 = deliveryTaxText;
            }

            deliveryMethod = Order.Companion.getInstance().getDeliveryMethod();
            // A missing delivery method or a null cap gives 0, which means no item limit is added
            // to the text.
            int maxItemCount = deliveryMethod != null  && deliveryMethod.getMaxItemsAmount() != null ? (int) deliveryMethod.getMaxItemsAmount() : 0;
            if (maxItemCount != 0) {
                StringBuilder itemCountString = (new StringBuilder()).append(taxText2).append(" | ");
                String maxItemsAmount = this.getString(R.string.max_items_amount);
                taxText2 = itemCountString.append(maxItemsAmount).append(": ").append(maxItemCount).toString();
            }

            // The text is set even when it is empty, which clears any earlier fee line.
            TextView textView = (TextView)this.findCachedView(R.id.taxTextView);
            textView.setText((CharSequence)taxText2);
        }
    }

    /**
     * Asks the server to validate the cart before checkout. The user's age decides whether
     * AdultProductFilter treats them as under 18.
     */
    public final void checkOrder() {
        CommonUtilsKt.showProgressDialog(this, "Aguarde um momento...");

        int userAge = UserProfile.Companion.loadFromStorage().getAge();
        boolean underAge = userAge < 18;

        Function1<String, Unit> callback = new OrderCallback();
        // While CartProblemResolver.resolving is set, the server check is skipped and
        // OrderCallback runs with null, which takes its success path.
        if (CartProblemResolver.resolving) {
            callback.invoke(null);
        } else {
            AdultProductFilter adultProductFilter = new AdultProductFilter(underAge, this, callback);
            Market market = SessionCache.cachedMarket;
            // Loads the current market from the preferences when it is not cached yet.
            if (market == null){
                try {
                    AppPreferences acc = CaltanorApplication.Accessors.getDatabase();
                    if (acc.getString("CURRENT_MARKET_V7").length() == 0) {
                        market = null;
                    } else {
                        String jp = acc.getString("CURRENT_MARKET_V7");
                        market = new Gson().fromJson(jp, Market.class);
                        SessionCache.cachedMarket = market;
                    }
                } catch (Exception exception){
                    SessionCache.cachedMarket = null;
                    market = SessionCache.cachedMarket;
                }
            }
            String id;
            if (market == null || (id = market.getId()) == null) {
                id = "";
            }
            // CartProblemsCallback is given the filter, and the filter is given OrderCallback.
            CartProblemsCallback cartProblemsCallback = new CartProblemsCallback(this, adultProductFilter);
            String url = "https://api.shop.example/mapp/v2/markets/" + id + "/orders/check";
            List orderItems = CartManager.Companion.getInstance().getOrderItems();
            // The club member's cpf is sent as a request header.
            List headers = Collections.singletonList(new Pair("cpf", OfferRepository.clubMemberCpf));
            // The body has the shape {"order":{"order_items_attributes":[...]}} and holds the
            // cart's order items.
            Map body = Collections.singletonMap("order", Collections.singletonMap("order_items_attributes", orderItems));
            JSONObject object = new JSONObject(body);
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildMerconnectOAuthRequest(url, Method.POST, object.toString(), headers), new ResultCallbackBinderE(cartProblemsCallback));
        }
    }

    /**
     * Checks are made in this order: empty cart, minimum order price, then item cap. Example: with
     * a minimum of 50.0 and a total of 40.0, a toast shows the minimum in Brazilian currency. With
     * a cap of 20 and 23 items, an alert reports 20 and the excess of 3. Only when all checks pass
     * is the next screen chosen and the order checked.
     */
    public final void continueToScheduling(final View view) {
        int itemCount = CartManager.Companion.getInstance().getItemCount();
        if (itemCount == 0) {
            Context applicationContext = getApplicationContext();
            // Any toast still showing is cancelled, so ToastHolder keeps at most one current
            // toast.
            Toast currentToast = ToastHolder.toast;
            if (currentToast != null) {
                currentToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(applicationContext, applicationContext.getString(R.string.emptyCartWarning), Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
            return;
        }
        DeliveryMethod deliveryMethod = Order.Companion.getInstance().getDeliveryMethod();
        Integer maxItemsAmount;
        int maxItemCount;
        if (deliveryMethod != null && (maxItemsAmount = deliveryMethod.getMaxItemsAmount()) != null) {
            maxItemCount = maxItemsAmount;
        } else {
            maxItemCount = 0;
        }
        Double minOrderPrice;
        double minPrice;
        // A missing delivery method or a null minimum gives 0.0, so any total passes.
        if (deliveryMethod != null && (minOrderPrice = deliveryMethod.getMinOrderPrice()) != null) {
            minPrice = minOrderPrice;
        } else {
            minPrice = 0.0;
        }
        // The item count is a double; the excess shown in the alert is truncated to an int.
        double itemsQuantity = CartManager.Companion.getInstance().getTotalItemCount();
        if (CartManager.Companion.getInstance().getTotalPrice() >= minPrice) {
            double maxItems = maxItemCount;
            // A cap of 0 means no limit.
            if (itemsQuantity > maxItems && maxItemCount != 0) {
                String string = getString(R.string.loggiMaxItensAlert);
                String message = String.format(string, Arrays.copyOf(new Object[]{maxItemCount, (int) (itemsQuantity - maxItems)}, 2));
                AlertDialogs.showOk(this, getString(R.string.warning), message, null);
            } else {
                Integer preparationTime = deliveryMethod != null ? deliveryMethod.getPreparationTime() : null;
                // A delivery method with a preparation time goes to InformationActivity;
                // otherwise, including when no method is set, the next screen is ScheduleActivity.
                nextIntent = new Intent(this, preparationTime != null ? InformationActivity.class : ScheduleActivity.class);
                checkOrder();
            }
        } else {
            Context applicationContext = getApplicationContext();
            Object[] formatArgs = new Object[1];
            Double minPriceValue = minPrice;
            // The minimum is always formatted as Brazilian currency, whatever the device locale
            // is.
            formatArgs[0] = NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(minPriceValue);
            String string = getString(R.string.minimum_order_price, formatArgs);
            Toast currentToast = ToastHolder.toast;
            if (currentToast != null) {
                currentToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(applicationContext, string, Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.cart_activity);
        // Sets the empty-cart view before the first refreshCart, which runs in onResume.
        if (CartManager.Companion.getInstance().getItemCount() == 0) {
            final RelativeLayout emptyCartView = (RelativeLayout)this.findCachedView(R.id.emptyCartView);
            emptyCartView.setVisibility(0);
        }
        else {
            final RelativeLayout emptyCartView2 = (RelativeLayout)this.findCachedView(R.id.emptyCartView);
            emptyCartView2.setVisibility(8);
        }
        ((RecyclerView)this.findCachedView(R.id.cartRecyclerView)).setAdapter(new CartProductAdapter(new AddProductCallback(), new ProductAction(0, this), new ProductAction(1, this), new EditProductCallback()));
        final RecyclerView cartRecyclerView = (RecyclerView)this.findCachedView(R.id.cartRecyclerView);
        // Orientation 1 is vertical, and the list is not reversed.
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The launch intent is handled here, and later intents are handled in onNewIntent.
        CommonUtilsKt.handleViewIntent(this.getIntent(), this.getApplicationContext());
    }

    public final void saveList(final View view) {
        // Creates the shared store on first use, so the login check below has preferences to read.
        if (PhoneSession.store == null) {
            PhoneSession.store = new AppPreferences(CaltanorApplication.Accessors.getAppContext());
        }
        AppPreferences store = PhoneSession.store;
        // Only the stored "LOGGED" flag decides the login state.
        boolean isUserLoggedIn = store != null ? store.getBoolean("LOGGED") : false;
        if (isUserLoggedIn) {
            this.loadMarketLists();
        }
        else {
            // onPhoneNumberReady, overridden below, also ends in loadMarketLists.
            this.startPhoneLogin();
        }
    }

    /**
     * The cart is emptied only after the user confirms. The confirm handler then refreshes the
     * total and fees and shows the empty-cart view.
     */
    public final void clearCart(final View view) {
        final String string = this.getString(R.string.esvaziarCarrinhoMin);
        final String message = this.getString(R.string.esvaziarCarrinhoMessage);
        final String string2 = this.getString(R.string.sim);
        final String string3 = this.getString(R.string.nao);
        AlertDialogs.showAlert(this, string, message, string2, string3, new ConfirmCallback() {
            @Override
            public final void onConfirm() {
                CartManager.Companion.getInstance().clear();
                CartActivity.this.refreshCart();
                CartActivity.this.updateTaxText();
                final RelativeLayout emptyCartView = (RelativeLayout)CartActivity.this.findCachedView(R.id.emptyCartView);
                emptyCartView.setVisibility(0);
            }
        });
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        CommonUtilsKt.handleViewIntent(intent, this.getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the singletons so that changes made on other screens appear when the user
        // returns.
        this.refreshCart();
        this.updateTaxText();
    }

    @Override
    public void onPhoneNumberReady(final String phoneNumber) {
        this.loadMarketLists();
    }

    /**
     * Gets the lists result; a null error string means success.
     */
    private final class LoadListsCallBack extends Lambda<Unit> implements Function2<List<? extends ProductList>, String, Unit> {
        LoadListsCallBack() {
            super(2);
        }

        @Override
        public Unit invoke(final List<? extends ProductList> list, final String s) {
            CommonUtilsKt.dismissProgressDialog();
            if (s == null) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(CartActivity.this, R.style.AppCompatAlertDialogStyle);
                alertDialog.setTitle(R.string.listas);
                // List names are shown in the same order as the list, so the item listener, given
                // the full list, can map a tapped index back to its ProductList.
                final ArrayList names = new ArrayList(list.size());
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    names.add(((ProductList) iterator.next()).getName());
                }
                final ArrayAdapter arrayAdapter = new ArrayAdapter(CartActivity.this, android.R.layout.select_dialog_singlechoice, names);
                // The neutral button creates a new list and the negative button only closes the
                // dialog.
                alertDialog.setNeutralButton(R.string.criarLista, new ShoppingListDialogClickListener(CartActivity.this));
                alertDialog.setNegativeButton(R.string.cancelar, DismissDialogListener.instance);
                final CartItemDialogListener itemListener = new CartItemDialogListener(CartActivity.this, list);
                alertDialog.setAdapter(arrayAdapter, itemListener);
                alertDialog.show();
            }
            else {
                Context context = CartActivity.this;
                // Any non-null error string gives this same generic toast; the server's text is
                // not shown.
                String msg = "Ocorreram erros ao carregar suas listas.";
                Toast stickyToast = ToastHolder.toast;
                if (stickyToast != null) {
                    stickyToast.cancel();
                }
                ToastHolder.toast = null;
                stickyToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                ToastHolder.toast = stickyToast;
                if (stickyToast != null) {
                    stickyToast.show();
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the cart's preference dialog for a product; CartItemUpdateAction receives the result
     * for this activity.
     */
    private final class EditProductCallback extends Lambda<Unit> implements Function1<Product, Unit> {
        EditProductCallback() {
            super(1);
        }

        @Override
        public Unit invoke(final Product product) {
            CartManager.Companion.getInstance().showPreferenceDialog(CartActivity.this, product, new CartItemUpdateAction(CartActivity.this));
            return Unit.INSTANCE;
        }
    }

    private final class AddProductCallback extends Lambda<Unit> implements Function1<Product, Unit> {
        AddProductCallback() {
            super(1);
        }

        @Override
        public Unit invoke(final Product product) {
            // Adds the product's amountToAdd step, the same step ProductAction 0 subtracts;
            // CampaignRefreshAction gets the result for this activity.
            CartManager.Companion.getInstance().addItem(product, CartActivity.this, null, product.getAmountToAdd(), new CampaignRefreshAction(CartActivity.this));
            return Unit.INSTANCE;
        }
    }

    /**
     * Ends the order check. A non-empty message means a problem and is shown in a dismissable
     * alert; null or empty means success.
     */
    private final class OrderCallback extends Lambda<Unit> implements Function1<String, Unit> {
        OrderCallback() {
            super(1);
        }

        @Override
        public Unit invoke(final String s) {
            CommonUtilsKt.dismissProgressDialog();
            if (s != null && s.length() != 0) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(CartActivity.this, R.style.AppCompatAlertDialogStyle);
                alertDialog.setTitle("Atenção!");
                alertDialog.setMessage(s);
                alertDialog.setCancelable(true);
                alertDialog.setNeutralButton(R.string.ok, null);
                alertDialog.show();
            }
            else {
                Analytics analytics = Analytics.instance;
                CartActivity activity = CartActivity.this;
                // The cart JSON is serialized separately for each of the two analytics events;
                // both events use BRL and the cart total.
                String facebookContent = CartManager.Companion.getInstance().toJson();
                Map facebookParams = MapsKt.mapOf(new Pair("fb_content", facebookContent), new Pair("fb_currency", "BRL"));
                String appsFlyerContent = CartManager.Companion.getInstance().toJson();
                Double price = CartManager.Companion.getInstance().getTotalPrice();
                Map appsFlyerParams = MapsKt.mapOf(new Pair("af_content", appsFlyerContent), new Pair("af_currency", "BRL"), new Pair("af_price", price));
                analytics.logEvent2(activity, "fb_mobile_add_to_cart", CartManager.Companion.getInstance().getTotalPrice(), facebookParams);
                analytics.logAppsFlyerEvent(activity, "af_add_to_cart", appsFlyerParams);
                CartActivity nextActivityStarter = CartActivity.this;
                // Starts the screen chosen in continueToScheduling.
                nextActivityStarter.startActivity(nextActivityStarter.nextIntent);
            }
            return Unit.INSTANCE;
        }
    }

    static {
        DEFAULT_ACTION = 0;
    }
}
