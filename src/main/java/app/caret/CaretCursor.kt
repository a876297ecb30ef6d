package app.caret

import c0.o.a.c.a

class CaretCursor(private val caretString: a, var position: Int = 0) {

    /**
     * Tells whether the cursor position is still before the caret.
     */
    fun hasMoreChars(): Boolean = position < caretString.b_3

    /**
     * Checks whether a character can be consumed from the cursor.
     */
    fun canAdvance(): Boolean = when (caretString.c) {
        is a.a_2.a_3 -> position < caretString.b_3
        is a.a_2.b -> position <= caretString.b_3 || (position == 0 && caretString.b_3 == 0)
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
        if (position >= caretString.a.length) return null
        val chars = caretString.a.toCharArray()
        return chars[position].also {
            position += 1
        }
    }
}
