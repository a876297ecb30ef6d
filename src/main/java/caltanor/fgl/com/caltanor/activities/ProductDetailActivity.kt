/*
 * Shows a product mix as swipeable pages with cart controls, a related-products grid and an
 * information tab, and lets the user add the shown product to a shopping list or attach a
 * preference note to it. onCreate reads the mix, category and origin from the intent, fills the
 * pager, starts the related-items request and builds the quantity buttons and info tabs from the
 * page selected at start. Cart actions always act on the product at the pager's current index, and
 * refreshCartSummary redraws the totals after each change and on resume. The market used for
 * requests comes from currentMarketId, which prefers an order being edited over the stored market.
 */
package caltanor.fgl.com.caltanor.activities

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson

import app.catalog.AppPreferences
import app.catalog.OfferRepository
import app.catalog.SessionCache
import app.api.callbacks.PairResultBinderSecondary
import app.api.callbacks.PhoneSession
import app.api.callbacks.RetryResultBinder
import app.api.callbacks.ToastHolder
import app.adapters.LayoutMode
import app.adapters.MixAdapter
import app.adapters.ProductDetailAdapter
import app.adapters.totalInCart
import app.cart.CartManager
import app.ui.callbacks.AddProductClickListener
import app.ui.callbacks.AddToCartClickListener
import app.ui.callbacks.CancelDialogListener
import app.ui.callbacks.CreateListClickListener
import app.ui.callbacks.DismissDialogListener2
import app.ui.callbacks.EmptyTabConfigurator
import app.ui.callbacks.PhoneLoginActivity
import app.ui.callbacks.ProductAddClickListener
import app.ui.callbacks.ProductDetailClickListener
import app.ui.callbacks.ProductDetailRelatedCallback
import app.ui.callbacks.ProductDragListener
import app.ui.callbacks.ProductPageChangeListener
import app.ui.callbacks.ProductTabChangeListener
import app.ui.callbacks.ShoppingListSelectedListener
import app.util.buildRequest
import app.util.formatCurrency
import app.util.handleBearerRefreshJson
import app.util.parseHtml
import app.util.setPathFontSize
import app.util.unmask

import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin
import caltanor.fgl.com.caltanor.model.Category
import caltanor.fgl.com.caltanor.model.Market
import caltanor.fgl.com.caltanor.model.ProductList
import caltanor.fgl.com.caltanor.model.mixes.Mix
import caltanor.fgl.com.caltanor.model.mixes.Product
import caltanor.fgl.com.vasconcelos.R

class ProductDetailActivity : PhoneLoginActivity(){
    lateinit var category: Category
    lateinit var orderOrigin: OrderItemOrigin
    var productAdapter: ProductDetailAdapter? = null
    @JvmField
    var products: MutableList<Product> = mutableListOf()
    @JvmField
    var relatedMixes: MutableList<Mix> = mutableListOf()

    /**
     * Resolves the market id in three steps: the market of the order being edited, else the cached
     * market, else the market JSON in storage. Returns an empty string when none is found, and
     * requests then carry an empty market id.
     */
    fun currentMarketId(): String {
        val order = CartManager.editingOrder
        if (order != null) return order.marketId.toString()
        // cached market, read from the stored JSON on first access
        val market: Market? = run {
            // An empty stored value returns null without caching, so each later call reads storage
            // again; a parse failure caches null, with the same effect.
            if (SessionCache.cachedMarket == null) {
                try {
                    val database = CaltanorApplication.getDatabase()
                    if (database.getString("CURRENT_MARKET_V7").isEmpty()) {
                        return@run null
                    }
                    val json = database.getString("CURRENT_MARKET_V7")
                    val loadedMarket = Gson().fromJson(json, Market::class.java)
                    SessionCache.cachedMarket = loadedMarket
                    return@run loadedMarket
                } catch (e: Exception) {
                    SessionCache.cachedMarket = null
                }
            }
            SessionCache.cachedMarket
        }
        return market?.id ?: ""
    }

