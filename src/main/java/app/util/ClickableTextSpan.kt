/*
 * Makes a span of a TextView clickable: it draws the text in the app color without underline and,
 * on a click, hands the view to the second listener of the given pair.
 */
package app.util

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import caltanor.fgl.com.vasconcelos.R

class ClickableTextSpan(private val listener: Pair<String, View.OnClickListener>,
                        private val textView: TextView, string: SpannableString) : ClickableSpan() {
    override fun onClick(view: View) {
        // Moves the selection to the start so the clicked text does not stay highlighted, then
        // redraws.
        Selection.setSelection((view as TextView).text as Spannable, 0)
        view.invalidate()
        listener.second.onClick(view)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // The color comes from the TextView's context.
        textPaint.color = ContextCompat.getColor(textView.context, R.color.app_color)
        textPaint.isUnderlineText = false
    }
}
