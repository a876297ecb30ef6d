/*
 * A value pairing an optional category with an optional mix, compared by content, so two items
 * holding equal parts are equal and give the same hash.
 */
package app.adapters;

import java.util.Objects;

import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

public final class ProductSectionItem {
    public final Category category;
    public final Mix mix;

    // Each set bit of mask replaces the matching argument with null
    public ProductSectionItem(Category category, Mix mix, int mask) {
        Category category1 = (mask & 1) != 0 ? null : category;
        Mix mix1 = (mask & 2) != 0 ? null : mix;
        this.category = category1;
        this.mix = mix1;
    }

    /**
     * A mask of 3 sets both bits, so the default item has a null category and a null mix.
     */
    public ProductSectionItem() {
        this(null, null, 3);
    }

    @Override
    public boolean equals(Object other) {
        // A non-null category or mix is compared with its own equals; two nulls match.
        if (this != other) {
            if (other instanceof ProductSectionItem) {
                ProductSectionItem productSectionItem = (ProductSectionItem) other;
                if (Objects.equals(this.category, productSectionItem.category) && Objects.equals(this.mix, productSectionItem.mix)) return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Category category = this.category;
        // Each null part counts as 0 in the hash; for example, an item with no category hashes to
        // its mix's hash alone.
        int result = (category != null ? category.hashCode() : 0) * 31;
        Mix mix = this.mix;
        return result + (mix != null ? mix.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ProductSectionedAdapterItem(category=");
        builder.append(this.category);
        builder.append(", mix=");
        builder.append(this.mix);
        builder.append(")");
        return builder.toString();
    }
}