    /**
     * The phone number comes from storage with its mask removed, not from the onPhoneNumberReady
     * argument.
     */
    fun fetchMarketLists() {
        val number = unmask(CaltanorApplication.getDatabase().getString("TELEFONE1"))
        val marketId = currentMarketId()
        val url = "https://shop-api.example/v2/market_lists" +
                  "?market_id=$marketId&phone_number=$number"
        // On success, shows a single-choice dialog of list names. ShoppingListSelectedListener
        // gets the same lists in the same order, so a tapped row index matches its list.
        val callback: (List<ProductList>, String?) -> Unit = { lists, error ->
            if (error == null) {
                val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                builder.setTitle(R.string.listas)
                val listNamesAdapter = ArrayAdapter(
                    this,
                    android.R.layout.select_dialog_singlechoice,
                    lists.map { it.name }
                )
                builder.setAdapter(listNamesAdapter, ShoppingListSelectedListener(this, lists))
                builder.setNeutralButton(R.string.criarLista, CreateListClickListener(this))
                builder.setNegativeButton(R.string.cancelar, DismissDialogListener2.INSTANCE)
                builder.show()
            } else {
                // Cancels and clears any toast held in ToastHolder before showing this one, so
                // error toasts replace each other instead of queueing.
                ToastHolder.toast?.cancel()
                ToastHolder.toast = null
                val toast = Toast.makeText(this, "Ocorreram erros ao carregar suas listas.", Toast.LENGTH_LONG)
                ToastHolder.toast = toast
                toast?.show()
            }
        }
        handleBearerRefreshJson(
            buildRequest(url),
            PairResultBinderSecondary(callback)
        )
    }

    /**
     * The phone number passed in is unused; fetchMarketLists reads the stored number itself.
     */
    override fun onPhoneNumberReady(phoneNumber: String) {
        fetchMarketLists()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_detail_activity)
        // Precondition: the intent must carry "mix", "category" and "origin" extras of these
        // types. A missing extra makes the cast throw, and "position" defaults to 0.
        val mix = intent.extras?.get("mix") as Mix
        val index = intent.extras?.getInt("position") ?: 0
        category = intent.extras?.get("category") as Category
        orderOrigin = intent.extras?.get("origin") as OrderItemOrigin

        products.addAll(mix.products)
        // The adapter holds the same products list, so later changes to it show up after a notify.
        productAdapter = ProductDetailAdapter(products, category)

        val productPagerView = findViewById<ViewPager2>(R.id.viewPager)
        productPagerView.adapter = productAdapter
        productAdapter?.notifyDataSetChanged()

        TabLayoutMediator(findViewById(R.id.tabLayout), findViewById(R.id.viewPager), EmptyTabConfigurator.INSTANCE)
            .attach()

        // ProductPageChangeListener gets this activity, so page changes can reach shownProduct and
        // refreshCartSummary.
        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(ProductPageChangeListener(this))

        // The page indicator shows only for mixes with two or more products; one product needs no
        // tabs.
        findViewById<TabLayout>(R.id.tabLayout).setVisibility(if (products.size > 1) View.VISIBLE else View.GONE)

        // Related items are requested for the first product of the mix, whatever page is opened
        // first. With no products, no request is made.
        val mixId = products.firstOrNull()?.id
        if (mixId != null) {
            val marketId = currentMarketId()
            val callback = ProductDetailRelatedCallback(this)
            val url = "https://shop-api.example/v2/markets/$marketId/items/$mixId"
            handleBearerRefreshJson(
                buildRequest(
                    path = url,
                    identifiers = mapOf(
                        "cpf" to OfferRepository.clubMemberCpf
                    )
                ),
                RetryResultBinder(callback)
            )
        }

        // set current tab
        productPagerView.currentItem = index

        // related products
        val relatedProductsRecyclerView = findViewById<RecyclerView>(R.id.relatedProductsRecyclerView)
        // Related mixes show in a three-column grid. relatedMixes starts empty and is the same
        // list the adapter holds.
        relatedProductsRecyclerView.layoutManager = GridLayoutManager(this, 3)
        // Tapping a related mix opens another instance of this activity on top, with origin
        // SEE_MORE in place of this screen's origin.
        val adapter = MixAdapter(relatedMixes, LayoutMode.GRID, category, { clickedMix, mixIndex ->
            val intent = Intent(this, ProductDetailActivity::class.java)
            intent.putExtra("mix", clickedMix)
            intent.putExtra("position", mixIndex)
            intent.putExtra("category", category)
            intent.putExtra("origin", OrderItemOrigin.SEE_MORE)
            startActivity(intent)
        }, null)
        relatedProductsRecyclerView.adapter = adapter

