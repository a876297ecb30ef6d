/*
 * Shows each cart product as a row in a RecyclerView, reading all data from the CartManager
 * singleton rather than from a list held by the adapter. getItemCount asks CartManager for the
 * count, while onBindViewHolder sorts the cart items with ProductDescriptionComparator on every
 * bind and takes the entry at the row's position, so the two must agree on how many items exist.
 * Each bind sets every view and listener in both branches of each condition, because a recycled
 * row keeps whatever the previous product left on it. Taps on add, remove, preferences and title
 * are passed to four optional callbacks.
 */
package app.adapters

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartManager
import app.cart.ProductDescriptionComparator
import app.catalog.MixCache
import app.util.PorterDuffMode
import app.util.applyColorFilter
import app.util.formatPrice
import app.util.priceContentDescription
import com.bumptech.glide.Glide
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.model.mixes.Product
import caltanor.fgl.com.vasconcelos.R

/**
 * Every callback is nullable and invoked with ?., so passing null makes the matching tap do
 * nothing.
 */
class CartProductAdapter(val onAddClick: ((Product) -> Unit)?, val onRemoveClick: ((Product) -> Unit)?, val onPreferencesClick: ((Product) -> Unit)?, val onTitleClick: ((Product) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come only from onCreateViewHolder, so the cast holds; any other holder type
        // would throw ClassCastException.
        val viewHolder = holder as ProductItemViewHolder
        val cartManager = CartManager.getInstance()

        // The cart values are sorted again on every bind and indexed by position, and each value
        // is a pair whose first element is the product. For example, with three items the row at
        // position 2 shows the third product in description order. The position must be below the
        // number of cartItems values, or the indexing throws.
        val mixProductPair = cartManager.cartItems.values.sortedWith(ProductDescriptionComparator())[position]
        val mode = PorterDuffMode.SRC_ATOP
        val product = mixProductPair.first
        val amount = product.getAmountInCart()
        val imageView = viewHolder.customView.findViewById<ImageView>(R.id.productImageView)
        // Glide loads the product image with the application context and falls back to the
        // no_photo drawable when the load fails.
        Glide.with(CaltanorApplication.Accessors.getAppContext())
                .load(product.imageUrl)
                .error(R.drawable.no_photo)
                .into(imageView)
        val amountTextView = viewHolder.customView.findViewById<TextView>(R.id.amountTextView)
        amountTextView.text = amount.toString()
        val descriptionTextView = viewHolder.customView.findViewById<TextView>(R.id.descriptionTextView)
        descriptionTextView.text = product.description
        val priceTextView = viewHolder.customView.findViewById<TextView>(R.id.priceTextView)
        priceTextView.text = formatPrice(product.getPrice())
        val priceTextView2 = viewHolder.customView.findViewById<TextView>(R.id.priceTextView)
        // The price text and its accessibility description are both derived from the same
        // getPrice() value, so they stay in step.
        priceTextView2.contentDescription = priceContentDescription(product.getPrice())
        val totalPriceTextView = viewHolder.customView.findViewById<TextView>(R.id.totalPriceTextView)
        // The row total comes from getTotalInCart(), so it is separate from the unit price shown
        // above.
        totalPriceTextView.text = formatPrice(product.getTotalInCart())
        val totalPriceTextView2 = viewHolder.customView.findViewById<TextView>(R.id.totalPriceTextView)
        totalPriceTextView2.contentDescription = priceContentDescription(product.getTotalInCart())
        Glide.with(CaltanorApplication.Accessors.getAppContext())
                .load(product.imageUrl)
                .error(R.drawable.no_photo)
                .into(imageView)
        // The badge is shown only when getOfferCRM() returns a non-null value; otherwise it is
        // hidden so a recycled row does not keep the previous row's badge.
        if (product.getOfferCRM() != null) {
            val crmBadgeImageView =  viewHolder.customView.findViewById<ImageView>(R.id.crmBadgeImageView)
            crmBadgeImageView.visibility = View.VISIBLE
        } else {
            val crmBadgeImageView = viewHolder.customView.findViewById<ImageView>(R.id.crmBadgeImageView)
            crmBadgeImageView.visibility = View.GONE
        }
        // The per-kilo label is shown only when the kilogram price is positive; a zero or negative
        // price hides it.
        if (product.getKilogramPrice() > 0) {
            val amountInKiloTextView = viewHolder.customView.findViewById<TextView>(R.id.amountInKiloTextView)
            amountInKiloTextView.visibility = View.VISIBLE
            val amountInKiloTextView2 = viewHolder.customView.findViewById<TextView>(R.id.amountInKiloTextView)
            amountInKiloTextView2.text = product.getAmountInKiloString()
            // A non-null category color is a string that Color.parseColor must accept, such as
            // "#FF0000"; any other string throws IllegalArgumentException. A null color falls back
            // to the app_color resource.
            val categoryColor = MixCache.instance.colorForCategory(product.categoryId)
            val drawable: Drawable
            val color: Int
            if (categoryColor != null) {
                drawable = viewHolder.customView.findViewById<TextView>(R.id.amountInKiloTextView)
                        .background
                color = Color.parseColor(categoryColor)
            } else {
                drawable = viewHolder.customView.findViewById<TextView>(R.id.amountInKiloTextView)
                        .background
                color = ContextCompat.getColor(viewHolder.customView.context, R.color.app_color)
            }
            // The chosen color tints the label's background drawable with SRC_ATOP.
            drawable.applyColorFilter(color, mode)
        } else {
            val amountInKiloTextView = viewHolder.customView.findViewById<TextView>(R.id.amountInKiloTextView)
            amountInKiloTextView.visibility = View.GONE
        }
        if (product.promotionId != null) {
            val promotionContainer = viewHolder.customView.findViewById<LinearLayout>(R.id.promotionContainer)
            promotionContainer.visibility = View.VISIBLE
            // The order of this list matters: indices 0 to 3 are the four label text views and
            // index 4 is the ellipsis image.
            val viewList: List<View> = listOf(viewHolder.customView.findViewById<TextView>(R.id.firstTextView),
                    viewHolder.customView.findViewById<TextView>(R.id.secondTextView),
                    viewHolder.customView.findViewById<TextView>(R.id.thirdTextView),
                    viewHolder.customView.findViewById<TextView>(R.id.fourthTextView),
                    viewHolder.customView.findViewById<ImageView>(R.id.ellipsisImageView))
            // Clearing the texts and hiding the ellipsis first removes labels left over from the
            // previous row that used this view.
            viewList.forEach { if (it is TextView) it.text = "" }
            viewList[4].visibility = View.GONE
            // Labels at indices 0 to 3 are written to the matching text views. The label at index
            // 4 is not shown as text; it only makes the ellipsis visible. For example,
            // ["A","B","C","D","E"] shows A to D followed by the ellipsis. When promotionLabels is
            // null, all four text views stay empty.
            product.promotionLabels?.withIndex()?.forEach {
                try {
                    if (it.index < 4) {
                        val view = viewList[it.index] as TextView
                        view.text = it.value
                    } else {
                        val view = viewList[it.index]
                        view.visibility = View.VISIBLE
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // labels beyond the available views are ignored
                }
            }
        } else {
            val promotionContainer = viewHolder.customView.findViewById<LinearLayout>(R.id.promotionContainer)
            promotionContainer.visibility = View.GONE
        }
        // A non-empty saved preference switches the button to the "added" text and icon; an empty
        // one restores the default text and icon.
        if (cartManager.getPreference(product).length > 0) {
            viewHolder.customView.findViewById<Button>(R.id.addPreferencesButton).setText(R.string.added_prefs)
            viewHolder.customView.findViewById<Button>(R.id.addPreferencesButton).setCompoundDrawablesWithIntrinsicBounds(R.drawable.added_prefs, 0, 0, 0)
        } else {
            viewHolder.customView.findViewById<Button>(R.id.addPreferencesButton).setText(R.string.addPrefText)
            viewHolder.customView.findViewById<Button>(R.id.addPreferencesButton).setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_prefs, 0, 0, 0)
        }
        // Preferences are looked up by product id, and the pair's first value holds the
        // required-option answer. A missing entry counts as empty and hides the label.
        val pair = cartManager.itemPreferences.get(product.id)
        val requiredPreferences: String = pair?.first ?: ""
        if (requiredPreferences.isNotEmpty()) {
            val preferencesTextField = viewHolder.customView.findViewById<TextView>(R.id.requiredPreferencesTextView)
            preferencesTextField.visibility = View.VISIBLE
            preferencesTextField.text = viewHolder.customView.context.getString(R.string.required_preferences, requiredPreferences)
            // The title is tappable only when a required-preferences answer exists.
            viewHolder.customView.findViewById<LinearLayout>(R.id.titleLinearLayout).setOnClickListener { onTitleClick?.invoke(product) }
        } else {
            val requiredPreferencesTextView = viewHolder.customView.findViewById<TextView>(R.id.requiredPreferencesTextView)
            requiredPreferencesTextView.visibility = View.GONE
            // Clearing the listener stops a recycled row from keeping the previous product's title
            // tap.
            viewHolder.customView.findViewById<LinearLayout>(R.id.titleLinearLayout).setOnClickListener(null)
        }
        // These listeners are reassigned on every bind so each lambda captures the product now
        // shown in the row, not an earlier one.
        viewHolder.customView.findViewById<ImageButton>(R.id.addButton).setOnClickListener { onAddClick?.invoke(product) }
        viewHolder.customView.findViewById<ImageButton>(R.id.removeButton).setOnClickListener { onRemoveClick?.invoke(product) }
        viewHolder.customView.findViewById<Button>(R.id.addPreferencesButton).setOnClickListener { onPreferencesClick?.invoke(product) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // The layout is inflated with the parent so it gets the parent's layout params, but
        // attachToRoot is false because RecyclerView attaches the row itself.
        val productView = inflater.inflate(R.layout.cart_product_recycler_item, parent, false)
        return ProductItemViewHolder(productView, onTitleClick, onAddClick, onRemoveClick, onPreferencesClick)
    }

    override fun getItemCount() : Int {
        // The count comes from CartManager, not from the sorted list built in onBindViewHolder.
        return CartManager.getInstance().getItemCount()
    }
}
