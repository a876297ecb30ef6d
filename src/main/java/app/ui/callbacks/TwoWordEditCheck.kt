/*
 * Passes when the field holds at least two space-separated non-blank words; tab-separated text
 * counts as one word.
 */
package app.ui.callbacks

import android.widget.EditText

class TwoWordEditCheck private constructor() : (@kotlin.ParameterName("text") EditText) -> Boolean {
    override fun invoke(text: EditText) = text.text.split(" ").filter { it.trim().isNotEmpty() }.size >= 2
    companion object {
        val instance = TwoWordEditCheck()
    }
}