        // This product is taken once, from the page selected at creation. The quantity buttons and
        // the information tab are made for it; the buttons add the product of the page shown.
        val currentProduct = products[productPagerView.currentItem]
        // A null pack size counts as 1, which hides the bulk buttons. Integer division sets the
        // first two amounts: a pack of 12 gives 4, 6 and 12; a pack of 10 gives 3, 5 and 10.
        val wholesalePackAmount = currentProduct.wholesalePackAmount ?: 1
        // Bulk buttons show only outside wholesale mode and for packs of at least 10 units;
        // otherwise all three are hidden.
        if (!CartManager.getInstance().wholesaleMode && wholesalePackAmount >= 10) {
            val firstQuantity = wholesalePackAmount / 3
            val secondQuantity = wholesalePackAmount / 2
            findViewById<Button>(R.id.firstAddMultipleButton).apply {
                visibility = View.VISIBLE
                text = "+ $firstQuantity unid"
                // Shrinks only the " unid" suffix to size 12, leaving the amount at the button's
                // full size.
                setPathFontSize(" unid", 12)
                setOnClickListener(ProductAddClickListener(this@ProductDetailActivity, currentProduct, firstQuantity))
            }
            findViewById<Button>(R.id.secondAddMultipleButton).apply {
                visibility = View.VISIBLE
                text = "+ $secondQuantity unid"
                setPathFontSize(" unid", 12)
                setOnClickListener(AddToCartClickListener(this@ProductDetailActivity, currentProduct, secondQuantity))
            }
            findViewById<Button>(R.id.thirdAddMultipleButton).apply {
                visibility = View.VISIBLE
                text = "+ $wholesalePackAmount (1 caixa)"
                setPathFontSize(" (1 caixa)", 12)
                setOnClickListener(ProductDetailClickListener(this@ProductDetailActivity, currentProduct, wholesalePackAmount))
            }
        } else {
            findViewById<Button>(R.id.firstAddMultipleButton).visibility = View.GONE
            findViewById<Button>(R.id.secondAddMultipleButton).visibility = View.GONE
            findViewById<Button>(R.id.thirdAddMultipleButton).visibility = View.GONE
        }

