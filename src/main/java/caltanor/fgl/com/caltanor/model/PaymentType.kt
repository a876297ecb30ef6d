/*
 * A payment option read from JSON, with its kind, installments, forbidden categories and maximum
 * order value. groupByKind turns a list of options into adapter rows, putting a header row before
 * the options of each kind.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.adapters.PaymentTypeItem

import java.io.Serializable

@Keep
data class PaymentType(
    val id: Int = 0,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("codename")
    val company: String? = null,
    @SerializedName("kind")
    val kind: String = "",
    @SerializedName("forbidden_categories")
    val forbiddenCategories: List<ForbiddenCategory>? = null,
    @SerializedName("installments")
    val installmentList: List<Installment>? = null,
    @SerializedName("max_order_value")
    val maxOrderValue: Double?
) : Serializable {

    /**
     * A null or empty installment list both count as having none.
     */
    fun hasInstallments(): Boolean = (installmentList?.size ?: 0) > 0

    fun isOnlinePayment(): Boolean = (kind == "online")

    /**
     * Strips the prefix, so "Pagamento na entrega - Cartão" shows as "Cartão"; a null name gives
     * "".
     */
    val displayName: String
        get() = name?.replace("Pagamento na entrega - ", "") ?: ""

    companion object {
        // Builds a flat list with a header item per kind followed by its payment types, in a fixed kind order
        fun groupByKind(list: List<PaymentType>?): List<PaymentTypeItem> {
            val result = ArrayList<PaymentTypeItem>()
            if (list != null) {
                // groupBy keeps the input order inside each kind, so [debit A, online B, credit C,
                // online D] gives online header, B, D, credit header, C, debit header, A.
                val paymentsByKind = list.groupBy { it.kind }
                // Any kind outside these four is dropped, and a null list gives an empty result.
                for (kind in listOf("online", "credit", "debit", "food")) {
                    val payments = paymentsByKind[kind]
                    if (!payments.isNullOrEmpty()) {
                        result.add(PaymentTypeItem(null, kind))
                        for (payment in payments) {
                            result.add(PaymentTypeItem(payment, null))
                        }
                    }
                }
            }
            return result
        }
    }

    @Keep
    inner class Installment : Serializable {

        /**
         * The private setters leave these fields to be filled only by deserialization.
         */
        var id: Int = 0
            private set

        @SerializedName("min_value")
        var minValue: Double? = null
            private set

        @SerializedName("number_of_parcels")
        var numberOfParcels: Int = 0
            private set

        /**
         * Renders the parcel count with an X, e.g. 3 gives "3X".
         */
        override fun toString(): String = "${numberOfParcels}X"
    }

}
