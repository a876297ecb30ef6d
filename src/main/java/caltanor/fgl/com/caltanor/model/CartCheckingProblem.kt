package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c
import com.google.gson.reflect.TypeToken as a
import com.google.gson.Gson as k
import caltanor.fgl.com.caltanor.enums.CartCheckingActionType
import caltanor.fgl.com.caltanor.model.mixes.Product
import org.json.JSONArray

@Keep
data class CartCheckingProblem(
    @c("error_message")
    val errorMessage: String,
    val action: CartCheckingActionType,
    @c("item_id_to_remove")
    val itemIdToRemove: Int?,
    @c("fixed_item")
    val fixedItem: Product
){

    companion object {

        /**
         * A null array still reaches the parse call, as the text "null", because toString on a
         * nullable receiver never throws.
         * Gson reads that text as a null list, which callers take as no problems.
         */
        fun parseProblems(array: JSONArray?): List<CartCheckingProblem>? {
            class CartCheckingProblemListType : a<List<CartCheckingProblem>>() {}

            val json = k()

            return json.fromJson(array.toString(), CartCheckingProblemListType().type)
        }
    }
}
