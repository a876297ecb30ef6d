// Stand-in for the input-mask library (not served): a text with a caret position and the side the caret leans to.
// Kotlin because its callers switch exhaustively over the sealed CaretGravity.
package com.redmadrobot.inputmask.model

data class CaretString(val string: String, val caretPosition: Int, val caretGravity: CaretGravity) {
    sealed class CaretGravity {
        /** The caret stays after text typed at it; autocomplete: literals after it may be filled in. */
        class FORWARD(val autocomplete: Boolean) : CaretGravity()

        /** The caret stays before the text at it, as after a deletion; autoskip: literals before it may be dropped. */
        class BACKWARD(val autoskip: Boolean) : CaretGravity()
    }
}
