/*
 * Lets the user change the items of an existing order through the shared CartManager cart, then
 * sends the changed items to the orders API. onCreate wires a product list to four callbacks:
 * adding a searched product (checked against a newly priced version), decreasing an amount, and
 * two preference dialogs; these refresh the totals on the UI thread. finishEditing reads the
 * static CartManager.editingOrder and the cart, builds one attribute map per original order item
 * and one per item added while editing, and posts them as JSON with a bearer-token request. The
 * reply reaches EditResultCallback, which reports success, cart problems (HTTP 406) or another
 * error message.
 */
package caltanor.fgl.com.caltanor.activities;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import com.github.kittinunf.fuel.core.Method;

import app.adapters.CartProductAdapter;
import app.cart.CartManager;
import app.catalog.AlertDialogs;
import app.api.callbacks.AuthorizeResponseHandler;
import app.api.callbacks.CartProblemResolver;
import app.ui.callbacks.CheckoutRefreshAction;
import app.ui.callbacks.EditOrderListener;
import app.ui.callbacks.OrderAddProductCallback;
import app.ui.callbacks.OrderEditingRefreshAction;
import app.ui.callbacks.OrderTotalsUpdater;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import caltanor.fgl.com.caltanor.enums.OrderItemOrigin;
import caltanor.fgl.com.caltanor.model.CartCheckingProblem;
import caltanor.fgl.com.caltanor.model.OrderDescription;
import caltanor.fgl.com.caltanor.model.OrderDescriptionItem;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

