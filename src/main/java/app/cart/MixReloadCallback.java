/*
 * Rebuilds the cart from freshly loaded mixes, keeping for each product the count already stored
 * in the cart. On success (a null error string) it flattens all mixes' products and looks up each
 * one's current cart count, using zero if it is absent. It rounds that count down to whole
 * wholesale packs in wholesale mode, then replaces the cart map with these entries, saves it and
 * shows a confirmation toast. The completion callback runs whether or not the load failed.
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
import java.util.List;
import java.util.Map;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MixReloadCallback extends Lambda<Unit> implements Function2<List<? extends Mix>, String, Unit> {
        public final CartManager viewModel;
        public final Function0 onComplete;

        public MixReloadCallback(CartManager cartManager, Function0 aVar) {
            super(2);
            this.viewModel = cartManager;
            this.onComplete = aVar;
        }

        @Override
        public Unit invoke(List<? extends Mix> list, String str) {
            Intrinsics.checkNotNullParameter(list, "mixes");
            if (str == null) {
                ArrayList arrayList = new ArrayList();
                for (Mix mix : list) {
                    CollectionsKt.addAll(arrayList, mix.getProducts());
                }
                CartManager cartManager = this.viewModel;
                int capacity = CollectionsKt.collectionSizeOrDefault(arrayList, 10);
                ArrayList arrayList2 = new ArrayList(capacity);
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Product product = (Product) it.next();
                        // Only the count is reused from the cart entry; the stored product object
                        // gives way to the freshly loaded one.
                        Pair fVar = (Pair) viewModel.cartItems.get(product.getId());
                        Integer num = fVar != null ? (Integer) fVar.getSecond() : null;
                        int intValue = num != null ? num.intValue() : 0;
                        if (viewModel.wholesaleMode) {
                            int intValue2 = intValue;
                            Integer wholesalePackAmount = product.getWholesalePackAmount();
                            int intValue3 = wholesalePackAmount != null ? wholesalePackAmount.intValue() : 1;
                            // Same pack rounding as the load callback: a stored 10 with pack 4
                            // becomes 8.
                            intValue = (intValue2 / intValue3) * intValue3;
                        }
                        Integer id = product.getId();
                        Integer valueOf = Integer.valueOf(intValue);

                        arrayList2.add(new Pair(id, new Pair(product, valueOf)));
                    } else {
                        // Replace the cart contents with the reloaded quantities
                        Map map = MapsKt.toMutableMap(MapsKt.toMap(arrayList2));

                        // The whole map is swapped. Cart entries whose id is in no loaded mix are
                        // dropped, products not in the cart enter with count zero, and an id
                        // repeated across mixes keeps its last pair.
                        cartManager.cartItems = map;
                        viewModel.save();
                        CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
                        Context context = CaltanorApplication.Accessors.getAppContext();
                        Intrinsics.checkNotNullParameter(context, "context");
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
            // Runs on both success and failure, so callers always learn the reload finished.
            onComplete.invoke();
            return Unit.INSTANCE;
        }
    }