        // additional information
        val infoTabLayout = findViewById<TabLayout>(R.id.infoTabLayout)
        infoTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.app_color))

        val tabRelated = infoTabLayout.newTab()
        tabRelated.setText(R.string.tabVejaTambem)
        // Passing tabCount == 0 selects a tab only if it is the first added, so the related tab is
        // always the selected one.
        infoTabLayout.addTab(tabRelated, infoTabLayout.tabCount == 0)

        val segments = mutableListOf<String>()
        // A promotion with no description still adds the label with empty text after it.
        if (currentProduct.promotionId != null) {
            segments.add("<b>Promoção:</b> " + (currentProduct.promotionDescription ?: ""))
        }
        if (currentProduct.additionalInfo != null && currentProduct.additionalInfo!!.isNotEmpty()) {
            segments.add("<b>Descrição:</b> " + currentProduct.additionalInfo)
        }
        // Segments are joined by blank lines; with neither promotion nor description the text is
        // empty and no info tab is added.
        val info = segments.joinToString("\n\n")

        if (info.isNotEmpty()) {
            val tabInfo = infoTabLayout.newTab()
            tabInfo.setText(R.string.tabInformacoes)
            // Not selected, since the related tab was already added.
            infoTabLayout.addTab(tabInfo, infoTabLayout.tabCount == 0)
            findViewById<TextView>(R.id.labelInformacoesAdicionais).text = parseHtml(info)
        }
        val onTabSelectedListener = ProductTabChangeListener(this)
        infoTabLayout.addOnTabSelectedListener(onTabSelectedListener)

        // Drops onto the cart button are handled by ProductDragListener.
        findViewById<Button>(R.id.cartButton).setOnDragListener(ProductDragListener(this))
    }
    /**
     * Sends the user to checkout for the order being edited, if any, else to the normal cart.
     * currentMarketId makes the same choice.
     */
    fun openCart(view: View) {
        val cartIntent = if (CartManager.editingOrder == null)
            Intent(this, CartActivity::class.java)
        else Intent(this, OrderEditingCheckoutActivity::class.java)
        startActivity(cartIntent)
    }

    /**
     * The two items use their string resource ids as item ids, which the listener matches on. The
     * product_detail menu is inflated into the same menu afterwards, and its items reach the else
     * branch, returning false.
     */
    fun showMenu(view: View) {
        val popup = PopupMenu(this, view)
        popup.menu.add(R.id.group_delete, R.string.addLista, 0, R.string.addLista)
        popup.menu.add(R.id.group_delete, R.string.addPref, 1, R.string.addPref)
        val inflater = popup.menuInflater

        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when(item.itemId) {
                    R.string.addLista -> {
                        // Creates the shared preference store on first use, so the "LOGGED" read
                        // below has a source.
                        if (PhoneSession.store == null) {
                            PhoneSession.store = AppPreferences(CaltanorApplication.Accessors.getAppContext())
                        }
                        val phoneSession = PhoneSession.store
                        // A missing store or flag counts as logged out, which starts phone login
                        // in place of loading lists.
                        val isLogged = phoneSession?.getBoolean("LOGGED") ?: false

                        if (isLogged) {
                            fetchMarketLists()
                        } else {
                            startPhoneLogin()
                        }

                        return true
                    }
                    R.string.addPref -> {
                        // The note applies to the product on the page shown when the item is
                        // tapped.
                        val currentProduct = products[findViewById<ViewPager2>(R.id.viewPager).currentItem]

                        // A note is allowed only for products already in the cart; otherwise an
                        // error toast replaces any toast shown before.
                        if (currentProduct.getAmountInCart() > 0) {
                            val builder = AlertDialog.Builder(this@ProductDetailActivity, R.style.AppCompatAlertDialogStyle)
                            builder.setTitle(R.string.alertTituloPreferencias)
                            val edtInput = EditText(this@ProductDetailActivity)
                            edtInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

                            // Pre-fills the field with the product's saved note so the user edits
                            // it instead of retyping.
                            val previousPreference = CartManager.getInstance().getPreference(currentProduct)
                            edtInput.setText(previousPreference)

                            builder.setView(edtInput)
                            builder.setPositiveButton(R.string.confirmar, AddProductClickListener(edtInput, currentProduct))
                            builder.setNegativeButton(R.string.cancelar, CancelDialogListener.INSTANCE)
                            builder.show()
                        } else {
                            ToastHolder.toast?.cancel()
                            ToastHolder.toast = null
                            val toast = Toast.makeText(
                                this@ProductDetailActivity,
                                getString(R.string.erroProdutoPrecisaConstarCarrinho),
                                Toast.LENGTH_SHORT
                            )
                            ToastHolder.toast = toast
                            toast?.show()
                        }

                        return true
                    }
                    else -> return false
                }
            }
        })

        inflater.inflate(R.menu.product_detail, popup.menu)
        popup.show()
    }

    /**
     * Writes the cart total on the cart button and the shown product's amount and total below it.
     * Runs on resume and after each add or remove, so the labels follow the pager's current page
     * only when one of these runs.
     */
    fun refreshCartSummary() {
        val currentProduct = products[findViewById<ViewPager2>(R.id.viewPager).currentItem]

        findViewById<Button>(R.id.cartButton).text = CartManager.getInstance().getTotalPrice().formatCurrency()
        findViewById<TextView>(R.id.amountLabel).text = currentProduct.getAmountInCart().toString()
        findViewById<TextView>(R.id.totalPriceLabel).apply {
            text = currentProduct.totalInCart.formatCurrency()
            // Shrinks only the currency symbol, leaving the amount at full size.
            setPathFontSize("R\$", 16)
        }
    }

    /**
     * Adds the shown product in steps of its getAmountToAdd, tagged with this screen's origin. The
     * summary refreshes in the completion callback, after the cart has handled the add.
     */
    fun addToCart(view: View) {
        val currentProduct = products[findViewById<ViewPager2>(R.id.viewPager).currentItem]

        CartManager.getInstance().addItem(currentProduct, this, orderOrigin, currentProduct.getAmountToAdd()) { refreshCartSummary() }
    }

    fun back(view: View) {
        onBackPressed()
    }
    /**
     * Refreshing here shows cart changes made on other screens, such as the cart opened from this
     * one.
     */
    override fun onResume() {
        super.onResume()
        refreshCartSummary()
    }
    /**
     * Removes by the same step as addToCart. Unlike addToCart, the summary refreshes right after
     * the call, with no completion callback.
     */
    fun removeFromCart(view: View) {
        val currentProduct = products[findViewById<ViewPager2>(R.id.viewPager).currentItem]

        CartManager.getInstance().decreaseItem(currentProduct, currentProduct.getAmountToAdd())
        refreshCartSummary()
    }

    /**
     * View lookup used by the Java tab and related-products callbacks.
     */
    fun findViewCached(id: Int): View? = findViewById(id)

    /**
     * The product on the page shown now, which the quantity buttons add.
     */
    fun shownProduct(): Product = products[findViewById<ViewPager2>(R.id.viewPager).currentItem]
}
