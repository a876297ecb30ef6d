/*
 * Orders Mix objects by their thumb product's description or price, with the key and direction
 * chosen by mode. Kotlin's compareValues puts null before any value, so a mix with no thumb
 * product sorts first in ascending modes. The descending modes swap the arguments, which moves
 * such mixes last.
 */
package app.catalog;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class MixComparator<T> implements Comparator<T> {
    // 0: description ascending, 1: price ascending, 2: description descending, 3: price descending
    public final int mode;

    @Override
    public final int compare(T t, T t2) {
        switch (this.mode) {
            case 1: {
                // Elements must be Mix instances; anything else fails the cast with
                // ClassCastException.
                final Product product = ((Mix) t).getThumbProduct();
                final Product product2 = ((Mix) t2).getThumbProduct();
                // Prices are boxed so that a missing product compares as null. For example, null
                // against 10.0 gives a negative result.
                return ComparisonsKt.compareValues(product == null ? null : Double.valueOf(product.getPrice()), product2 == null ? null : Double.valueOf(product2.getPrice()));
            }
            case 2: {
                final Product product2 = ((Mix) t2).getThumbProduct();
                final Product product = ((Mix) t).getThumbProduct();
                // Descriptions compare in String's case-sensitive natural order, so "Zeta" sorts
                // before "alpha".
                return ComparisonsKt.compareValues(product2 == null ? null : product2.getDescription(), product == null ? null : product.getDescription());
            }
            case 3: {
                final Product product2 = ((Mix) t2).getThumbProduct();
                final Product product = ((Mix) t).getThumbProduct();
                return ComparisonsKt.compareValues(product2 == null ? null : Double.valueOf(product2.getPrice()), product == null ? null : Double.valueOf(product.getPrice()));
            }
            case 0: {
                final Product product = ((Mix) t).getThumbProduct();
                final Product product2 = ((Mix) t2).getThumbProduct();
                return ComparisonsKt.compareValues(product == null ? null : product.getDescription(), product2 == null ? null : product2.getDescription());
            }
            default:
                // Any mode outside 0 to 3 throws NullPointerException here, on the first
                // comparison rather than at construction.
                throw null;
        }
    }

    public MixComparator(final int n) {
        this.mode = n;
    }

}
