package app.adapters

import caltanor.fgl.com.caltanor.model.mixes.Offer
import caltanor.fgl.com.caltanor.model.crm.OfferCRM
import caltanor.fgl.com.caltanor.model.mixes.Product

/*
 * Property reads of Product's computed values. Product declares them as functions (getPrice(),
 * isOffer(), ...), some over private fields of the same name, so Kotlin gives its callers no
 * property syntax for them; the product row, the detail screen and the list saver read them as
 * properties through these.
 */
internal val Product.price: Double get() = getPrice()
internal val Product.kilogramPrice: Double get() = getKilogramPrice()
internal val Product.isOffer: Boolean get() = isOffer()
internal val Product.highestPriorityOffer: Offer? get() = getHighestPriorityOffer()
internal val Product.offerCRM: OfferCRM? get() = getOfferCRM()
internal val Product.amountInCart: Int get() = getAmountInCart()
internal val Product.amountInKiloString: String get() = getAmountInKiloString()
internal val Product.totalInCart: Double get() = getTotalInCart()
