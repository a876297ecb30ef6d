package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c
import caltanor.fgl.com.caltanor.model.crm.CRMModule

@Keep
data class Brand(
    val id: Int,
    val name: String,
    @c("has_delivery")
    val hasDelivery: Boolean,
    @c("logo_url")
    val logoUrl: String,
    @c("has_drivethru")
    val hasDrivethru: Boolean,
    @c("should_skip_delivery_methods_modal")
    val shouldSkipDeliveryMethodsModal: Boolean,
    @c("has_online_payment")
    val hasOnlinePayment: Boolean,
    @c("has_order_chat")
    val hasOrderChat: Boolean,
    @c("has_general_chat")
    val hasGeneralChat: Boolean,
    val modules: List<Module> = listOf(),
    @c("crm")
    val crmModule: CRMModule? = null,
    @c("offer_badges")
    val badges: List<OfferBadge>
){
    /**
     * Matching uses Module equality. With the default empty modules list this returns false for
     * every module.
     */
    fun hasModule(module: Module): Boolean {
        return this.modules.contains(module)
    }

    /**
     * Returns the image of the first badge of the given kind, or null if there is none
     *
     * @param kind The badge kind to look for
     * @return The badge image, or null if not found
     */
    fun offerImageForKind(kind: String): String? {
        // Only the first badge of a matching kind counts, so later badges with the same kind are
        // never returned.
        return badges.firstOrNull { it.kind == kind }?.image
    }
}
