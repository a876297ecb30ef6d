/*
 * Shows one order's details and lets the user reopen it for editing or ask to cancel it. onCreate
 * reads the order from the intent and gives the adapter an empty item list. It then binds the
 * header fields, and onResume requests the order's items through OrderItemsUpdateCallback.
 * editOrder fetches current product data for those items, rebuilds the cart from them and opens
 * the editing checkout. The cancel menu passes control to CancelOrderOptionAction, which calls
 * back into this activity.
 */
package caltanor.fgl.com.caltanor.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.OrderDetailAdapter
import app.cart.CartManager
import app.api.callbacks.MarketItemsFetcher
import app.api.callbacks.ProblemResultDispatcher
import app.catalog.AlertDialogs.showConfirm
import app.checkout.notice.LockerQrCodeDialog
import app.ui.callbacks.OrderItemsUpdateCallback
import app.util.buildOAuthRequestWithDefaults
import app.util.dismissProgressDialog
import app.util.fadedColor
import app.util.formatCurrency
import app.util.handleBearerRefreshJson
import app.util.CommonUtilsKt.handleViewIntent
import app.util.showProgressDialog
import kotlinx.android.synthetic.main.order_detail_activity.*
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.model.OrderDescription
import caltanor.fgl.com.caltanor.model.mixes.Mix
import caltanor.fgl.com.caltanor.model.mixes.Product
import caltanor.fgl.com.vasconcelos.R
import kotlin.math.truncate

// OrderDescription exposes these as get…() functions; the code reads them as properties.
private val OrderDescription.totalPrice: Double get() = getTotalPrice()
private val OrderDescription.deliveryTimeRangeString: String get() = getDeliveryTimeRangeString()

class OrderDescriptionDetailActivity: AppCompatActivity() {
    companion object {
        const val NONE = 0
    }

    // CancelOrderOptionAction reads this directly, and onCreate assigns it from the intent.
    @JvmField var order: OrderDescription? = null

    // Reloads the cart with this order's items at current market prices, then opens
    // OrderEditingCheckoutActivity. The order is saved as the editing order and the cart is
    // emptied first, so only this order's items end up in it.
    fun editOrder(view: View) {
        CartManager.saveEditingOrder(order)
        CartManager.getInstance().wholesaleMode = false
        CartManager.getInstance().cartItems.clear()
        val orderItemIds = order?.orderItems?.map { it.itemId }?.toIntArray() ?: intArrayOf()
        showProgressDialog(this, "Aguarde...")
        MarketItemsFetcher.instance.fetchItems(order?.marketId.toString(), orderItemIds) {
            mixes: List<Mix>, error: String? ->
            dismissProgressDialog()
            // On an error or an empty result, the items keep their old prices and stock, but the
            // cart is still rebuilt and checkout still opens.
            if(error == null && mixes.isNotEmpty()) {
                val products = ArrayList<Product>()
                mixes.forEach { products.addAll(it.products) }
                // map edits each item in place and collects the same objects into a new list, so
                // clearing orderItems below does not empty that list.
                val newlyPricedProductsOrderItems = order?.orderItems?.map {
                    // With product stock 5 and 2 ordered, stock becomes 7.0. If no fetched product
                    // has this id, stock falls back to the ordered amount alone.
                    it.newlyPricedProduct = products.find { product -> product.id == it.itemId}
                    // Available stock also counts the amount already held by this order
                    it.stock = ((it.newlyPricedProduct?.stock ?: 0L) + it.amount.toLong()).toDouble()
                    it
                }
                // The list is cleared and refilled rather than reassigned, because the adapter set
                // up in onCreate holds this same list instance.
                order?.orderItems?.clear()
                order?.orderItems?.addAll(newlyPricedProductsOrderItems ?: listOf())
            }
            order?.orderItems?.forEach {
                // Each cart product is built from the order item's own fields. Stock is truncated
                // to whole units, so 7.9 becomes 7, and the item's price is set afterwards.
                val product = Product(
                    it.itemId, "", it.description, 0, 0, it.image, "", true, false, 0,
                    false, null, null, null, null, null, truncate(it.stock).toLong(), it.amountInKilo, emptyList(), it.totalPrice, null, null,
                    null, false
                ).apply {
                    setPrice(it.price)
                }
                val cart = CartManager.getInstance()
                // Items are keyed by product id, so two order items with the same itemId leave
                // only the later one. The amount is cut to an Int.
                cart.cartItems[product.id] = Pair(product, it.amount.toInt())
                cart.save()
            }
            val editOrderIntent = Intent(this, OrderEditingCheckoutActivity::class.java)
            startActivity(editOrderIntent)
        }
    }

