/*
 * Pairs a question with its list of answer choices, and is Serializable.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ItemPreferenceOptions(
        val question: String,
        val options: List<String>
): Serializable
