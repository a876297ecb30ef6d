/*
 * Fills one catalog product row or tile from a Product and its Mix, and wires its click,
 * add-button and drag gestures. bind() sets every view on each call, because recycled holders keep
 * the state of the product they showed before. Offer, CRM, free-delivery, per-kilo and promotion
 * sections each toggle their own views, and the display mode then adjusts the promotion
 * containers. The listeners hold this holder, so a mix click can report the current adapter
 * position.
 */
package app.adapters

import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.catalog.MixCache
import app.catalog.SessionCache
import app.ui.widget.ViewSnapshotShadow
import app.util.PorterDuffMode
import app.util.applyColorFilter
import app.util.toCurrencyString
import app.util.toCurrencyText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.model.Brand
import caltanor.fgl.com.caltanor.model.mixes.Mix
import caltanor.fgl.com.caltanor.model.mixes.Product
import caltanor.fgl.com.vasconcelos.R

/**
 * Both callbacks are optional; a click whose listener is null does nothing.
 */
class ProductViewHolder(
    private val customView: View,
    private val mixClickListener: ((Mix, Int) -> Unit)? = null,
    private val productClickListener: ((Product) -> Unit)? = null
) : RecyclerView.ViewHolder(customView) {

    /**
     * Must be called again whenever the holder is reused, since nothing here is reset elsewhere.
     * For a product that is an offer without free delivery, this shows the struck-through original
     * price, the bold offer-coloured price and an offer badge; for any other product it hides
     * these and restores the normal price style.
     */
    fun bind(product: Product, mix: Mix, displayMode: LayoutMode) {
        // The whole row reports the mix, while the list add button further down reports the
        // product.
        customView.setOnClickListener(ProductViewClickListener(this, mix))
        customView.findViewById<TextView>(R.id.priceTextView).text = product.price.toCurrencyString()
        customView.findViewById<TextView>(R.id.priceTextView).contentDescription = product.price.toCurrencyText()

        customView.findViewById<TextView>(R.id.shortDescriptionTextView).text =
            product.description

        customView.findViewById<TextView>(R.id.descriptionTextView).text = product.description

        // The main image loads through the application context, and the placeholder shows until it
        // arrives or if it fails.
        Glide.with(CaltanorApplication.Accessors.getAppContext()).load(product.imageUrl).placeholder(R.drawable.no_photo)
            .into(customView.findViewById<ImageView>(R.id.imageView))

        // Free delivery takes precedence, so a product that is both an offer and free-delivery
        // gets the plain price styling.
        if (product.isOffer && !product.hasFreeDelivery) {
            val bestOffer = product.highestPriorityOffer
            if (bestOffer != null) {
                // The current brand is read from the default preferences once and then cached
                val currentBrand = SessionCache.cachedBrand ?: try {
                    val ctx = CaltanorApplication.Accessors.getAppContext()
                    val prefs = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                    if (prefs.getString("CURRENT_BRAND_V7", "").isNullOrEmpty()) null else Gson().fromJson(prefs.getString("CURRENT_BRAND_V7", "") ?: "", Brand::class.java)?.also { SessionCache.cachedBrand = it }
                } catch (e: Exception) {
                    // A parse failure clears the cache and falls back to the built-in badges.
                    SessionCache.cachedBrand = null
                    null
                }
                // A brand image for the offer kind wins over the local drawables.
                val brandOfferImage = currentBrand?.offerImageForKind(bestOffer.kind)
                if (brandOfferImage != null) {
                    Glide.with(customView).load(brandOfferImage).into(customView.findViewById<ImageView>(R.id.offerBadgeImageView))
                } else {
                    // The kind "app_exclusive" gets its own badge; any other kind gets the generic
                    // offer badge.
                    val badgeDrawable = if (bestOffer.kind == "app_exclusive") R.drawable.app_exclusive_badge else R.drawable.offer_badge
                    customView.findViewById<android.widget.ImageView>(R.id.offerBadgeImageView).setImageDrawable(ContextCompat.getDrawable(customView.context, badgeDrawable))
                }
            } else {
                customView.findViewById<TextView>(R.id.originalPriceTextView).visibility = 8
                customView.findViewById<android.widget.ImageView>(R.id.offerBadgeImageView).setImageDrawable(ContextCompat.getDrawable(customView.context, R.drawable.offer_badge))
            }
            // The raw values here are the Android visibility constants: 0 is VISIBLE, 4 is
            // INVISIBLE and 8 is GONE.
            customView.findViewById<TextView>(R.id.originalPriceTextView).visibility = 0
            customView.findViewById<TextView>(R.id.originalPriceTextView).text =
                product.originalPrice.toCurrencyString()

            // The strike-through flag is ORed onto the existing paint flags rather than replacing
            // them.
            customView.findViewById<TextView>(R.id.originalPriceTextView).paintFlags =
                customView.findViewById<TextView>(R.id.originalPriceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            customView.findViewById<TextView>(R.id.priceTextView).setTextColor(ContextCompat.getColor(customView.context, R.color.offer_color))
            (customView.findViewById<TextView>(R.id.priceTextView)).setTypeface(null, Typeface.BOLD)

            customView.findViewById<android.widget.ImageView>(R.id.offerBadgeImageView).visibility = 0

        } else {
            // INVISIBLE rather than GONE keeps the original price's space, so the layout does not
            // shift between offer and non-offer items.
            customView.findViewById<TextView>(R.id.originalPriceTextView).visibility = 4
            customView.findViewById<android.widget.ImageView>(R.id.offerBadgeImageView).visibility = 8
            customView.findViewById<TextView>(R.id.priceTextView).setTextColor(ContextCompat.getColor(customView.context, R.color.app_color))
            customView.findViewById<TextView>(R.id.priceTextView).setTypeface(null, Typeface.NORMAL)
        }
        // A CRM offer shows its own badge in place of the offer badge
        run {
            // The block returns whichever badge must be hidden. With a CRM offer, the CRM badge is
            // shown and the offer badge is returned; without one, the CRM badge itself is
            // returned. The GONE assignment after the block applies to that returned view.
            if (product.offerCRM != null) {
                customView.findViewById<android.widget.ImageView>(R.id.crmBadgeImageView).visibility = View.VISIBLE
                customView.findViewById<android.widget.ImageView>(R.id.offerBadgeImageView)
            } else
                customView.findViewById<android.widget.ImageView>(R.id.crmBadgeImageView)
        }.visibility = View.GONE

        if (product.hasFreeDelivery) customView.findViewById<android.widget.ImageView>(R.id.freeDeliveryImageView).visibility = View.VISIBLE
        else customView.findViewById<android.widget.ImageView>(R.id.freeDeliveryImageView).visibility = View.GONE

        // A count of zero or less hides the cart quantity.
        if (product.amountInCart > 0) {
            customView.findViewById<TextView>(R.id.amountTextView).visibility = View.VISIBLE
            customView.findViewById<TextView>(R.id.amountTextView).text = product.amountInCart.toString()
        } else {
            customView.findViewById<TextView>(R.id.amountTextView).visibility = View.GONE
        }

        // Per-kilo info appears only for a positive kilogram price. For example, 4.5 shows the
        // currency string followed by "/Kg", and its spoken description uses "o Kilograma".
        if (product.kilogramPrice > 0.0) {

            customView.findViewById<TextView>(R.id.amountInKiloTextView).visibility = View.VISIBLE
            customView.findViewById<TextView>(R.id.priceInKiloTextView).visibility = View.VISIBLE

            customView.findViewById<TextView>(R.id.amountInKiloTextView).text =  product.amountInKiloString

            customView.findViewById<TextView>(R.id.priceInKiloTextView).text =
                "${product.kilogramPrice.toCurrencyString()}/Kg"
            customView.findViewById<TextView>(R.id.priceInKiloTextView).contentDescription =
                "${product.kilogramPrice.toCurrencyString()} o Kilograma"

            // The amount badge is tinted with the section's colour string from MixCache, parsed by
            // Color.parseColor, or with the app colour when that section has none.
            val colorInString = MixCache.instance.colorForCategory(product.sectionId)
            if (colorInString != null) customView.findViewById<TextView>(R.id.amountInKiloTextView).background.applyColorFilter(
                Color.parseColor(colorInString),
                PorterDuffMode.SRC_ATOP
            )
            else customView.findViewById<TextView>(R.id.amountInKiloTextView).background.applyColorFilter(
                ContextCompat.getColor(customView.context, R.color.app_color),
                PorterDuffMode.SRC_ATOP
            )
        } else {
            customView.findViewById<TextView>(R.id.amountInKiloTextView).visibility = View.GONE
            customView.findViewById<TextView>(R.id.priceInKiloTextView).visibility = View.GONE
        }

        // Both promotion containers are shown here; the display-mode block below then hides the
        // one that does not belong to the current mode.
        if (product.promotionId != null) {
            customView.findViewById<LinearLayout>(R.id.promotionContainer).visibility = View.VISIBLE
            customView.findViewById<LinearLayout>(R.id.listPromoContainer).visibility = View.VISIBLE

            val tvPromotionItems = listOf<View>(
                customView.findViewById(R.id.tvUm),
                customView.findViewById(R.id.tvDois),
                customView.findViewById(R.id.tvTres),
                customView.findViewById(R.id.tvQuatro),
                customView.findViewById(R.id.tvCinco))
            // All five slots are hidden first, so only as many slots as there are labels become
            // visible.
            tvPromotionItems.forEach { it.visibility = View.GONE }
            product.promotionLabels?.forEachIndexed { index, text ->
                try {
                    tvPromotionItems[index].visibility = View.VISIBLE
                    // Only the first four slots are text views; the last one is an image
                    if (index < 4) (tvPromotionItems[index] as TextView).text = text
                } catch (e: ArrayIndexOutOfBoundsException) { }
            }
        } else {
            customView.findViewById<LinearLayout>(R.id.promotionContainer).visibility = View.GONE
            customView.findViewById<LinearLayout>(R.id.listPromoContainer).visibility = View.GONE
        }

        // In list mode the list info and list promotion container are used and the other promotion
        // container is hidden. In any other mode both list containers are hidden, leaving only the
        // container shown above.
        if (displayMode == LayoutMode.LIST) {
            customView.findViewById<LinearLayout>(R.id.listInfoContainer).visibility = View.VISIBLE

            // The add button reports the product rather than the mix, so it goes to
            // productClickListener.
            customView.findViewById<android.widget.ImageButton>(R.id.listAddButton).setOnClickListener(ProductViewClickListener(this, product))

            if (product.promotionId != null) {
                customView.findViewById<LinearLayout>(R.id.listPromoContainer).visibility = View.VISIBLE
                customView.findViewById<LinearLayout>(R.id.promotionContainer).visibility = View.GONE

                val tvPromotionListItems = listOf<View>(
                    customView.findViewById(R.id.tvUmL),
                    customView.findViewById(R.id.tvDoisL),
                    customView.findViewById(R.id.tvTresL),
                    customView.findViewById(R.id.tvQuatroL),
                    customView.findViewById(R.id.tvCincoL))
                tvPromotionListItems.forEach { it.visibility = View.GONE }
                product.promotionLabels?.forEachIndexed { index, text ->
                    try {
                        tvPromotionListItems[index].visibility = View.VISIBLE
                        if (index < 4) (tvPromotionListItems[index] as TextView).text = text
                    } catch (e: ArrayIndexOutOfBoundsException) { }
                }
            } else {
                customView.findViewById<LinearLayout>(R.id.listPromoContainer).visibility = View.GONE
                customView.findViewById<LinearLayout>(R.id.promotionContainer).visibility = View.GONE
            }
        } else {
            customView.findViewById<LinearLayout>(R.id.listPromoContainer).visibility = View.GONE
            customView.findViewById<LinearLayout>(R.id.listInfoContainer).visibility = View.GONE
        }
        // A long press starts a drag of the product image, with the product's JSON as plain-text
        // clip data labelled "product".
        customView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val imageView = customView.findViewById<android.widget.ImageView>(R.id.imageView)
                val data = ClipData.newPlainText("product", product.toJson())
                val dragShadow = ViewSnapshotShadow(imageView, customView.context)
                // startDragAndDrop exists from API 24 (N); older devices use startDrag, which
                // takes the same arguments.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageView.startDragAndDrop(data, dragShadow, null, 0)
                } else {
                    imageView.startDrag(data, dragShadow, null, 0)
                }

                // Returning true consumes the long press, so no regular click follows it.
                return true
            }
        })
    }

    /**
     * One listener type serves both targets, and the runtime type of the payload decides which
     * callback fires. A payload that is neither a Mix nor a Product is ignored.
     */
    private class ProductViewClickListener(private val holder: ProductViewHolder, private val payload: Any): View.OnClickListener {
        override fun onClick(v: View?) {
            when (payload) {
                is Mix -> {
                    // The adapter position is passed only when the mix holds more than one
                    // product; a mix with one or no products always reports 0.
                    holder.mixClickListener?.invoke(payload, if (payload.products.size > 1) holder.adapterPosition else 0)
                }
                is Product -> {
                    holder.productClickListener?.invoke(payload)
                }
            }
        }
    }
}
