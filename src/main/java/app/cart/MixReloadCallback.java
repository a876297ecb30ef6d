package app.cart;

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

import o0.m;
import o0.r.b.p;
import o0.r.c.i;
import o0.r.c.j;

/**
 * Rebuilds the cart from the reloaded mixes, keeping each product's current cart quantity.
 */
public final class MixReloadCallback extends j implements p<List<? extends Mix>, String, m> {
        public final CartManager viewModel;
        public final o0.r.b.a onComplete;

        public MixReloadCallback(CartManager cartManager, o0.r.b.a aVar) {
            super(2);
            this.viewModel = cartManager;
            this.onComplete = aVar;
        }

        @Override
        public m b(List<? extends Mix> list, String str) {
            i.e(list, "mixes");
            // A non-null str leaves the cart, the save and the toast untouched; onComplete still
            // runs below.
            if (str == null) {
                ArrayList arrayList = new ArrayList();
                for (Mix mix : list) {
                    o0.n.e.a(arrayList, mix.getProducts());
                }
                CartManager cartManager = this.viewModel;
                int capacity = c0.n.a.a.b.a.l.a.l(arrayList, 10);
                ArrayList arrayList2 = new ArrayList(capacity);
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Product product = (Product) it.next();
                        o0.f fVar = (o0.f) viewModel.cartItems.get(product.getId());
                        Integer num = fVar != null ? (Integer) fVar.d : null;
                        // Products not already in the cart get quantity 0.
                        int intValue = num != null ? num.intValue() : 0;
                        if (viewModel.wholesaleMode) {
                            int intValue2 = intValue;
                            Integer wholesalePackAmount = product.getWholesalePackAmount();
                            int intValue3 = wholesalePackAmount != null ? wholesalePackAmount.intValue() : 1;
                            // Wholesale mode rounds down to whole packs: 7 with a pack of 3
                            // becomes 6; a missing pack amount counts as 1.
                            intValue = (intValue2 / intValue3) * intValue3;
                        }
                        Integer id = product.getId();
                        Integer valueOf = Integer.valueOf(intValue);

                        arrayList2.add(new o0.f(id, new o0.f(product, valueOf)));
                    } else {
                        // Replace the cart contents with the reloaded quantities
                        Map map = o0.n.e.E(o0.n.e.z(arrayList2));

                        // The whole map is replaced, so cart items not in any reloaded mix are
                        // dropped.
                        cartManager.cartItems = map;
                        viewModel.save();
                        CaltanorApplication.Accessors accessors = CaltanorApplication.accessors;
                        Context context = CaltanorApplication.Accessors.getAppContext();
                        i.e(context, "context");
                        Toast toast = ToastHolder.toast;
                        // The previous toast is cancelled so the new message is shown at once.
                        if (toast != null) {
                            toast.cancel();
                        }
                        ToastHolder.toast = null;
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast makeText = Toast.makeText(context, "Seu carrinho está pronto, vamos às compras!", 1);
                        ToastHolder.toast = makeText;
                        if (makeText != null) {
                            makeText.show();
                        }
                        break;
                    }
                }
            }
            // Runs on both success and error.
            onComplete.invoke();
            return m.a;
        }
    }
