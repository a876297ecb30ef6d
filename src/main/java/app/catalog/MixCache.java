/*
 * Holds process-wide catalog state in static fields: mixes grouped by integer key, the selected
 * market and filter id, a sort order, categories, and paging and display markers. currentMixes
 * derives the visible list from those fields on each call. removeProduct replaces the affected key
 * buckets with new lists rather than editing them, and reset clears the selection and cached
 * mixes. Every caller, including those going through the shared instance, reads and writes the
 * same static fields, so a change made by one is seen by all.
 */
package app.catalog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class MixCache {
    public static Integer filterId = null;
    public static final MixCache instance = new MixCache();
    public static MixSortOrder filter = null;
    /**
     * Key 0 is the bucket read when no market is selected, and removeProduct searches it too.
     */
    public static Map<Integer, List<Mix>> mixesByMarket = new LinkedHashMap();
    public static Integer marketId = null;
    public static int pageNumber;
    public static List<Category> categories = CollectionsKt.emptyList();
    /**
     * The category whose tabs and colours were applied last; they are rebuilt only when the
     * category changes. -1 until the first category is shown.
     */
    public static int currentCategoryId = -1;
    /**
     * Mixes kept from the last load; set to null when the selected subcategory changes so that a
     * reload does not reuse the previous subcategory's results.
     */
    public static List<Mix> cachedData = null;

    /**
     * Scans categories in order and returns the colour of the first one whose id matches; it
     * returns null when none matches, including when the list is empty.
     */
    public final String colorForCategory(int categoryId) {

        Iterator<Category> it = categories.iterator();

        while (true) {
            if (!it.hasNext()) {
                // not found
                return null;
            }

            Category category = it.next();
            if (category.getId() == categoryId) {
                return category.getColor();
            }
        }
    }

    /**
     * Leaves filter, pageNumber, currentCategoryId and cachedData as they were.
     */
    public final void reset() {
        marketId = null;
        filterId = null;
        mixesByMarket = new LinkedHashMap();
        categories = CollectionsKt.emptyList();
    }

    public final List<Mix> currentMixes() {
        List<Mix> empty = CollectionsKt.emptyList();

        try {
            Integer currentMarket = marketId;
            // A null marketId reads bucket 0, and a missing bucket becomes an empty list.
            List<Mix> mixes = mixesByMarket.get(currentMarket == null ? 0 : currentMarket.intValue());
            if (mixes == null) {
                mixes = empty;
            }
            Integer currentFilter = filterId;
            if (currentFilter != null) {
                int intValue = currentFilter.intValue();
                ArrayList filtered = new ArrayList();
                for (Object next : mixes) {
                    Product thumbProduct = ((Mix) next).getThumbProduct();
                    // A mix without a thumb product compares null against a non-null filterId and
                    // is dropped. Example: filterId 7 keeps a mix whose thumb product has filter
                    // id 7 and drops one with 3 or with no thumb product.
                    if (Intrinsics.areEqual(thumbProduct == null ? null : Integer.valueOf(thumbProduct.getFilterId()), filterId)) {
                        filtered.add(next);
                    }
                }
                mixes = filtered;
            }
            MixSortOrder mixSortOrder = filter;
            // The sort, if set, runs after filtering; any exception during lookup, filtering or
            // sorting yields an empty list instead.
            return mixSortOrder == null ? mixes : mixSortOrder.sortMixes(mixes);
        } catch (Exception e) {
            return empty;
        }
    }

    /**
     * Removes the product from the first mix that contains it, both in the bucket keyed by the
     * product's section id and in bucket 0; a null product throws at once.
     */
    public final void removeProduct(Product product) {
        Object obj;
        Intrinsics.checkNotNullParameter(product, "productToRemove");
        // If the section id is itself 0, bucket 0 is processed twice, so a second mix holding the
        // product there is also cleaned.
        for (int key : new int[]{product.getSectionId(), 0}) {
            List<Mix> list = mixesByMarket.get(Integer.valueOf(key));
            if (list != null) {
                Iterator<Mix> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        obj = it.next();
                        if (((Mix) obj).getProducts().contains(product)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Mix mix = (Mix) obj;
                if (mix != null) {
                    // Drops every product equal to the removed one, so duplicates in the same mix
                    // go too. Example: [A, B, A] minus A leaves [B].
                    ArrayList<Product> remaining = new ArrayList<>();
                    for (Product item : mix.getProducts()) {
                        if (!Intrinsics.areEqual(item, product)) {
                            remaining.add(item);
                        }
                    }
                    mix.setProducts(remaining);
                    // A mix left with no products is removed from the bucket by id; otherwise
                    // every entry with the same id is replaced by the updated mix.
                    if (mix.getProducts().isEmpty()) {
                        // drop the now empty mix
                        List<Mix> updated = null;
                        Map<Integer, List<Mix>> map = mixesByMarket;
                        Integer mapKey = Integer.valueOf(key);
                        List<Mix> current = mixesByMarket.get(Integer.valueOf(key));
                        if (current != null) {
                            updated = new ArrayList<>();
                            for (Mix item : current) {
                                if (item.getId() != mix.getId()) {
                                    updated.add(item);
                                }
                            }
                        }
                        if (updated == null) {
                            updated = CollectionsKt.emptyList();
                        }
                        // The bucket gets a new list instead of an edited one, so callers holding
                        // the old list keep seeing it unchanged.
                        map.put(mapKey, updated);
                    } else {
                        // replace mixes sharing the updated mix's id with the updated mix
                        List<Mix> updated = null;
                        Map<Integer, List<Mix>> map = mixesByMarket;
                        Integer mapKey = Integer.valueOf(key);
                        List<Mix> current = mixesByMarket.get(Integer.valueOf(key));
                        if (current != null) {
                            updated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(current, 10));
                            for (Mix item : current) {
                                if (item.getId() == mix.getId()) {
                                    item = mix;
                                }
                                updated.add(item);
                            }
                        }
                        if (updated == null) {
                            updated = CollectionsKt.emptyList();
                        }
                        map.put(mapKey, updated);
                    }
                }
            }
        }
    }
}
