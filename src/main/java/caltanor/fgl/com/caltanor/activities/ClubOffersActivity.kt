/*
 * Shows the customer's club offers in a two-column grid. The CPF comes from the intent or from
 * stored preferences. loadOffers then chooses a path by CRM company: for PROPZ with a logged-in
 * user it first fetches the loyalty state and reloads from page 0 through OffersRefreshHandler,
 * and otherwise it asks OfferRepository for the current page through OffersLoadedHandler. Those
 * callbacks then call the companion's show methods, which append to clubOffers or products,
 * rebuild the adapter while keeping the scroll position, and add or remove paging scroll
 * listeners. The two lists, page and completeLogin are shared state that these callbacks change.
 */
package caltanor.fgl.com.caltanor.activities

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ClubOfferAdapter
import app.adapters.OfferCRMAdapter
import app.catalog.AlertDialogs
import app.catalog.AppPreferences
import app.catalog.OfferRepository
import app.catalog.SessionCache
import app.api.callbacks.OfferRepository as CustomerCrmApi
import app.ui.callbacks.ClubOfferClickHandler
import app.ui.callbacks.ProgressiveOffersListener as ClubOffersScrollListener
import app.ui.callbacks.NoOpOfferCrmCallback
import app.ui.callbacks.OfferClickCallback
import app.ui.callbacks.OffersLoadedHandler
import app.ui.callbacks.OffersPagingListener
import app.ui.callbacks.OffersRefreshHandler
import app.ui.widget.TabSetup
import app.util.unmask
import kotlinx.android.synthetic.main.club_offers_activity.*
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.enums.CRMCompany
import caltanor.fgl.com.caltanor.model.Module
import caltanor.fgl.com.caltanor.model.crm.OfferCRM
import caltanor.fgl.com.caltanor.model.mixes.Product
import caltanor.fgl.com.vasconcelos.R
import androidx.appcompat.app.AppCompatActivity as j

class ClubOffersActivity : j() {

    val clubOffers: MutableList<OfferCRM> = mutableListOf()
    val products = mutableListOf<Product>()
    @JvmField
    var initialized = false
    @JvmField
    var page = 1
    /** The customer's registration is incomplete (Propz): the complete-registration box stays on every page. */
    @JvmField
    var completeLogin = false
    val session: AppPreferences
    var userCpf = ""

    init {
        // Runs at construction, so preferences are available before onCreate reads CRM_USER_ID.
        session = CaltanorApplication.getDatabase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.club_offers_activity)

        if (intent.hasExtra("USER_CPF"))
            // Read only when the extra exists, and cast as a non-null String.
            userCpf = intent.extras?.get("USER_CPF") as String

        if (userCpf.isEmpty())
            // An absent or empty CPF falls back to the stored CRM user id.
            userCpf = session.getString("CRM_USER_ID")

        if (SessionCache.brandHasModule(Module.FLIPBOOKS)) {
            // TabSetup's flag is only ever set to true here, and it must be set before
            // setupBottomTabs runs.
            TabSetup.flipbooksEnabled = true
        }

        TabSetup.setupBottomTabs(this, bottomTabMenu)
        bottomTabMenu.visibility = View.VISIBLE
        TabSetup.selectTab(applicationContext, 0, bottomTabMenu)
        findViewById<ProgressBar>(R.id.loadingTabBar).visibility = View.GONE

        titleTextView.text = SessionCache.getCrmModule()?.clubName
        offersRecyclerView.layoutManager = GridLayoutManager(applicationContext, 2)

