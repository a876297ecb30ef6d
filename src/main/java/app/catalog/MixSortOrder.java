/*
 * Lists the sort choices for mixes. Each choice carries a display label and maps itself onto a
 * MixComparator mode.
 */
package app.catalog;

import java.util.Comparator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

public enum MixSortOrder {
    ALPHABETICALLY_ASC("A-Z"),
    ALPHABETICALLY_DESC("Z-A"),
    PRICE_ASC("Menor Preço"),
    PRICE_DESC("Maior Preço"),;

    public final String label;

    MixSortOrder(final String label) {
        this.label = label;
    }

    public final List<Mix> sortMixes(final List<Mix> mixes) {
        Comparator<Mix> comparator;
        // The switch uses declaration order, so reordering the constants changes which comparator
        // each one gets. ALPHABETICALLY_DESC (ordinal 1) maps to mode 2, and PRICE_ASC (ordinal 2)
        // maps to mode 1.
        switch (this.ordinal()) {
            case 0:
                comparator = new MixComparator<>(0);
                break;
            case 1:
                comparator = new MixComparator<>(2);
                break;
            case 2:
                comparator = new MixComparator<>(1);
                break;
            case 3:
                comparator = new MixComparator<>(3);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // sortedWith returns a new list, keeps equal elements in their original order, and leaves
        // the argument list unchanged.
        return CollectionsKt.sortedWith(mixes, comparator);
    }
}
