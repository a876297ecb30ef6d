/*
 * Applies cart problems reported by a server check to the shared CartManager cart and to the
 * MixCache mixes, and returns their error messages in input order. Each problem's action ordinal
 * picks the work. The first enum constant removes the item. The second swaps in a fixed item,
 * capped at stock, and writes it into the matching mixes. Any other ordinal changes nothing but
 * still adds its message. A null input list yields an empty list.
 */
package app.api.callbacks;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.caltanor.model.CartCheckingProblem;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;

import app.catalog.MixCache;
import app.cart.CartManager;

public final class CartProblemResolver {
    public static boolean resolving;

    public static final List<String> resolveCartProblems(List<? extends CartCheckingProblem> cartProblems) {
        CartManager.Companion companion = CartManager.Companion;
        // Starts as the empty list, so a null input returns it unchanged; it is replaced by the
        // collected messages only when a list is given.
        List listOfProblemsMessage = CollectionsKt.emptyList();
        if (cartProblems != null) {
            // Presized to the number of problems, since one message is added per problem.
            ArrayList resolvingMessages = new ArrayList(CollectionsKt.collectionSizeOrDefault(cartProblems, 10));
            for (CartCheckingProblem cartCheckingProblem : cartProblems) {
                switch (cartCheckingProblem.getAction().ordinal()) {
                    case 0: {
                        // drop the item from the cart and from the cached mixes
                        Product product = null;
                        CartManager cartManager = companion.getInstance();
                        Integer itemIdToRemove = cartCheckingProblem.getItemIdToRemove();
                        // A null item id falls back to 0, so the lookup then targets key 0. If no
                        // cart entry has that key, nothing is removed.
                        long itemId = itemIdToRemove != null ? itemIdToRemove.intValue() : 0L;
                        Pair<Product, Integer> cartItem = cartManager.cartItems.get((int) itemId);
                        if (cartItem != null) {
                            product = cartItem.getFirst();
                        }
                        // The cart and MixCache are changed only when the cart actually holds the
                        // id.
                        if (product != null) {
                            companion.getInstance().removeItem(product);
                            MixCache.instance.removeProduct(product);
                        }
                        break;
                    }
                    case 1: {
                        // replace the item by its fixed version, limited to the available stock
                        Product productToChange = cartCheckingProblem.getFixedItem();
                        Intrinsics.checkNotNullParameter(productToChange, "productToChange");
                        CartManager cartManager = companion.getInstance();
                        Intrinsics.checkNotNullParameter(productToChange, "product");
                        int id = productToChange.getId();
                        Pair<Product, Integer> find = cartManager.cartItems.get(id);
                        Integer quantity;
                        // This is the current cart quantity for the fixed item's id, or 0 when the
                        // id is not in the cart or its quantity is null.
                        int newSize = find != null && (quantity = find.getSecond()) != null ? quantity : 0;
                        // Caps the quantity at stock: with 5 in the cart and stock 3, the entry is
                        // stored with 3; an item not yet in the cart is stored with 0.
                        int minQty = (int) Math.min(newSize, productToChange.getStock());
                        cartManager.cartItems.remove(Integer.valueOf(id));
                        cartManager.cartItems.put(id, new Pair<>(productToChange, Integer.valueOf(minQty)));
                        // save runs right after the cart change and before any mix list is
                        // touched.
                        cartManager.save();
                        // Both the product's own section and section 0 of MixCache.mixesByMarket
                        // are updated; when the section id is itself 0, the same list is processed
                        // twice.
                        int[] sections = {productToChange.getSectionId(), 0};
                        for (int section : sections) {
                            List<Mix> sectionMixes = MixCache.mixesByMarket.get(section);
                            if (sectionMixes != null) {
                                Mix mix;
                                Iterator<Mix> mixIterator = sectionMixes.iterator();
                                // Finds the first mix whose products contain one equal to the
                                // fixed item, by Product.equals. mix stays null when none does,
                                // and the section is then left as it is.
                                while (true) {
                                    if (!mixIterator.hasNext()) {
                                        mix = null;
                                        break;
                                    }
                                    mix = mixIterator.next();
                                    if (mix.getProducts().contains(productToChange)) {
                                        break;
                                    }
                                }
                                Mix mix2 = mix;
                                if (mix2 != null) {
                                    List<Product> products = mix2.getProducts();
                                    ArrayList<Product> updatedProducts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
                                    for (Product item : products) {
                                        // Each element equal to the fixed product is replaced by
                                        // it, and the others are kept in place.
                                        updatedProducts.add(Intrinsics.areEqual(item, productToChange) ? productToChange : item);
                                    }
                                    mix2.setProducts(updatedProducts);
                                    Map<Integer, List<Mix>> map = MixCache.mixesByMarket;
                                    List<Mix> list = MixCache.mixesByMarket.get(section);
                                    Object mixesUpdatedByCart;
                                    // The list is read again from the map. If it is absent, the
                                    // section is set to the message list, which is still the empty
                                    // list at this point.
                                    if (list != null) {
                                        ArrayList<Mix> updatedMixes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                                        for (Mix sectionMix : list) {
                                            // Every mix in the section that holds the product gets
                                            // the fixed item, not only the first one found.
                                            if (sectionMix.getProducts().contains(productToChange)) {
                                                ArrayList<Product> mixProducts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sectionMix.getProducts(), 10));
                                                for (Product item : sectionMix.getProducts()) {
                                                    mixProducts.add(Intrinsics.areEqual(item, productToChange) ? productToChange : item);
                                                }
                                                sectionMix.setProducts(mixProducts);
                                            }
                                            updatedMixes.add(sectionMix);
                                        }
                                        mixesUpdatedByCart = updatedMixes;
                                    } else {
                                        mixesUpdatedByCart = listOfProblemsMessage;
                                    }
                                    // Writes the rebuilt list back under the same section key.
                                    map.put(section, (List) mixesUpdatedByCart);
                                }
                            }
                        }
                        break;
                    }
                }
                // Every problem adds its message here, whatever its action, so the messages line
                // up with the input.
                resolvingMessages.add(cartCheckingProblem.getErrorMessage());
            }
            listOfProblemsMessage = resolvingMessages;
        }
        return listOfProblemsMessage;
    }
}
