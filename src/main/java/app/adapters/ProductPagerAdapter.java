/*
 * Pages through the products of one mix, binding each with the same ProductViewHolder card used
 * for single-product mixes. The mix and display mode are held here and passed to every bind along
 * with the product at that position. The selection and product-click callbacks go to each created
 * holder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

public final class ProductPagerAdapter extends RecyclerView.Adapter {
    /**
     * The mode and mix are public and mutable; a change reaches visible pages only when they are
     * rebound.
     */
    public LayoutMode displayMode;
    public Mix mix;
    public final Function2<Mix, Integer, Unit> onMixSelected;
    public final Function1<Product, Unit> onProductClick;
    public final List<Product> products;

    public ProductPagerAdapter(List<Product> products, Mix mix, LayoutMode displayMode, Function2<? super Mix, ? super Integer, Unit> onMixSelected, Function1<? super Product, Unit> onProductClick) {
        this.products = products;
        this.mix = mix;
        this.displayMode = displayMode;
        this.onMixSelected = (Function2<Mix, Integer, Unit>) onMixSelected;
        this.onProductClick = (Function1<Product, Unit>) onProductClick;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public long getItemId(int position) {
        // Product ids serve as item ids only when the adapter has stable ids turned on.
        return this.products.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder builds only ProductViewHolder instances.
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        productViewHolder.bind(this.products.get(position), this.mix, this.displayMode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_item_view_pager_item, viewGroup, false);
        return new ProductViewHolder(view, this.onMixSelected, this.onProductClick);
    }
}
