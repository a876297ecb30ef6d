/*
 * Shows the promotions screen. On each resume it shows a loading dialog, resolves the current
 * market from the session cache or from JSON stored on the device, and requests that market's
 * discount coupons through a bearer-token request. The result goes to PromotionsCouponsCallback,
 * which reaches this screen's views through findCachedView. usarCupom copies the displayed code to
 * the clipboard and shows a toast, replacing any earlier one held in ToastHolder. voltaCodigo
 * closes the screen.
 */
package caltanor.fgl.com.caltanor.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.catalog.SessionCache
import app.api.callbacks.ResultCallbackBinderC
import app.api.callbacks.ToastHolder
import app.ui.callbacks.PromotionsCouponsCallback
import app.util.buildOAuthRequestWithDefaults
import app.util.handleBearerRefreshJson
import app.util.showProgressDialog
import com.google.gson.Gson
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.model.Market
import caltanor.fgl.com.vasconcelos.R

class PromotionsActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()

        showProgressDialog(this, getString(R.string.loading))

        var currentMarket: Market? = null

        // Without a cached market, fall back to the one stored on the device
        if (SessionCache.getCachedMarket() == null) {
            // Any exception while reading or parsing is swallowed. The cache is reset to null and
            // the request still goes out, with no market.
            try {
                val database = CaltanorApplication.getDatabase()
                // An empty stored value skips parsing, so currentMarket stays null.
                if (database.getString("CURRENT_MARKET_V7").isNotEmpty()) {
                    currentMarket = Gson().fromJson(database.getString("CURRENT_MARKET_V7"), Market::class.java!!)
                    // Storing the parsed market lets later resumes skip the device read.
                    SessionCache.setCachedMarket(currentMarket)
                }

            } catch (e: Exception) {
                SessionCache.setCachedMarket(null)
            }
        } else {
            currentMarket = SessionCache.getCachedMarket()
        }

        // With no market, the query is sent as "market_id=" with an empty value.
        val marketIdParam = currentMarket?.id ?: ""

        fun buildDiscountCouponsUrl(): String =
            "https://api.example/mapp/v2/discount_coupons?market_id=$marketIdParam"

        val callback = PromotionsCouponsCallback(this@PromotionsActivity)
        // This runs on every resume, so returning to the screen reloads the coupons.
        handleBearerRefreshJson(buildOAuthRequestWithDefaults(buildDiscountCouponsUrl()), ResultCallbackBinderC(callback))

    }

    fun usarCupom(view: View) {

        // The clip label and the toast text use the same string resource.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                this.getString(R.string.copied_coupon),
                (findViewById<View>(R.id.friendCampaignCodeTextView) as TextView).text
            )
        )
        val toastMessage = this.getString(R.string.copied_coupon)

        // Cancelling the shared toast first keeps repeated taps from queuing several messages.
        ToastHolder.toast?.let { it.cancel() }
        ToastHolder.toast = null
        ToastHolder.toast = Toast.makeText(this.applicationContext, toastMessage, Toast.LENGTH_SHORT)
        ToastHolder.toast?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promotions_activity)
    }

    fun voltaCodigo(view: View) {
        finish()
    }

    /**
     * View lookup used by PromotionsCouponsCallback.
     */
    fun findCachedView(id: Int): View? = findViewById(id)
}
