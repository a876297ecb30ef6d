package app.caret

import com.redmadrobot.inputmask.model.CaretString

class CaretCursor(private val caretString: CaretString, var position: Int = 0) {

    /**
     * Tells whether the cursor position is still before the caret.
     */
    fun hasMoreChars(): Boolean = position < caretString.caretPosition

    /**
     * Checks whether a character can be consumed from the cursor.
     */
    fun canAdvance(): Boolean = when (caretString.caretGravity) {
        is CaretString.CaretGravity.BACKWARD -> position < caretString.caretPosition
        is CaretString.CaretGravity.FORWARD -> position <= caretString.caretPosition || (position == 0 && caretString.caretPosition == 0)
    }

    /**
     * Returns the next character from the caret string based on the current position, or null if
     * there are no more characters.
     * After a character is returned, the cursor position advances.
     *
     * @return The next character from the caret string or null.
     */
    operator fun next(): Char? {
        // Bounded by the length of caretString.a, not by caretString.b_3, so characters after the
        // caret are still returned. At the end it returns null and position stays put.
        if (position >= caretString.string.length) return null
        val chars = caretString.string.toCharArray()
        return chars[position].also {
            position += 1
        }
    }
}
