/*
 * Orders (product, value) pairs by product description using compareValues, which places a null
 * description before any non-null one.
 */
package app.cart;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductDescriptionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Product) ((Pair) t).getFirst()).getDescription(), ((Product) ((Pair) t2).getFirst()).getDescription());
    }
}