public final class OrderEditingCheckoutActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX;
    /**
     * Created on first use by _$_findCachedViewById; maps each view id to the view found for it.
     */
    public HashMap _$_findViewCache;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Static so that callbacks holding only the activity, such as ItemActionHandler, can redraw
     * it; runOnUiThread lets it be called from a callback on any thread.
     */
    public static final void refreshScreen(OrderEditingCheckoutActivity activity) {
        activity.runOnUiThread(new OrderTotalsUpdater(activity));
    }

    /**
     * Shows a progress dialog, which EditResultCallback dismisses once the server answers, then
     * builds and posts the edited item list.
     */
    public final void finishEditing(View view) {
        CommonUtilsKt.showProgressDialog(this, "Aguarde...");
        CartManager.Companion companion = CartManager.Companion;
        OrderDescription orderDescription = CartManager.editingOrder;
        // With no editing order the id falls back to 0, and that 0 is put into the request path.
        final int orderId = orderDescription != null ? orderDescription.getId() : 0;
        // Receives the status code, the cart problems and an error message. A null message means
        // the update worked; otherwise either the message or a text built from the problems is
        // shown.
        final class EditResultCallback extends Lambda<Unit> implements Function3<Integer, List<? extends CartCheckingProblem>, String, Unit> {
            EditResultCallback() {
                super(3);
            }

            @Override
            public Unit invoke(Integer statusCode, List<? extends CartCheckingProblem> list, String str) {
                String cartVerificationMessage;
                CommonUtilsKt.dismissProgressDialog();
                if (str == null) {
                    AlertDialogs.showOk(OrderEditingCheckoutActivity.this, "Seu pedido foi editado com sucesso!", null, new EditOrderListener(OrderEditingCheckoutActivity.this));
                    return Unit.INSTANCE;
                }
                // A 406 status means the cart failed server checks. The problems are turned into
                // messages: two problems give two lines joined by a newline, followed by the
                // redirect notice. With no messages, the generic cart-verification string is used
                // instead.
                if (statusCode.intValue() == 406) {
                    Collection productCheckingProblemMessageList = CartProblemResolver.resolveCartProblems(list);
                    // The resolver changed the cart: show it as it is now.
                    refreshScreen(OrderEditingCheckoutActivity.this);
                    if (!productCheckingProblemMessageList.isEmpty()) {
                        cartVerificationMessage = CollectionsKt.joinToString(productCheckingProblemMessageList, "\n", "", "", -1, "...", null) + "\n\nVocê será redirecionado à tela de carrinho, após isso tente concluir seu pedido novamente.";
                    } else {
                        cartVerificationMessage = OrderEditingCheckoutActivity.this.getString(R.string.cart_verification_fail_message);
                    }
                    str = cartVerificationMessage;
                }
                // Reached for every error; for a 406 status, str has already been replaced.
                AlertDialogs.showOk(OrderEditingCheckoutActivity.this, "Atenção!", str, null);
                return Unit.INSTANCE;
            }
        }
        EditResultCallback callback = new EditResultCallback();
        Intrinsics.checkNotNullParameter(callback, "callBack");
        String url = "https://orders-api.example/mapp/v2/orders/" + orderId + "/update_order_items";
        CartManager cartManager = companion.getInstance();
        // Boxed zero, reused as total_price for order items no longer in the cart and as
        // original_amount for items added while editing.
        Integer zeroAmount = 0;

        // Items that already belonged to the order being edited
        OrderDescription editingOrder = CartManager.editingOrder;
        Iterable orderItems;
        List itemAttributes;
        if (editingOrder != null && (orderItems = editingOrder.getOrderItems()) != null) {
            // Builds one map per original order item, looked up in the cart by its item id. Items
            // removed from the cart are still sent, with amount 0, rather than left out.
            ArrayList existingItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderItems, 10));
            for (OrderDescriptionItem item : (Iterable<OrderDescriptionItem>) orderItems) {
                Pair cartEntry = cartManager.cartItems.get(item.getItemId());
                Product product = cartEntry != null ? (Product) cartEntry.getFirst() : null;
                Integer entryAmount;
                int amount;
                if (cartEntry != null && (entryAmount = (Integer) cartEntry.getSecond()) != null) {
                    amount = entryAmount;
                } else {
                    amount = 0;
                }
                double price;
                // In wholesale mode the price sent is per unit: the base price divided by the
                // product's pack amount. For example, 12.0 with a pack of 6 gives 2.0. With no
                // cart product or no pack amount, the divisor is 1.
                if (cartManager.wholesaleMode) {
                    double basePrice = product != null ? product.getPrice() : item.getPrice();
                    Integer wholesalePackAmount;
                    int packAmount;
                    if (product != null && (wholesalePackAmount = product.getWholesalePackAmount()) != null) {
                        packAmount = wholesalePackAmount;
                    } else {
                        packAmount = 1;
                    }
                    price = basePrice / packAmount;
                } else {
                    // Prefers the cart product's current price and falls back to the price stored
                    // on the order item.
                    price = product != null ? product.getPrice() : item.getPrice();
                }
                Number totalPrice = product != null ? (Number) Double.valueOf(product.getTotalInCart()) : zeroAmount;
                Pair<String, String> preference = cartManager.getItemPreferences().get(item.getItemId());
                // The two preference strings are joined with a newline, and a null half becomes
                // empty. For example, ("a", null) gives "a" followed by a newline. With no
                // preference entry the result is an empty string.
                String preferences = preference != null
                        ? CollectionsKt.joinToString(TuplesKt.toList(preference), "\n", "", "", -1, "...", (Function1<String, CharSequence>) line -> line == null ? "" : line)
                        : "";
                Pair[] fields = new Pair[6];
                fields[0] = new Pair<>("item_id", item.getItemId());
                fields[1] = new Pair<>("preferences", preferences);
                fields[2] = new Pair<>("price", price);
                fields[3] = new Pair<>("amount", amount);
                fields[4] = new Pair<>("total_price", totalPrice);
                // original_amount is copied from the order item, so each entry carries both the
                // old and the new amount.
                fields[5] = new Pair<>("original_amount", item.getOriginalAmount());
                existingItems.add(MapsKt.mapOf(fields));
            }
            itemAttributes = CollectionsKt.toMutableList((Collection) existingItems);
        } else {
            // With no editing order the list starts with a single empty map, and any cart items
            // are appended after it.
            itemAttributes = CollectionsKt.mutableListOf(new Map[]{MapsKt.emptyMap()});
        }

        // Items added to the cart while editing
        OrderDescription currentOrder = CartManager.editingOrder;
        Iterable currentOrderItems;
        List orderItemIds;
        if (currentOrder != null && (currentOrderItems = currentOrder.getOrderItems()) != null) {
            // Ids of the original order items, used below to tell which cart entries were added
            // while editing.
            ArrayList itemIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentOrderItems, 10));
            orderItemIds = itemIds;
            for (OrderDescriptionItem item : (Iterable<OrderDescriptionItem>) currentOrderItems) {
                itemIds.add(Integer.valueOf(item.getItemId()));
            }
        } else {
            orderItemIds = CollectionsKt.emptyList();
        }
        Iterable cartEntries = cartManager.cartItems.values();
        ArrayList addedEntries = new ArrayList<>();
        for (Object entry : cartEntries) {
            // A cart entry counts as added only when its product id matches no original item id;
            // matched entries were already sent above.
            if (!orderItemIds.contains(((Product) ((Pair) entry).getFirst()).getId())) {
                addedEntries.add(entry);
            }
        }
        ArrayList addedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addedEntries, 10));
        for (Pair entry : (ArrayList<Pair>) addedEntries) {
            Product product = (Product) entry.getFirst();
            // The pair's second value is the product's amount in the cart.
            int amount = ((Number) entry.getSecond()).intValue();
            Pair<String, String> preference = cartManager.getItemPreferences().get(product.getId());
            String preferences = preference != null
                    ? CollectionsKt.joinToString(TuplesKt.toList(preference), "\n", "", "", -1, "...", (Function1<String, CharSequence>) line -> line == null ? "" : line)
                    : "";
            double totalInCart = product.getTotalInCart();
            Pair[] fields = new Pair[7];
            fields[0] = new Pair<>("item_id", product.getId());
            fields[1] = new Pair<>("preferences", preferences);
            fields[2] = new Pair<>("price", product.getPrice());
            fields[3] = new Pair<>("amount", amount);
            fields[4] = new Pair<>("total_price", totalInCart);
            // used_crm is true whenever the product carries a CRM offer.
            fields[5] = new Pair<>("used_crm", product.getOfferCRM() != null);
            // Added items had no amount in the order before editing, hence 0.
            fields[6] = new Pair<>("original_amount", zeroAmount);
            addedItems.add(MapsKt.mapOf(fields));
        }
        // Original items come first in the list and added items follow them.
        itemAttributes.addAll(addedItems);
        // The body is an order object holding the order_items_attributes array of maps.
        String body = new JSONObject(MapsKt.mapOf(new Pair<>("order", MapsKt.mapOf(new Pair<>("order_items_attributes", itemAttributes))))).toString();
        // The built POST request goes to handleBearerRefreshJson, with AuthorizeResponseHandler
        // wrapping callback; this is how EditResultCallback receives the result.
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, Method.POST, body, null, 4), new AuthorizeResponseHandler(callback));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.order_editing_checkout_activity);
        ((EditText) _$_findCachedViewById(R.id.titleEditText)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                if (z) {
                    view.clearFocus();
                    Intent intent = new Intent(OrderEditingCheckoutActivity.this, ProductsSearchActivity.class);
                    OrderEditingCheckoutActivity.this.startActivity(intent);
                }
            }
        });
        // Called with a chosen product and adds one unit with origin SEARCHING. The exception is
        // when the matching original order item has a newly priced product with a different price;
        // then the user is first shown the new price.
        final class ProductSelectionHandler extends Lambda<Unit> implements Function1<Product, Unit> {
            ProductSelectionHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Product product) {
                Intrinsics.checkNotNullParameter(product, "product");
                OrderDescription editingOrder = CartManager.editingOrder;
                Iterable orderItems;
                OrderDescriptionItem matchingItem;
                if (editingOrder != null && (orderItems = editingOrder.getOrderItems()) != null) {
                    Object found = null;
                    Iterator it = orderItems.iterator();
                    while (it.hasNext()) {
                        Object candidate = it.next();
                        // The first order item with the same id is used; matchingItem is null when
                        // none matches or when there is no editing order.
                        if (product.getId() == ((OrderDescriptionItem) candidate).getItemId()) {
                            found = candidate;
                            break;
                        }
                    }
                    matchingItem = (OrderDescriptionItem) found;
                } else {
                    matchingItem = null;
                }
                // Adds directly when there is no matching item, when it has no newly priced
                // product, or when both prices are exactly equal as doubles.
                if ((matchingItem != null ? matchingItem.getNewlyPricedProduct() : null) == null || (product.getPrice() == matchingItem.getNewlyPricedProduct().getPrice())) {
                    CartManager.Companion companion = CartManager.Companion;
                    OrderEditingCheckoutActivity orderEditingCheckoutActivity = OrderEditingCheckoutActivity.this;
                    companion.getInstance().addItem(product, orderEditingCheckoutActivity, OrderItemOrigin.SEARCHING, 1, new CheckoutRefreshAction(orderEditingCheckoutActivity));
                } else {
                    OrderEditingCheckoutActivity orderEditingCheckoutActivity2 = OrderEditingCheckoutActivity.this;
                    Product newlyPricedProduct = matchingItem.getNewlyPricedProduct();
                    // The alert shows the new price formatted as currency. Continuing is handled
                    // by OrderAddProductCallback with the newly priced product, not the product
                    // passed in.
                    AlertDialogs.showAlert(orderEditingCheckoutActivity2, null, orderEditingCheckoutActivity2.getString(R.string.price_changed_edited_item, CommonUtilsKt.formatCurrency(Double.valueOf(newlyPricedProduct.getPrice()))), orderEditingCheckoutActivity2.getString(R.string.continue_label), orderEditingCheckoutActivity2.getString(R.string.cancel), new OrderAddProductCallback(orderEditingCheckoutActivity2, newlyPricedProduct));
                }
                return Unit.INSTANCE;
            }
        }
        // Kind 0 decreases the amount by one unit and kind 1 opens the note dialog; both act on
        // this activity.
        ItemActionHandler decreaseHandler = new ItemActionHandler(0, this);
        ItemActionHandler preferenceDialogHandler = new ItemActionHandler(1, this);
        // Opens CartManager's own preference dialog and passes OrderEditingRefreshAction as the
        // follow-up action.
        final class PreferenceHandle extends Lambda<Unit> implements Function1<Product, Unit> {
            PreferenceHandle() {
                super(1);
            }

            @Override
            public Unit invoke(Product product) {
                Intrinsics.checkNotNullParameter(product, "it");
                CartManager.Companion companion = CartManager.Companion;
                OrderEditingCheckoutActivity context = OrderEditingCheckoutActivity.this;
                companion.getInstance().showPreferenceDialog(context, product, new OrderEditingRefreshAction(context));
                return Unit.INSTANCE;
            }
        }
        // The adapter gets the four callbacks in this order: selection, decrease, note dialog,
        // preference dialog.
        CartProductAdapter cartProductAdapter = new CartProductAdapter(new ProductSelectionHandler(), decreaseHandler, preferenceDialogHandler, new PreferenceHandle());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.cartRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "cartRecyclerView");
        recyclerView.setAdapter(cartProductAdapter);
        // This second lookup is answered from the view cache.
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.cartRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "cartRecyclerView");
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Handles the intent that started the screen; onNewIntent does the same for later intents.
        CommonUtilsKt.handleViewIntent(getIntent(), getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Totals are recomputed every time the screen comes back into view, for example on return
        // from the search screen opened by the title field.
        runOnUiThread(new OrderTotalsUpdater(this));
    }

    public final void back(View view) {
        onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        CommonUtilsKt.handleViewIntent(intent, getApplicationContext());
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
