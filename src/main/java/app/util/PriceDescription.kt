@file:JvmName("PriceDescription")

package app.util

/**
 * The price as TalkBack reads it out in content descriptions, in whole reais and centavos: 12.5
 * gives "12 reais e 50 centavos", 1.0 gives "1 real" and 0.99 gives "99 centavos". The shown text
 * ("R$ 12,50", toCurrency) is read poorly by screen readers.
 */
fun priceContentDescription(price: Double): String {
    val totalCents = Math.round(price * 100)
    val reais = totalCents / 100
    val cents = totalCents % 100
    val reaisText = if (reais == 1L) "1 real" else "$reais reais"
    val centsText = if (cents == 1L) "1 centavo" else "$cents centavos"
    return when {
        cents == 0L -> reaisText
        reais == 0L -> centsText
        else -> "$reaisText e $centsText"
    }
}

/** Same as [priceContentDescription]. */
fun Double.toCurrencyText(): String = priceContentDescription(this)
