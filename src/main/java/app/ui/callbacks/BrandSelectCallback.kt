package app.ui.callbacks

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.catalog.SessionCache
import app.api.callbacks.ToastHolder
import app.ui.widget.TabSetup
import app.util.dpToPx
import com.google.gson.Gson
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.activities.AddressActivity
import caltanor.fgl.com.caltanor.model.Brand
import caltanor.fgl.com.caltanor.model.Module
import app.ui.callbacks.AddressViewUpdater as BrandSelectRunnable

/**
 * Runs after the brand is loaded for the address screen:
 *
 *  1. Shows the error message on an application-context toast, or a
 *     generic one when no brand came back.
 *  2. On success, caches the brand in SessionCache and persists it as JSON.
 *  3. If the brand has the FLIPBOOKS module, enables flipbooks for the
 *     tab setup.
 *  4. Based on brand capabilities (hasDrivethru / hasDelivery), reshapes
 *     the AddressActivity buttons.
 *  5. Posts `BrandSelectRunnable` onto the UI thread.
 */
class BrandSelectCallback(
    val activity: AddressActivity,
) : (Brand?, String?) -> Unit {

    /**
     * An error takes precedence over a brand, and both failure paths return before anything is
     * cached or persisted.
     */
    override fun invoke(brand: Brand?, expectedError: String?) {
        if (expectedError != null) {
            // Cancel any toast still showing so that only one toast is visible at a time.
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null
            var appToast =
                Toast.makeText(activity.applicationContext, expectedError, Toast.LENGTH_SHORT)
            ToastHolder.toast = appToast
            appToast?.show()
            return
        }

        if (brand == null) {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null
            val appToast = Toast.makeText(
                activity.applicationContext,
                "Erro desconhecido",
                Toast.LENGTH_SHORT,
            )
            ToastHolder.toast = appToast
            appToast?.show()
            return
        }

        // Cache the brand.
        SessionCache.cachedBrand = brand
        // Persist the brand as Gson JSON.
        CaltanorApplication.getDatabase().putString("CURRENT_BRAND_V7", Gson().toJson(brand))

        // This only ever turns flipbooks on. A brand without the module leaves any earlier value
        // in place.
        if (SessionCache.brandHasModule(Module.FLIPBOOKS)) {
            TabSetup.flipbooksEnabled = true
        }

        // Brand capabilities -> button layout of AddressActivity.
        if (!brand.hasDrivethru) {
            // With no drive-thru, the find-markets button is shown alone and its right margin is
            // set to zero.
            activity.binding.findMarketsButton.visibility = View.VISIBLE
            activity.binding.drivethruSelect.visibility = View.GONE
            val params = activity.binding.findMarketsButton.layoutParams
                    as ViewGroup.MarginLayoutParams
            params.rightMargin = 0.dpToPx(activity)
        } else {
            activity.binding.drivethruSelect.visibility = View.VISIBLE
        }

        // These checks run in order. If the brand has neither capability, this block hides the
        // button the first block showed, leaving only drivethruSelect visible.
        if (!brand.hasDelivery) {
            activity.binding.drivethruSelect.visibility = View.VISIBLE
            activity.binding.findMarketsButton.visibility = View.GONE
            val params = activity.binding.drivethruSelect.layoutParams
                    as ViewGroup.MarginLayoutParams
            params.leftMargin = 0.dpToPx(activity)
        } else {
            activity.binding.cepEditTextContainer.visibility = View.VISIBLE
            activity.binding.findMarketsButton.visibility = View.VISIBLE
        }

        // Posted after the button layout above has been set.
        activity.runOnUiThread(BrandSelectRunnable(this))
    }
}
