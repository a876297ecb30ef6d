/*
 * Carries a friend-code campaign that Gson fills from snake_case JSON keys: the credit paid to the
 * new customer and to the code owner, a per-order credit limit, a use limit, dates kept as
 * unparsed strings, and a credit amount that showCredit formats.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import app.util.formatCredit
import com.google.gson.annotations.SerializedName

@Keep
data class FriendCampaignInfo (
        var id: Int,
        @SerializedName("amount_of_credit_to_be_paid_to_the_new_customer")
        var creditForNewCustomer: Double,
        @SerializedName("credit_to_be_paid_to_owner_of_the_friend_code")
        var creditForOwnerCode: Double,
        @SerializedName("credit_limit_per_order")
        var creditLimitPerOrder: Double,
        @SerializedName("limit_of_use_of_the_friend_code")
        var limitOfUses: Int,
        var title: String,
        @SerializedName("start_date")
        var startDate: String,
        @SerializedName("end_date_to_use_the_credit")
        var endDateToUseCredit: String,
        @SerializedName("end_date_to_use_friend_code")
        var endDateToUseFriendCode: String,
        var credit: Double,
        @SerializedName("friend_code")
        var friendCampaignCode: String

    ) {

    companion object {}

    fun showCredit(): String {
        // When formatCredit returns null, the Elvis operator substitutes an empty string, so
        // callers always get a non-null String.
        return formatCredit(credit) ?: ""
    }

}
