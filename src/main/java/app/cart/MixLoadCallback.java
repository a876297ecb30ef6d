/*
 * Handles the result of a mix load by adding each product of the loaded mixes to the cart, with a
 * count taken from a caller-supplied map of product id to quantity. On success it flattens all
 * mixes' products and rounds each count down to whole wholesale packs in wholesale mode. It then
 * adds the counts to matching cart items or inserts new ones, saves the cart and shows a
 * confirmation toast. The completion callback runs whether or not the load failed.
 */
package app.cart;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MixLoadCallback extends Lambda<Unit> implements Function2<List<? extends Mix>, String, Unit> {
        public final CartManager viewModel;
        /**
         * Product id to requested quantity; a product with no entry here gets a count of zero.
         */
        public final Map quantities;
        public final Function0 onComplete;

        public MixLoadCallback(CartManager cartManager, Map map, Function0 aVar) {
            super(2);
            this.viewModel = cartManager;
            this.quantities = map;
            this.onComplete = aVar;
        }

        @Override
        public Unit invoke(List<? extends Mix> list, String str) {
            Intrinsics.checkNotNullParameter(list, "mixes");
            // A non-null string signals a failed load; the cart is left untouched and only
            // onComplete runs.
            if (str == null) {
                ArrayList arrayList = new ArrayList();
                for (Mix mix : list) {
                    CollectionsKt.addAll(arrayList, mix.getProducts());
                }
                int capacity = CollectionsKt.collectionSizeOrDefault(arrayList, 10);
                ArrayList arrayList2 = new ArrayList(capacity);
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Product product = (Product) it.next();

                        Integer num = (Integer) quantities.get(product.getId());
                        int intValue = num != null ? num.intValue() : 0;
                        if (viewModel.wholesaleMode) {
                            int intValue2 = intValue;
                            Integer wholesalePackAmount = product.getWholesalePackAmount();
                            int intValue3 = wholesalePackAmount != null ? wholesalePackAmount.intValue() : 1;
                            // Integer division rounds down to a multiple of the pack size: 7 with
                            // pack 3 gives 6, and 2 with pack 3 gives 0. A missing pack size
                            // counts as 1, so the count is kept.
                            intValue = (intValue2 / intValue3) * intValue3;
                        }
                        Integer id = product.getId();
                        Integer valueOf = Integer.valueOf(intValue);

                        arrayList2.add(new Pair(id, new Pair(product, valueOf)));
                    } else {
                        // Merge the loaded quantities into the items already in the cart
                        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) MapsKt.toMutableMap(MapsKt.toMap(arrayList2))).entrySet()) {
                            // Converting the pairs to a map keeps only the last pair when an id
                            // appears in several mixes. For an id already in the cart, the loaded
                            // count is added to the stored one (2 stored plus 6 loaded gives 8),
                            // and the stored product is replaced by the loaded one. Other ids are
                            // inserted as they are, even with a count of zero.
                            Pair fVar = (Pair) viewModel.cartItems.get(entry.getKey());
                            if (fVar != null) {
                                CartManager cartManager = viewModel;
                                Object key = entry.getKey();
                                Object obj = ((Pair) entry.getValue()).getFirst();

                                ((Map) cartManager.cartItems).put(key, new Pair(obj, Integer.valueOf(((Number) fVar.getSecond()).intValue() + ((Number) ((Pair) entry.getValue()).getSecond()).intValue())));
                            } else {

                                ((Map) viewModel.cartItems).put(entry.getKey(), entry.getValue());
                            }
                        }
                        viewModel.save();
                        CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
                        Context context = CaltanorApplication.Accessors.getAppContext();
                        Intrinsics.checkNotNullParameter(context, "context");
                        // Cancels any toast still showing and keeps the new one in the shared
                        // holder, so repeated loads show one message instead of stacking them.
                        Toast toast = ToastHolder.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        ToastHolder.toast = null;
                        Toast makeText = Toast.makeText(context, "Seu carrinho está pronto, vamos às compras!", Toast.LENGTH_LONG);
                        ToastHolder.toast = makeText;
                        if (makeText != null) {
                            makeText.show();
                        }
                        break;
                    }
                }
            }
            // Runs after success and failure alike, so callers can clear loading state in either
            // case.
            onComplete.invoke();
            return Unit.INSTANCE;
        }
    }
