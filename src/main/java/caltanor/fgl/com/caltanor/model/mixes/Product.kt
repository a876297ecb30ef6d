/*
 * Holds a catalogue product read from JSON with Gson and works out its display prices and cart
 * totals. getPrice starts from the highest-priority offer or the stored price, lets a CRM offer
 * looked up by barcode in OfferRepository override it, and scales the result for wholesale packs.
 * getTotalInCart uses getItemTotalPrice and getPromotionalTotalPrice to apply the promotion
 * discount table. Every result reads shared state at call time: CartManager's cart contents and
 * wholesale mode, and the CRM company in SessionCache.
 */
package caltanor.fgl.com.caltanor.model.mixes

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import app.cart.CartManager
import app.catalog.OfferRepository
import app.catalog.SessionCache
import caltanor.fgl.com.caltanor.enums.CRMCompany
import caltanor.fgl.com.caltanor.enums.KindForPromotionCalculation
import caltanor.fgl.com.caltanor.model.ItemPreferenceOptions
import caltanor.fgl.com.caltanor.model.PromotionTableRow
import caltanor.fgl.com.caltanor.model.crm.OfferCRM
import org.json.JSONObject

@Keep
class Product(
    var id: Int,
    @SerializedName(value = "bar_code") var barcode: String,
    @SerializedName(value = "description") var description: String?,
    @SerializedName(value = "category_id") var categoryId: Int,
    @SerializedName(value = "section_id") var sectionId: Int = 0,
    @SerializedName(value = "image") var imageUrl: String? = null,
    @SerializedName(value = "aditional_info") var additionalInfo: String? = null,
    @SerializedName(value = "visibility") var visible: Boolean = true,
    @SerializedName(value = "has_free_delivery") var hasFreeDelivery: Boolean = false,
    @SerializedName(value = "filter_category_id") var filterId: Int = 0,
    @SerializedName(value = "is_highlight") var isHighlight: Boolean = false,
    @SerializedName(value = "promotion_id") var promotionId: Int?,
    @SerializedName(value = "promotion_discount_table") var promotionTable: List<PromotionTableRow>?,
    @SerializedName(value = "promotion_label_array") var promotionLabels: List<String>?,
    @SerializedName(value = "promotion_description") var promotionDescription: String?,
    @SerializedName(value = "promotion_labels") var promotionLongDescription: String?,
    @SerializedName(value = "stock") var stock: Long,
    @SerializedName(value = "amount_in_kilo") var amountInKilo: Double?,
    @SerializedName(value = "offers") val offers: List<Offer>,
    @SerializedName(value = "original_price") val originalPrice: Double,
    @SerializedName(value = "kind_for_promotion_calculation") val kindForPromotionCalculation: KindForPromotionCalculation?,
    @SerializedName(value = "item_preference") val preferencesOptions: ItemPreferenceOptions?,
    @SerializedName(value = "wholesale_pack_amount") val wholesalePackAmount: Int?,
    @SerializedName(value = "is_publicity") val isPublicity: Boolean
) : Comparable<Product>, Serializable
{
    // A value of zero or less means the product has no per-kilo price, and getKilogramPrice then
    // returns it without looking at offers.
    @SerializedName(value = "kilogram_price") private var kilogramPrice: Double = .0
    // Private so that callers go through getPrice. Gson still reads and writes it under "price".
    @SerializedName(value = "price") private var price: Double = 1.0

    fun setPrice(price: Double)
    {
        this.price = price
    }
    fun setKilogramPrice(kilogramPrice: Double)
    {
        this.kilogramPrice = kilogramPrice
    }

    //Precio con offer incorporado
    fun getPrice(): Double {
        // The offer with the highest priority replaces the stored price. If there are no offers,
        // the stored price is used.
        var price = getHighestPriorityOffer()?.price ?: this.price
        // A CRM offer overrides any catalogue offer, but only for the two known companies. For
        // WHITE_SOFTWARE and PROPZ the CRM price is scaled by amountInKilo when that is set.
        getOfferCRM()?.let { offerCRM ->
            when (SessionCache.getCrmModule()?.company)
            {
                CRMCompany.WHITE_SOFTWARE -> {
                    price = offerCRM.priceCRM
                    amountInKilo?.let { price *= it }
                }
                CRMCompany.PROPZ -> {
                    price = offerCRM.offerCRMPropz?.offerProduct1?.finalPrice ?: 0.0
                    amountInKilo?.let { price *= it }
                }
                else -> {}
            }
        }
        // In wholesale mode the price is for a whole pack. For example, a unit price of 2.0 with a
        // pack of 6 gives 12.0.
        if (CartManager.getInstance().wholesaleMode && wholesalePackAmount != null) {
            price *= wholesalePackAmount
        }
        return price
    }

    fun getKilogramPrice(): Double {
        if (this.kilogramPrice > 0) {
            // A CRM offer takes precedence for the known companies, and other companies keep the
            // stored per-kilo price. With no CRM offer, the top offer's kilogramPrice is used,
            // falling back to the stored one.
            return getOfferCRM()?.let { offerCRM ->
                when (SessionCache.getCrmModule()?.company) {
                    CRMCompany.WHITE_SOFTWARE ->
                        offerCRM.priceCRM
                    CRMCompany.PROPZ ->
                        offerCRM.offerCRMPropz?.offerProduct1?.finalPrice ?: 0.0
                    else -> kilogramPrice
                }
            } ?: (getHighestPriorityOffer()?.kilogramPrice ?: kilogramPrice)
        }
        return kilogramPrice
    }

    fun getTotalInCart(): Double {
        val amountInCart = CartManager.getInstance().getQuantity(this)
        var totalInPromotion: Int? = null
        val totalToPay: Double
        // Products that share a promotion and have no calculation kind are priced as a group. The
        // quantities of every cart item with the same promotionId are summed, and the discount is
        // computed on that total.
        if (promotionId != null && kindForPromotionCalculation == null) {
            val cart = CartManager.getInstance()
            val cartItemsWithThisPromotion = cart.cartItems.filterValues {
                it.first.promotionId == (promotionId ?: 0)
            }
            totalInPromotion = cartItemsWithThisPromotion.values.map { it.second }.sum()
            totalToPay = this.getItemTotalPrice(totalInPromotion)
        } else {
            totalToPay = this.getItemTotalPrice(amountInCart)
        }
        // Share of the promotion total that belongs to this product
        return when {
            totalToPay.isNaN() -> 0.0
            // Prorates the group total by this product's share of the units. For example, a group
            // total of 10.0 for 5 units, with 2 units of this product, gives 4.0.
            totalInPromotion != null && totalInPromotion > 0 -> totalToPay * (amountInCart.toDouble() / totalInPromotion)
            else -> totalToPay
        }
    }

    override fun compareTo(other: Product): Int {
        return if (id < other.id) -1 else 1
    }

    override fun equals(other: Any?): Boolean {
        return id == (other as Product).id
    }

    // With a CRM offer, promotions are skipped. The pack multiplier that getPrice applied in
    // wholesale mode is divided back out, so the quantity is priced in units.
    private fun getItemTotalPrice(quantity: Int): Double {
        if (getOfferCRM() != null) {
            val unitPrice = if (CartManager.getInstance().wholesaleMode && wholesalePackAmount != null) {
                getPrice() / wholesalePackAmount
            } else {
                getPrice()
            }
            return unitPrice * quantity
        }
        val cart = CartManager.getInstance()
        val currentPromotionId = promotionId ?: 0
        // Amount of the cart item of the same promotion that is calculated at full price
        val totalInPromotion = cart.cartItems.entries.firstOrNull {
            it.value.first.promotionId == currentPromotionId &&
                    it.value.first.kindForPromotionCalculation == KindForPromotionCalculation.FULL_PRICE
        }?.value?.second
        return getPromotionalTotalPrice(quantity, totalInPromotion)
    }

    // Returns 0.0 for a zero quantity only when a promotion exists. Without a promotion, the
    // quantity is simply multiplied by the unit price.
    private fun getPromotionalTotalPrice(quantity: Int, totalInPromotion: Int? = null): Double {
        val cart = CartManager.getInstance()
        // Cuando es modo mayorista el precio de cada item es menor.
        val price = if (cart.wholesaleMode && wholesalePackAmount != null) {
            this.getPrice() / wholesalePackAmount
        } else {
            this.getPrice()
        }
        if (promotionId != null) {
            if (quantity == 0) return 0.0

            var highestApplicablePromotion: PromotionTableRow? = null
            // Picks the row with the largest amount that does not exceed the threshold. The
            // threshold is the FULL_PRICE item's quantity when one was found, otherwise this
            // quantity.
            promotionTable.orEmpty()
                    .filter { it.amount <= (totalInPromotion ?: quantity) }
                    .forEach {
                        if (highestApplicablePromotion == null || it.amount > highestApplicablePromotion!!.amount) {
                            highestApplicablePromotion = it
                        }
                    }
            if (highestApplicablePromotion == null || kindForPromotionCalculation == KindForPromotionCalculation.FULL_PRICE) {
                return quantity * price
            }
            val threeForFive = highestApplicablePromotion!!.amount
            val promotionWeight = highestApplicablePromotion!!.weight
            // For a progressive row, its weight is used as the unit price for every unit.
            if (highestApplicablePromotion!!.isProgressive) {
                return quantity * promotionWeight
            }

            if (kindForPromotionCalculation == KindForPromotionCalculation.PROMOTIONAL_PRICE) {
                val amountInCart = CartManager.getInstance().getQuantity(this)
                // Every threeForFive units of the FULL_PRICE item unlock one unit of this product
                // at the row's weight, capped by this product's cart quantity. The remaining units
                // pay the normal price. For example, 6 full-price units with an amount of 3 and 3
                // units of this product give 2 × weight + 1 × price.
                val totalPromotionalUnits = Math.min((totalInPromotion ?: 0) / threeForFive, amountInCart)
                val totalNotInPromotion =
                        Math.max(amountInCart - totalPromotionalUnits, 0)

                return (promotionWeight * totalPromotionalUnits)

                        .plus(
                                totalNotInPromotion * price
                        )
            } else {

                // Whole groups are charged weight × amount × price each, and the leftover units
                // are priced again without a threshold. For example, 7 units, amount 3, weight 0.5
                // and price 10 give 2 × 0.5 × 3 × 10 = 30, plus the price of the 1 remaining unit.
                return (quantity / threeForFive * promotionWeight * threeForFive * price)
                        .plus(
                                getPromotionalTotalPrice(quantity % threeForFive)
                        )
            }
        }
        return quantity * price
    }

    fun isOffer() = offers.isNotEmpty()

    fun getAmountInKiloString(): String {
        val amount = amountInKilo
        var amountString = "0"
        amount?.let {
            // Amounts under one kilo are shown in grams, so 0.25 becomes "250 g" and 1.5 becomes
            // "1.5 kg". The decimal separator follows the default locale. A null amount is shown
            // as "0".
            amountString = if (it < 1) String.format("%.0f g", it * 1000) else {
                String.format("%.1f kg", it)
            }
        }
        return amountString
    }

    // CRM offers are matched by barcode, not id, so every call reflects the repository's current
    // contents.
    fun getOfferCRM(): OfferCRM? = OfferRepository.offersByBarcode[barcode]

    override fun hashCode(): Int {
        // Hashes the id only, in line with equals.
        return id.hashCode()
    }

    fun getAmountInCart(): Int {
        val isWholesale = CartManager.getInstance().wholesaleMode
        val amountInCart = CartManager.getInstance().getQuantity(this)
        val onlyWholeUnits = isWholesale
        return when {
            // In wholesale mode the count is in whole packs by integer division. For example, 13
            // units with a pack of 6 give 2. A missing pack size counts single units.
            onlyWholeUnits -> {
                val packAmount = wholesalePackAmount ?: 1
                amountInCart / packAmount
            }
            else -> amountInCart
        }
    }

    // The step used when adding to the cart: one pack's worth of units in wholesale mode,
    // otherwise 1.
    fun getAmountToAdd(): Int {
        val isWholesale = CartManager.getInstance().wholesaleMode
        val onlyWholeUnits = isWholesale
        return if (onlyWholeUnits) wholesalePackAmount ?: 1 else 1
    }

    fun getHighestPriorityOffer(): Offer? {
        var highestPriorityOffer: Offer? = null
        offers.forEach {
            val current = highestPriorityOffer
            // The comparison is strict, so on a priority tie the earlier offer in the list wins.
            // An empty list gives null.
            if (current == null || current.priority < it.priority) {
                highestPriorityOffer = it
            }
        }
        return highestPriorityOffer
    }

    // Gson serializes the backing fields under their SerializedName keys, including the private
    // price and kilogramPrice, not the values computed by the getters.
    fun toJson(): String = Gson().toJson(this)

    companion object {
        fun fromJson(jsonObject: JSONObject): Product = Gson().fromJson(jsonObject.toString(), Product::class.java)

        fun fromJson(jsonObject: String): Product = Gson().fromJson(jsonObject, Product::class.java)
    }
}
