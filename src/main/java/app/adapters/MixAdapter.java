/*
 * Shows a list of mixes in a RecyclerView. A mix with one product gets a single product card, and
 * a mix with several gets a horizontally snapping pager row. All pager rows share one
 * RecycledViewPool so their inner lists can reuse views. The display mode is stored here and
 * passed to every bind; onResult replaces it, and rows pick up the new mode on their next bind.
 * The selection and product-click callbacks are handed to the holders that raise them.
 */
package app.adapters;

import androidx.recyclerview.widget.PagerSnapHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

public final class MixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements app.adapters.ItemCallback {
    public LayoutMode displayMode;
    public final List<Mix> mixes;
    public final Function2<Mix, Integer, Unit> onMixSelected;
    public final Function1<Product, Unit> onProductClick;
    public final RecyclerView.RecycledViewPool viewPool;

    public MixAdapter(List<Mix> mixes, LayoutMode displayMode, Category category, Function2<? super Mix, ? super Integer, Unit> onMixSelected, Function1<? super Product, Unit> onProductClick) {
        this.mixes = mixes;
        this.displayMode = displayMode;
        this.onMixSelected = (Function2<Mix, Integer, Unit>) onMixSelected;
        this.onProductClick = (Function1<Product, Unit>) onProductClick;
        this.viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 2 for one-product mixes, and any other value builds the pager
        // row.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_view_pager_item, parent, false);
            return new ProductViewHolder(view, this.onMixSelected, this.onProductClick);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_recycler_item, parent, false);
        MixViewHolder mixViewHolder = new MixViewHolder(view);
        // A PagerSnapHelper makes the inner list settle on one page at a time; it is attached once
        // when the holder is created, not on each bind.
        new PagerSnapHelper().attachToRecyclerView((RecyclerView) mixViewHolder.rootView.findViewById(R.id.viewPager));
        return mixViewHolder;
    }

    @Override
    public void onResult(LayoutMode newDisplayMode) {
        // Only the field changes and no notify call is made here, so visible rows keep the old
        // mode until they are rebound.
        this.displayMode = newDisplayMode;
    }

    @Override
    public int getItemCount() {
        return this.mixes.size();
    }

    @Override
    public long getItemId(int position) {
        // Mix ids take effect as item ids only when the adapter has stable ids turned on.
        return this.mixes.get(position).getId();
    }

    // 2: mix with a single product, 3: mix with several products
    @Override
    public int getItemViewType(int position) {
        // A mix with an empty product list also yields 3 and gets the pager row.
        return this.mixes.get(position).getProducts().size() == 1 ? 2 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Mix mix = this.mixes.get(position);
        if (holder instanceof ProductViewHolder) {
            Product thumbProduct = mix.getThumbProduct();
            // When the mix has no thumb product, the card is not bound at all.
            if (thumbProduct != null) {
                ((ProductViewHolder) holder).bind(thumbProduct, mix, this.displayMode);
            }
        } else if (holder instanceof MixViewHolder) {
            ((MixViewHolder) holder).bind(mix, this.viewPool, this.displayMode, this.onMixSelected, this.onProductClick);
        }
    }
}
