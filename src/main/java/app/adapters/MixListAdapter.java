/*
 * Shows a sectioned list in which each ProductSectionItem is either a category header or a mix.
 * Headers use their own layout and show the category's display name. Mixes are drawn as in the
 * mix-only adapter: a single card for one product and a snapping pager row for several. All pager
 * rows share one RecycledViewPool. The display mode is kept here, replaced through onResult, and
 * handed to each bind.
 */
package app.adapters;

import androidx.recyclerview.widget.PagerSnapHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

public final class MixListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements app.adapters.ItemCallback {
    public LayoutMode displayMode;
    public final List<ProductSectionItem> items;
    public final Function2<Mix, Integer, Unit> onMixSelected;
    public final Function1<Product, Unit> onProductClick;
    public final RecyclerView.RecycledViewPool viewPool;

    public MixListAdapter(List<ProductSectionItem> items, LayoutMode displayMode, Function2<? super Mix, ? super Integer, Unit> onMixSelected, Function1<? super Product, Unit> onProductClick) {
        this.items = items;
        this.displayMode = displayMode;
        this.onMixSelected = (Function2<Mix, Integer, Unit>) onMixSelected;
        this.onProductClick = (Function1<Product, Unit>) onProductClick;
        this.viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the header and type 2 the single-product card. Types 3 and 0, where 0 is an
        // item with neither a category nor a mix, both fall through to the pager row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item_header, parent, false);
            return new SectionHeaderViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_view_pager_item, parent, false);
            return new ProductViewHolder(view, this.onMixSelected, this.onProductClick);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_recycler_item, parent, false);
            MixViewHolder mixViewHolder = new MixViewHolder(view);
            // The snap helper is attached once per created holder, so the inner list pages one
            // product at a time.
            new PagerSnapHelper().attachToRecyclerView((RecyclerView) mixViewHolder.rootView.findViewById(R.id.viewPager));
            return mixViewHolder;
        }
    }

    @Override
    public void onResult(LayoutMode newDisplayMode) {
        // Only the stored mode changes; rows already on screen show it only after they are
        // rebound.
        this.displayMode = newDisplayMode;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are whatever ProductSectionItem.hashCode returns, so two items with equal
        // hashes share an id.
        return this.items.get(position).hashCode();
    }

    // 1: section header, 2: mix with a single product, 3: mix with several products, 0: neither
    @Override
    public int getItemViewType(int position) {
        ProductSectionItem productSectionItem = this.items.get(position);
        int viewType = 1;
        // A non-null category takes priority, so an item that has both a category and a mix is
        // shown as a header.
        if (productSectionItem.category == null) {
            Mix mix = productSectionItem.mix;
            // For example, a mix with 1 product gives 2, a mix with 4 products gives 3, and a null
            // mix gives 0.
            viewType = mix != null ? mix.getProducts().size() == 1 ? 2 : 3 : 0;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductSectionItem productSectionItem = this.items.get(position);
        // Each branch reads the field its holder needs and skips binding when that field is null,
        // as when a type-0 item reaches the pager holder.
        if (holder instanceof SectionHeaderViewHolder) {
            Category category = productSectionItem.category;
            if (category != null) {
                SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
                TextView textView = (TextView) sectionHeaderViewHolder.view.findViewById(R.id.headerTextView);
                textView.setText(category.getDisplayName());
                TextView textView2 = (TextView) sectionHeaderViewHolder.view.findViewById(R.id.headerTextView);
                // 0 is View.VISIBLE, so the header text is made visible on every bind that has a
                // category.
                textView2.setVisibility(0);
            }
        } else if (holder instanceof ProductViewHolder) {
            Mix mix = productSectionItem.mix;
            if (mix != null) {
                Product thumbProduct = mix.getThumbProduct();
                // When the mix has no thumb product, the single-product card is left unbound.
                if (thumbProduct != null) {
                    ((ProductViewHolder) holder).bind(thumbProduct, mix, this.displayMode);
                }
            }
        } else if (holder instanceof MixViewHolder) {
            Mix mix2 = productSectionItem.mix;
            if (mix2 != null) {
                ((MixViewHolder) holder).bind(mix2, this.viewPool, this.displayMode, this.onMixSelected, this.onProductClick);
            }
        }
    }
}
