/*
 * Holds an integer id and a description; @Keep keeps it intact for reflection.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep

@Keep
data class MissingItemOption (
        val id: Int,
        val description: String) {

    companion object
}
