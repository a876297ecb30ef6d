/*
 * Shows an app notice as a dialog with no title, holding its text and an optional image that Glide
 * loads or that is hidden when absent. If the notice requires closing the app, the dialog cannot
 * be cancelled and its button ends the hosting activity's task; otherwise the button only
 * dismisses it.
 */
package app.checkout.notice

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import caltanor.fgl.com.caltanor.model.AppNotice
import caltanor.fgl.com.vasconcelos.R
import com.bumptech.glide.Glide

class AppNoticeDialog(
        activityContext: Context,
        private val appNotice: AppNotice
) : Dialog(activityContext, R.style.DeliveryMethodsDialog) {
    /**
     * Kept so the click handler can cast it to Activity, so the context passed in must be an
     * Activity.
     */
    private val context: Context = activityContext
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.app_notice_dialog)

        findViewById<TextView>(R.id.descriptionTextView).text = appNotice.description
        appNotice.image?.let { Glide.with(getContext()).load(it).into(findViewById<ImageView>(R.id.imageView)) }
                ?: run { findViewById<ImageView>(R.id.imageView).visibility = View.GONE }

        setCancelable(!appNotice.shouldCloseApp)
        findViewById<Button>(R.id.okButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (appNotice.shouldCloseApp) {
                    (context as Activity).finishAndRemoveTask()
                } else {
                    dismiss()
                }
            }
        })
    }

    override fun show() {
        super.show()

        // Made transparent so that only the layout's own drawing shows around the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
