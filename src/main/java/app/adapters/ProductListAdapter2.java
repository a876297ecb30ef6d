/*
 * Binds product list entries to rows showing a description, the name of the client who last
 * changed the entry, the amount, an optional weight and an image, plus add and remove buttons.
 * Both buttons get a ProductItemClickListener built from the holder and the item; it is created
 * with 0 on the add button and 1 on the remove button. The holder carries the add and remove
 * callbacks passed to the constructor. The image is drawn at reduced opacity only when
 * availability is explicitly false.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.ProductListItem;
import caltanor.fgl.com.vasconcelos.R;
import unnamed.ProductItemClickListener;

public final class ProductListAdapter2 extends RecyclerView.Adapter {

    public final List<ProductListItem> items;

    public final Function1<ProductListItem, Unit> onAddClick;

    public final Function1<ProductListItem, Unit> onRemoveClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_list_item_recycler_item, viewGroup, false);
        // The add and remove callbacks land in the holder's onItemClick and onItemLongClick
        // fields, in that order.
        return new ProductListItemViewHolder(view, this.onAddClick, this.onRemoveClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductListItemViewHolder productListItemViewHolder = (ProductListItemViewHolder) viewHolder;
        ProductListItem productListItem = this.items.get(position);
        // Every view is looked up by id on each bind; nothing is cached in the holder.
        TextView textView = (TextView) productListItemViewHolder.view.findViewById(R.id.descriptionTextView);
        textView.setText(productListItem.getDescription());
        TextView textView2 = (TextView) productListItemViewHolder.view.findViewById(R.id.authorTextView);
        // The label prefix is a literal string, not a string resource.
        StringBuilder authorText = new StringBuilder("Alterado por: ");
        authorText.append(productListItem.getClientName());
        textView2.setText(authorText.toString());
        TextView textView3 = (TextView) productListItemViewHolder.view.findViewById(R.id.currentAmountTextView);
        textView3.setText(String.valueOf(productListItem.getAmount()));
        Number amountInKilo = productListItem.getAmountInKilo();
        if (amountInKilo != null) {
            amountInKilo.doubleValue();
            TextView textView4 = (TextView) productListItemViewHolder.view.findViewById(R.id.amountInKiloTextView);
            textView4.setText(productListItem.getAmountInKiloString());
        }
        // A recycled row must not keep the weight of the item it showed before.
        if (amountInKilo == null) {
            ((TextView) productListItemViewHolder.view.findViewById(R.id.amountInKiloTextView)).setText("");
        }
        // Glide is given the application context, so the image request follows the application's
        // lifecycle rather than an activity's.
        CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
        ((RequestBuilder) Glide.with(CaltanorApplication.Accessors.getAppContext()).load(productListItem.getImageUrl()).placeholder(R.drawable.no_photo)).into((ImageView) productListItemViewHolder.view.findViewById(R.id.itemImageView));
        ((ImageButton) productListItemViewHolder.view.findViewById(R.id.addButton)).setOnClickListener(new ProductItemClickListener(0, productListItemViewHolder, productListItem));
        ((ImageButton) productListItemViewHolder.view.findViewById(R.id.removeButton)).setOnClickListener(new ProductItemClickListener(1, productListItemViewHolder, productListItem));
        // Alpha 255 is opaque and 63 is about a quarter. The dimmed value is used only when
        // availability is exactly Boolean.FALSE, so a null availability still draws fully opaque.
        ImageView imageView = (ImageView) productListItemViewHolder.view.findViewById(R.id.itemImageView);
        // Unavailable items are shown dimmed.
        imageView.setImageAlpha(!Intrinsics.areEqual(productListItem.getAvailable(), Boolean.FALSE) ? 255 : 63);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ProductListAdapter2(List<ProductListItem> items, Function1<? super ProductListItem, Unit> onAddClick, Function1<? super ProductListItem, Unit> onRemoveClick) {
        this.items = items;
        this.onAddClick = (Function1<ProductListItem, Unit>) onAddClick;
        this.onRemoveClick = (Function1<ProductListItem, Unit>) onRemoveClick;
    }
}
