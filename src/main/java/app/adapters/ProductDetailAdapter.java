package app.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util.CommonUtilsKt;
import app.util.PriceDescription;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Pages of ProductDetailActivity's pager: one page per product of the mix, with its photo,
 * description and price. The cart controls stay on the activity, which reads the product of the
 * current page from the same list.
 */
public final class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.PageViewHolder> {
    public final List<Product> products;
    /**
     * The category the detail screen was opened from.
     */
    public final Category category;

    public ProductDetailAdapter(List<Product> products, Category category) {
        this.products = products;
        this.category = category;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_page_item, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        Product product = this.products.get(position);

        Glide.with(holder.imageView).load(product.getImageUrl()).placeholder(R.drawable.no_photo)
                .error(R.drawable.no_photo).into(holder.imageView);
        holder.descriptionTextView.setText(product.getDescription());

        double price = product.getPrice();
        holder.priceTextView.setText(CommonUtilsKt.formatCurrency(price));
        holder.priceTextView.setContentDescription(PriceDescription.priceContentDescription(price));

        // An offer also shows the price before the offer, struck through. Set on both branches
        // because pages are recycled.
        if (product.isOffer() && product.getOriginalPrice() > price) {
            holder.originalPriceTextView.setText(CommonUtilsKt.formatCurrency(product.getOriginalPrice()));
            holder.originalPriceTextView.setPaintFlags(holder.originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceTextView.setVisibility(View.VISIBLE);
        } else {
            holder.originalPriceTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView descriptionTextView;
        public final TextView originalPriceTextView;
        public final TextView priceTextView;

        public PageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageView);
            this.descriptionTextView = view.findViewById(R.id.descriptionTextView);
            this.originalPriceTextView = view.findViewById(R.id.originalPriceTextView);
            this.priceTextView = view.findViewById(R.id.priceTextView);
        }
    }
}