    // Fills the views from order, hiding each fee line whose value is exactly 0.0. With a null
    // order the comparison is false, so the line stays visible and is formatted with a null
    // argument.
    fun bindOrderDetails() {

        itensRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // A locker address takes precedence and shows the open-locker button. Otherwise,
        // drive-thru orders get the drive-thru label and other orders their address.
        order?.lockerAddress?.let {
            addressTextView.text = getString(R.string.address, it)
            openLockerButtton.visibility = View.VISIBLE
        } ?: run {
            addressTextView.text = if(order?.isDrivethru == true) getString(R.string.drivethru) else getString(R.string.address, order?.address)
            openLockerButtton.visibility = View.GONE
        }


        orderNumberTextView.text = getString(R.string.order_number, order?.number)
        if(order?.subtotalWithAdditions == 0.0) {
            subtotalWithAdditionsTextView.visibility = View.GONE
        } else {
            subtotalWithAdditionsTextView.text = getString(R.string.subtotal_with_additions, order?.let {  formatCurrency(it.subtotalWithAdditions) })
        }

        if(order?.deliveryTax == 0.0) {
            deliveryTaxTextView.visibility = View.GONE
        } else {
            deliveryTaxTextView.text = getString(R.string.tax_label,  if(order?.isDrivethru == true) "Taxa de Retirada" else "Taxa de entrega", order?.let {  formatCurrency(it.deliveryTax) })
        }

        if(order?.serviceTax == 0.0) {
            serviceTaxTextView.visibility = View.GONE
        } else {
            serviceTaxTextView.text = getString(R.string.service_fee_with_value, order?.let {  formatCurrency(it.serviceTax) })
        }

        if(order?.customBagValueTotal == 0.0) {
            customBagValueTotalTextView.visibility = View.GONE
        } else {
            customBagValueTotalTextView.text = getString(R.string.custom_bags_value, order?.customBagAmount, order?.let { formatCurrency(it.customBagValueTotal) })
        }

        if(order?.totalDiscounts == 0.0) {
            totalDiscountsTextView.visibility = View.GONE
        } else {
            totalDiscountsTextView.text = getString(R.string.discount_value, order?.let {  formatCurrency(it.totalDiscounts) })
        }

        paymentTypeTextView.text = order?.paymentType
        totalPriceTextView.text = getString(R.string.total_value, order?.let {  formatCurrency(it.totalPrice) })
        deliveryTimeTextView.text =
            getString(R.string.delivery_time, order?.deliveryTimeRangeString)
        statusTextView.text = order?.status?.displayName
        marketNameTextView.text = order?.market
        // Color.parseColor throws on a string it cannot parse, so the status color must be a valid
        // color string. The background uses a faded version of that color.
        val tintColor = fadedColor(Color.parseColor(order?.status?.color))
        statusTextView.setTextColor(Color.parseColor(order?.status?.color))
        statusTextView.background.setTint(tintColor)

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        itensRecyclerView.layoutManager = linearLayoutManager
        itensRecyclerView.addItemDecoration(DividerItemDecoration(itensRecyclerView.context, linearLayoutManager.orientation))

        if(order?.canRequestCancellation == true) {
            popupMenuButton.visibility = View.VISIBLE
        }

    }

    fun backButtonClicked(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_detail_activity)

        // The order comes from the "order_description" extra. Its item list is then replaced with
        // an empty list before the adapter receives it.
        order = intent?.extras?.get("order_description") as OrderDescription
        order?.orderItems = ArrayList()

        itensRecyclerView.adapter = OrderDetailAdapter(order?.orderItems!!)
        bindOrderDetails()
    }

    override fun onResume() {
        super.onResume()
        // Reaching this screen ends any order edit. Since editingOrder is now null, the elvis
        // fallback is what gets stored under the editing-order key.
        CartManager.editingOrder = null
        CaltanorApplication.database.putString("CURRENT_EDITING_ORDER_V7", CartManager.editingOrder?.toJson() ?: "")
        val orderId = order?.id ?: 0
        val callBack = OrderItemsUpdateCallback(this)
        // This runs on every resume, so the items are requested again each time the screen returns
        // to the foreground.
        handleBearerRefreshJson("https://shop-api.example/api/v2/orders/${orderId}/order_items"
            .buildOAuthRequestWithDefaults(), ProblemResultDispatcher(callBack))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleViewIntent(intent, applicationContext)
    }

    // The cancel entry is added and the product_detail menu is inflated into the same popup. A
    // click on any entry opens the same confirm dialog.
    fun popupMenuButtonClicked(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.menu.add(R.id.order_group, R.id.cancel_order, 0, R.string.request_order_cancellation)
        popupMenu.menuInflater.inflate(R.menu.product_detail, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            // The two callbacks are built with indices 0 (change delivery time) and 1 (cancel with
            // a reason), in the same order as their labels.
            showConfirm(this, null, getString(R.string.cancel_order_dialog_text),
                getString(R.string.change_delivery_time),
                getString(R.string.cancel_order),
                CancelOrderOptionAction(0, this),
                CancelOrderOptionAction(1, this))
            true
        }
        popupMenu.show()
    }

    fun showLockerDialog(view: View) {
        LockerQrCodeDialog(this, order?.lockerToken ?: "").show()
    }
}
