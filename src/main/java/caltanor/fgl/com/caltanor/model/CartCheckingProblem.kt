package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import c0.l.c.d0.c
import c0.l.c.f0.a
import c0.l.c.k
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
         */
        fun parseProblems(array: JSONArray?): List<CartCheckingProblem> {
            class CartCheckingProblemListType : a<List<CartCheckingProblem>>() {}

            val json = k()

            return json.d(array.toString(), CartCheckingProblemListType().b)
        }
    }
}