        loadOffers(true)
    }

    fun loadOffers(isLogged: Boolean, onComplete: (() -> Unit)? = null) {
        val module = SessionCache.getCrmModule()
        // Without a CRM module nothing is requested, so the grid stays empty.
        module?.let {
            if (it.company == CRMCompany.PROPZ) {
                // Only PROPZ splits by login. A logged-in PROPZ user goes through
                // loadCustomerInfo, and a logged-out one loads offers with isLogged false. Other
                // companies pass isLogged straight through.
                if (isLogged) {
                    loadCustomerInfo()
                } else {
                    OfferRepository.INSTANCE.loadOffers(
                        userCpf,
                        false,
                        page,
                        OffersLoadedHandler(this, isLogged, onComplete)
                    )
                }
            } else {
                OfferRepository.INSTANCE.loadOffers(
                    userCpf,
                    isLogged,
                    page,
                    OffersLoadedHandler(this, isLogged, onComplete)
                )
            }
        }
    }

    fun loadCustomerInfo() {
        // Telefone do banco sem formatação; quando houver, recebe o prefixo +55
        val phoneNumber = unmask(CaltanorApplication.getDatabase().getString("TELEFONE1"))

        // fetchLoyaltyState puts "+55" in front of a non-empty number, so the bare number goes.
        CustomerCrmApi.INSTANCE.fetchLoyaltyState(userCpf, phoneNumber) { customer, err ->

            if (err == null) {
                // Uses the first name in the greeting string, or a fixed welcome when the customer
                // or the name is null.
                helloCustomer.text =
                    customer?.firstName?.let { String.format(getString(R.string.helloCustomer), it) } ?: run { "Seja bem-vindo!" }

                page = 0

                // A null customer or a null flag counts as incomplete, so null gives false, which
                // is negated to true and shows the box.
                val showCompleteLoginLayout = !(customer?.isProfileComplete ?: false)
                completeLogin = showCompleteLoginLayout

                OfferRepository.INSTANCE.loadOffers(
                    userCpf,
                    false,
                    page,
                    OffersRefreshHandler(this, showCompleteLoginLayout)
                )

            } else {
                // On error only the indicator is hidden, and no offers are requested.
                activityIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * Click handler. The thank-you dialog opens right away, without waiting for the reload to
     * finish.
     */
    fun completarCadastro(view: View) {
        // Page 0 is loaded again, so what was shown is dropped instead of listed twice.
        clubOffers.clear()
        products.clear()
        loadCustomerInfo()

        AlertDialogs.showOk(
            this,
            getString(R.string.obrigado),
            getString(R.string.messageAlertCompleteLogin),
            null
        )
    }

    /**
     * View lookup used by the Java offer callbacks and scroll listeners.
     */
    fun getCachedView(id: Int): View? = findViewById(id)

    companion object {

        @JvmStatic
        fun showProducts(activity: ClubOffersActivity, fetchedProducts: List<Product>) {
            // Each call appends a page to what is already shown.
            activity.products.addAll(fetchedProducts)
            // The layout state is saved before the adapter is replaced and restored afterwards, so
            // the grid keeps its place instead of starting again from the top.
            val scrollState = activity.offersRecyclerView.layoutManager?.onSaveInstanceState()
            activity.offersRecyclerView.adapter =
                ClubOfferAdapter(activity.products, OfferClickCallback(activity))
            scrollState?.let { activity.offersRecyclerView.layoutManager?.onRestoreInstanceState(it) }

            // An empty page ends paging by removing every scroll listener. A non-empty page adds
            // an OffersPagingListener tied to the grid's layout manager.
            if (fetchedProducts.isEmpty())
                activity.offersRecyclerView.clearOnScrollListeners()
            else
                activity.offersRecyclerView.addOnScrollListener(
                    OffersPagingListener(activity, 20, activity.offersRecyclerView.layoutManager as GridLayoutManager)
                )

            // Decided on the whole accumulated list, so the empty text shows only when no page has
            // returned anything.
            val offersEmpty: Boolean = activity.products.isEmpty()
            activity.emptyTextView.visibility = if (offersEmpty) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun showContent(activity: ClubOffersActivity) {
            // Reveals both the offers layout and the complete-registration box.
            activity.linearLayout.visibility = View.VISIBLE
            activity.containerCompleteLogin.visibility = View.VISIBLE
        }

        @JvmStatic
        fun showClubOffers(activity: ClubOffersActivity, fetchedOffers: List<OfferCRM>) {
            activity.clubOffers.addAll(fetchedOffers)
            val scrollState = activity.offersRecyclerView.layoutManager?.onSaveInstanceState()
            activity.offersRecyclerView.adapter =
                OfferCRMAdapter(
                    activity.clubOffers,
                    NoOpOfferCrmCallback.INSTANCE,
                    ClubOfferClickHandler(activity)
                )
            scrollState?.let { activity.offersRecyclerView.layoutManager?.onRestoreInstanceState(it) }
            activity.emptyTextView.visibility = if (activity.clubOffers.isEmpty()) View.VISIBLE else View.GONE

            if (fetchedOffers.isEmpty())
                activity.offersRecyclerView.clearOnScrollListeners()
            else
                activity.offersRecyclerView.addOnScrollListener(
                    ClubOffersScrollListener(activity, 20, activity.offersRecyclerView.layoutManager as GridLayoutManager)
                )
        }
    }
}
