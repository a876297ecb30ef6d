/*
 * Restores the address screen's ready state on the host activity: it hides the loading bar, shifts
 * the button row up, attaches a CEP input mask prefilled from the stored client address, and
 * builds the bottom tabs. On a first run with CRM enabled and a module set to start on the CRM
 * screen, it may open the CRM login or club offers screen and finish this one. It then selects tab
 * 3 when a CRM module exists, or tab 0 otherwise.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.catalog.SessionCache
import app.ui.widget.TabSetup
import app.util.dpToPx
import com.redmadrobot.inputmask.MaskedTextChangedListener
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.activities.ClubOffersActivity
import caltanor.fgl.com.caltanor.activities.LoginCRMActivity
import caltanor.fgl.com.caltanor.enums.CRMCompany
import caltanor.fgl.com.caltanor.singletons.ClientAddresss
import caltanor.fgl.com.vasconcelos.R

class AddressViewUpdater(
    private val host: BrandSelectCallback
) : Runnable {
    override fun run() {
        host.activity.run {
            binding.bottomTabMenu.visibility = View.VISIBLE
            binding.loadingTabBar.visibility = View.GONE
            binding.tipTextView.text = ""

            (binding.buttonsLinearLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                (-220).dpToPx(this)

            binding.autocompleteCardview.visibility = View.GONE

            val listener = MaskedTextChangedListener("[00000]-[000]", binding.editTextCEP)
            // A reference to the listener is kept on the activity as cepWatcher.
            cepWatcher = listener
            binding.editTextCEP.addTextChangedListener(listener)
            // The text is set after the mask listener is attached, so the stored CEP is formatted
            // through the mask. A null CEP gives an empty field.
            binding.editTextCEP.setText((ClientAddresss.Companion).getInstance().cep ?: "")

            binding.findMarketsButton.isEnabled = true

            TabSetup.setupBottomTabs(this, binding.bottomTabMenu)
            binding.bottomTabMenu.visibility = View.VISIBLE

            // Start on the CRM tab when a CRM module is configured
            val currentTab = if (SessionCache.getCrmModule() != null) 3 else 0

            // The redirect runs only while the first-request flag is still false and CRM is
            // enabled.
            if (!CaltanorApplication.getDatabase().getBoolean("DID_PERFORM_FIRST_MARKET_INFO_REQUEST") &&
                SessionCache.isCrmEnabled()
            ) {
                val module = SessionCache.getCrmModule()
                if (module != null && module.shouldStartWithCRMScreen) {
                    val prefs = CaltanorApplication.getDatabase()
                    // If the user is not logged into CRM, the login screen opens. If logged in
                    // with any company other than IZIO, club offers opens. A logged-in IZIO user
                    // gets null, so there is no redirect and the flag stays unset.
                    val intent: Intent? = when {
                        !prefs.getBoolean("IS_CRM_LOGGED") ->
                            Intent(this, LoginCRMActivity::class.java)
                        SessionCache.getCrmModule()?.company != CRMCompany.IZIO ->
                            Intent(this, ClubOffersActivity::class.java)
                        else ->
                            null
                    }

                    if (intent != null) {
                        // The flag is set before the new screen starts, so later runs skip this
                        // redirect.
                        prefs.putBoolean("DID_PERFORM_FIRST_MARKET_INFO_REQUEST", true)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        startActivity(intent)
                        finish()
                    }
                }
            }

            // This still runs when finish() was called above.
            TabSetup.selectTab(applicationContext, currentTab, binding.bottomTabMenu)

            binding.loadingTabBar.visibility = View.GONE
        }
    }
}
