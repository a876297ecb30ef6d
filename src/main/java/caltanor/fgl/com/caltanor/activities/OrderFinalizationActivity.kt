/*
 * Drives the checkout screen: it loads payment types, coupons and friend-campaign credit, lets the
 * user pick an online or on-delivery payment type, applies a coupon or friend credit, and
 * recomputes and renders the totals. Order state lives in the shared Order singleton, which
 * applyCoupon, FriendCreditCallback and onActivityResult write and updateTotals reads, so
 * updateTotals follows each change. finishOrder validates and posts the order, and submitPayment
 * later sends the Braintree drop-in nonce for authorization. An optional anti-fraud Behavior
 * collector is set up in onCreate, gets a fresh session id on every resume, and is detached in
 * onStop and onDestroy.
 */
package caltanor.fgl.com.caltanor.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton

import com.github.kittinunf.fuel.core.Method as w
import com.braintreepayments.api.dropin.DropInResult
import com.bumptech.glide.Glide
import com.google.gson.Gson

import app.catalog.AlertButtonColorListener
import app.catalog.AlertDialogs
import app.catalog.ButtonTintListener
import app.catalog.TextInputListener
import app.catalog.TextSubmitListener
import app.catalog.TextCallback
import app.catalog.SessionCache
import app.api.callbacks.Analytics.instance as Analytics
import app.api.callbacks.ResultCallbackBinderC
import app.api.callbacks.ToastHolder
import app.api.callbacks.PairResultBinderPrimary
import app.api.callbacks.PaymentAuthorizer as ApiAuthorizer
import app.api.callbacks.LoginResponseHandler
import app.api.callbacks.TaskBinderSeven
import app.api.callbacks.TaskBinderEight
import app.ui.callbacks.CouponsCallback
import app.ui.callbacks.FriendCampaignInfoCallback
import app.ui.callbacks.OrderFinalizationCallback
import app.ui.callbacks.PaymentTypesHandler
import app.util.handleBearerRefreshJson as authorize
import app.util.buildOAuthRequestWithDefaults
import app.util.dismissProgressDialog
import app.util.CommonUtilsKt.encrypted as encryptValues
import app.util.CommonUtilsKt.handleViewIntent
import app.util.CommonUtilsKt.announceAccessibility
import app.util.showProgressDialog
import app.util.CommonUtilsKt.formatCurrency as toTimeString
import app.util.unmask
import app.cart.CartManager
import app.cart.Client.companion as Client

import java.util.ArrayList
import java.util.Locale
import java.util.UUID

import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.model.Coupon
import caltanor.fgl.com.caltanor.model.FriendCampaignInfo
import caltanor.fgl.com.caltanor.model.Market
import caltanor.fgl.com.caltanor.model.PaymentType
import caltanor.fgl.com.caltanor.model.mixes.Product
import caltanor.fgl.com.caltanor.singletons.ClientAddresss
import caltanor.fgl.com.caltanor.singletons.Order.Companion as Order
import sale.clear.behavior.android.Behavior
import caltanor.fgl.com.caltanor.utils.DiscountManager
import caltanor.fgl.com.vasconcelos.R

import org.json.JSONObject

class OrderFinalizationActivity : AppCompatActivity() {
    /**
     * Request code for the payment-type picker; onActivityResult matches on it to tell that result
     * apart from the Braintree one.
     */
    val paymentTypesRequest = 1
    /**
     * Request code whose result carries a Braintree DropInResult; here only onActivityResult reads
     * it.
     */
    val brainTreeRequest = 2
    val prefs = CaltanorApplication.database
    /**
     * Stays null unless the current market has an anti-fraud app code; onResume, onStop and
     * onDestroy check it before use.
     */
    var antiFraud: Behavior? = null
    @JvmField
    var paymentTypes: List<PaymentType>? = null
    var discountManager: DiscountManager? = null
    /**
     * A fresh UUID on each onResume; finishOrder copies it into the order so the collected device
     * data and the order share one id.
     */
    var antiFraudSessionId: String? = null
    @JvmField
    val coupons: List<Coupon> = ArrayList()
    @JvmField
    var friendCampaignInfo: FriendCampaignInfo? = null
    /**
     * The last online type picked, set in onActivityResult; getSelectedPaymentType returns it
     * while the online radio button is checked.
     */
    var onlinePaymentType: PaymentType? = null
    /**
     * The last pay-on-delivery type picked, returned while the on-delivery radio button is
     * checked.
     */
    var onDeliveryPaymentType: PaymentType? = null
    /**
     * Asks the server which discounts apply to the current cart, optionally with a code, and
     * stores the answer. It first clears every coupon and friend field on the Order, so a failed
     * request leaves no earlier discount behind. The callback runs after the network call. On
     * success, the first discount decides whether the code counts as a friend code or a coupon. On
     * error, the totals are reset to no discount and the server message is toasted. Both paths end
     * in updateTotals.
     */
    fun applyCoupon(couponCode: String?) {
        Order.getInstance().couponCode = null
        Order.getInstance().friendCampaignId = null
        Order.getInstance().friendCode = null
        Order.getInstance().friendCampaignDiscount = 0.0
        showProgressDialog(this, "Aguarde...")
        // Without a stored market the request cannot be built, so the progress dialog is closed
        // and the method stops; the Order fields already cleared stay cleared.
        val market = loadCurrentMarket() ?: return dismissProgressDialog()
        val client = Client.getInstance()
        val marketId = market.id ?: "0"
        val deliveryMethod = Order.getInstance().deliveryMethod
        val isDeliveryFree = deliveryMethod?.isDrivethru ?: false
        // The phone goes without its country prefix, e.g. "+5511999990000" becomes "11999990000";
        // missing phone or CPF values are sent as empty strings.
        val customerPhone = client.phoneNumber?.replace("+55", "") ?: ""
        val customerCpf = client.cpf?.let { unmask(it) } ?: ""
        val shouldSumServiceWithDeliveryTax = market.shouldSumServiceWithDeliveryTax
        // Markets that merge the service and delivery fees report the combined sum as the delivery
        // tax the customer pays.
        val orderToDeliveryTaxThatTheUserWillPay = if (shouldSumServiceWithDeliveryTax)
            Order.getInstance().servicePlusDeliveryTaxes
        else
            Order.getInstance().deliveryTax
        val neighborhoodId = (ClientAddresss.Companion).getInstance().neighborhoodId
        // Uppercasing uses the pt-BR locale, so the result does not depend on the device language;
        // a null code leaves the coupon_code field out of the body.
        val encodedCouponCode = couponCode?.toUpperCase(Locale("pt", "BR"))
        val cartSubtotal = CartManager.getInstance().getTotalPrice()
        // Each cart item must hold a Product as its first value; otherwise the cast throws
        // ClassCastException.
        val products = CartManager.getInstance().cartItems.values.map { item ->
            val product = item.first as Product
            mapOf(
                "item_id" to product.id.toString(),
                "total_price" to product.getTotalInCart()
            )
        }

        val entries = mutableMapOf<String?, Any?>(
            "market_id" to marketId,
            "customer_phone" to customerPhone,
            "cpf" to customerCpf,
            "is_free_of_delivery_tax" to isDeliveryFree,
            "order_subtotal" to cartSubtotal,
            "delivery_tax_that_the_customer_will_pay" to orderToDeliveryTaxThatTheUserWillPay,
            "order_items" to products
        )
        encodedCouponCode?.let {
            entries["coupon_code"] = it
        }

        // The neighborhood is sent only when the address has one, converted with toInt().
        neighborhoodId?.let {
            entries["neighborhood_id"] = it.toInt()
        }

        val requestBody = JSONObject(entries.toMap()).toString()

        val task = TaskBinderSeven { newDiscountManager: DiscountManager?, erro: String? ->
            dismissProgressDialog()
            if (erro == null) {
                discountManager = newDiscountManager
                // Only the first returned discount is checked. A friend discount stores the code
                // as friendCode along with the campaign id and the discount total; anything else
                // stores it as couponCode.
                if (newDiscountManager?.discounts?.firstOrNull()?.isFriendDiscount == true) {
                    Order.getInstance().friendCode = couponCode
                    Order.getInstance().friendCampaignId = friendCampaignInfo?.id
                    Order.getInstance().friendCampaignDiscount = discountManager?.total ?: 0.0
                } else {
                    Order.getInstance().couponCode = couponCode
                }

                // This runs on both branches, so the summary uses the server total, or 0.0 when
                // the total is absent.
                Order.getInstance().totalDiscounts = discountManager?.total ?: 0.0
                updateTotals()
            } else {
                // On error the previous discount manager is dropped, so updateTotals computes the
                // total with no discount before the message shows.
                Log.e("Discount Manager", erro)
                discountManager = null
                Order.getInstance().totalDiscounts = 0.0
                updateTotals()
                // Any toast still held in ToastHolder is cancelled, so only the newest message
                // stays on screen; the same pattern repeats elsewhere in this screen.
                ToastHolder.toast?.cancel()
                ToastHolder.toast = null
                val toast = Toast.makeText(applicationContext, erro, Toast.LENGTH_LONG)
                ToastHolder.toast = toast
                toast?.show()
            }
        }
        val request = buildOAuthRequestWithDefaults("https://api.shop.example/mapp/v2/discount_manager/discounts", w.POST, requestBody)
        authorize(request, task)
    }

    /**
     * Recomputes the order total from the Order singleton, the cart and the discounts, stores it
     * in order.totalPrice, and redraws every fee, discount, coupon and credit line. With no stored
     * market it returns without touching the views, and totalPrice keeps its old value.
     */
    fun updateTotals() {
        val market = loadCurrentMarket() ?: return
        val order = Order.getInstance()
        val deliveryTax = order.deliveryTax
        val serviceTax = order.serviceTax ?: 0.0
        val cartTotal = CartManager.getInstance().getTotalPrice()
        val friendCampaignDiscount = order.friendCampaignDiscount
        val friendCredit = friendCampaignInfo?.credit ?: 0.0
        // Friend credit, when positive, replaces the discount-manager total rather than adding to
        // it, so only one discount is subtracted.
        val totalDiscount = if (friendCampaignDiscount > 0.0) friendCampaignDiscount else discountManager?.total ?: 0.0
        val customBagsValue = order.customBag?.customBagsValue ?: 0.0
        val customBagName = order.customBag?.name ?: ""
        // Example: service 2.0 + cart 50.0 + delivery 5.0 + bags 1.5 - discount 10.0 gives 48.5.
        // finishOrder later refuses totals of 0 or less.
        val total = serviceTax + cartTotal + deliveryTax + customBagsValue - totalDiscount
        order.totalPrice = total
        if (customBagsValue > 0.0) {
            (findViewById<View>(R.id.customBagsValueTextView) as TextView).text = customBagName + ": " + order.customBag?.customBagsValue?.let { formatPrice(it) } + " "
        } else {
            findViewById<View>(R.id.customBagsValueTextView).visibility = View.GONE
        }
        // With merged fees, a single line shows servicePlusDeliveryTaxes under the delivery label,
        // and the separate delivery line is hidden.
        if (market.shouldSumServiceWithDeliveryTax) {
            (findViewById<View>(R.id.deliveryTaxTextView) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.serviceTaxTextView) as TextView).text = order.deliveryTaxLabel + ": " + formatPrice(order.servicePlusDeliveryTaxes)
        } else {
            // Drive-thru with no delivery charge shows only the service fee; every other case
            // shows both lines.
            if (order.deliveryMethod?.isDrivethru == true && order.deliveryTax == 0.0) {
                (findViewById<View>(R.id.deliveryTaxTextView) as TextView).visibility = View.GONE
                (findViewById<View>(R.id.serviceTaxTextView) as TextView).text = getString(R.string.service_fee) + ": " + order.serviceTax?.let { formatPrice(it) }
            } else {
                (findViewById<View>(R.id.serviceTaxTextView) as TextView).text = getString(R.string.service_fee) + ": " + order.serviceTax?.let { formatPrice(it) }
                (findViewById<View>(R.id.deliveryTaxTextView) as TextView).text = order.deliveryTaxLabel + ": " + formatPrice(order.deliveryTax)
            }
        }
        (findViewById<View>(R.id.cartTotalTextView) as TextView).text = "Valor do carrinho: " + formatPrice(cartTotal)
        // Credit entered through the friend-credit dialog sets a discount without a friendCode, so
        // it shows as used credit. A discount that came from a friend code has friendCode set and
        // falls through to the generic discount line.
        if (friendCampaignDiscount > 0.0 && order.friendCode == null) {
            findViewById<View>(R.id.friendCampaignCreditTextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.friendCampaignCreditTextView) as TextView).text = "Crédito utilizado: - " + formatPrice(totalDiscount)
            findViewById<View>(R.id.discountTextView).visibility = View.GONE
        } else if (totalDiscount > 0.0) {
            findViewById<View>(R.id.friendCampaignCreditTextView).visibility = View.GONE
            findViewById<View>(R.id.discountTextView).visibility = View.VISIBLE
            // The label is the first discount's title, or "Desconto" when there is none.
            val discountTitle = discountManager?.discounts?.firstOrNull()?.title ?: "Desconto"
            (findViewById<View>(R.id.discountTextView) as TextView).text = "$discountTitle: - " + formatPrice(totalDiscount)
        } else {
            findViewById<View>(R.id.discountTextView).visibility = View.GONE
        }
        (findViewById<View>(R.id.orderTotalTextView) as TextView).text = "Total: " + formatPrice(total)
        // The coupon row has three states. Coupons available with no code applied shows the coupon
        // count. Coupons available with a code applied shows that code uppercased. No coupons
        // shows only the prompt.
        if (coupons.isNotEmpty() && order.couponCode == null && order.friendCode == null) {
            (findViewById<View>(R.id.couponsDescriptionTextView) as TextView).text = "Adicionar cupom"
            (findViewById<View>(R.id.couponsHintTextView) as TextView).text = coupons.size.toString() + " cupom(s) disponível(eis)"
        } else if (coupons.isNotEmpty()) {
            (findViewById<View>(R.id.couponsDescriptionTextView) as TextView).text = order.couponCode?.toUpperCase() ?: order.friendCode?.toUpperCase()
            (findViewById<View>(R.id.couponsHintTextView) as TextView).text = "Toque para alterar"
        } else {
            (findViewById<View>(R.id.couponsDescriptionTextView) as TextView).text = "Adicionar cupom"
            (findViewById<View>(R.id.couponsHintTextView) as TextView).text = ""
        }
        val friendCampaignLinearLayout = findViewById<LinearLayout>(R.id.friendCampaignLinearLayout)
        // The friend-campaign row is visible only when the campaign reports credit above zero.
        if (friendCredit > 0.0) {
            friendCampaignLinearLayout.visibility = View.VISIBLE
            (findViewById<View>(R.id.friendCampaignCreditInfoTextView) as TextView).text = formatPrice(friendCredit) + " disponível"
        } else {
            friendCampaignLinearLayout.visibility = View.GONE
        }
    }

    /** View lookup for the Java callbacks of this screen. */
    fun findViewCached(id: Int): View? = findViewById(id)

    /**
     * Every money value on this screen goes through toTimeString, so changing the format here
     * changes every line.
     */
    private fun formatPrice(price: Double): String {
        return toTimeString(price)
    }

    /**
     * Opens a numeric input dialog prefilled with the campaign's per-order limit. Confirming
     * passes the text through TextInputListener to FriendCreditCallback, which caps the value and
     * updates the totals. Does nothing when friendCampaignInfo is null.
     */
    fun applyFriendCampaignCredit(view: View) {
        if (friendCampaignInfo != null) {
            val title = String.format(getString(R.string.inserirCreditoCodigoAmigo), friendCampaignInfo!!.title)
            val message = String.format("Seus créditos: R$ %1\$s \nMáximo por compra: %2\$s", friendCampaignInfo!!.showCredit(), formatPrice(friendCampaignInfo!!.creditLimitPerOrder))
            val positiveButtonText = getString(R.string.aplicar)
            val previousValue = if (friendCampaignInfo != null) friendCampaignInfo!!.creditLimitPerOrder.toString() else "null"
            val positiveListener = FriendCreditCallback(friendCampaignInfo!!, this)
            CaltanorApplication.initialize()
            val builder = AlertDialog.Builder(this@OrderFinalizationActivity, R.style.AppCompatAlertDialogStyle)
            val inflater = LayoutInflater.from(this@OrderFinalizationActivity)
            @SuppressLint("InflateParams") val dialogView = inflater.inflate(R.layout.alert_edit_number, null)
            builder.setView(dialogView)
            val editTextAlert = dialogView.findViewById<EditText>(R.id.editNumberView)
            if (previousValue.isNotEmpty()) {
                editTextAlert.setText(previousValue)
            }
            builder.setTitle(title)
            builder.setMessage(message)
            val clickListener = TextInputListener(editTextAlert, positiveListener)
            builder.setPositiveButton(positiveButtonText, clickListener)
            builder.setNegativeButton(R.string.cancelar, null)
            val alert = builder.create()
            // ButtonTintListener is attached as the show listener, which runs only after show()
            // has created the dialog's buttons.
            alert.setOnShowListener(ButtonTintListener(this@OrderFinalizationActivity, alert))
            alert.show()
            // The accessibility announcement is best effort: any exception is printed and the
            // dialog stays open.
            try {
                announceAccessibility(this, message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the picker filtered to on-delivery types, even when one is already chosen.
     */
    fun changeOnDeliveryPaymentType(viewClicked: View) {
        openPaymentTypes(false)
    }

    /**
     * Validates the checkout and posts the order. The checks run in this order, and each one stops
     * with a message: a category the chosen payment type forbids, a total of zero or less, then no
     * payment type selected. Only after they pass is the push id saved, analytics logged, and the
     * Order serialized and sent. The reply goes through LoginResponseHandler to
     * OrderCreateCallback.
     */
    fun finishOrder(viewClicked: View?) {
        val cartManager = CartManager.getInstance()

        // With no payment type selected the forbidden list is empty, so this check passes and the
        // null case is reported further down.
        val forbiddenCategories = getSelectedPaymentType()?.forbiddenCategories ?: listOf()
        val productCategoryIds = cartManager.getProducts().map { it.categoryId }
        // Example: a cart with categories 3 and 7 and a type that forbids 7 and 9 matches only 7,
        // whose name appears in the alert.
        val matchingForbiddenCategories = forbiddenCategories.filter { productCategoryIds.contains(it.id) }
        if (matchingForbiddenCategories.isNotEmpty()) {
            AlertDialogs.showOk(this, "Forma de pagamento inválida", "Você não pode pagar usando ${getSelectedPaymentType()?.displayName ?: ""} para as seguintes categorias:${(matchingForbiddenCategories.map { it.name }.joinToString(", "))}.", null)
            return
        }

        val market = loadCurrentMarket()
        val actualValue = Order.getInstance().totalPrice
        // This uses the totalPrice stored by the last updateTotals, so a discount equal to or
        // above the sum of fees and cart blocks checkout.
        if (actualValue <= 0) {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null
            val toast = Toast.makeText(applicationContext, applicationContext.getString(R.string.pedidoNegativo), Toast.LENGTH_LONG)
            ToastHolder.toast = toast
            toast?.show()
            return
        }
        val client = Client.getInstance()
        client.pushId = prefs.getString("PUSH_USER_ID_KEY")
        client.save()
        val paymentType = getSelectedPaymentType()
        if (paymentType != null) {
            Order.getInstance().paymentType = paymentType
            // Types without installments force a single parcel, overriding any earlier
            // numberOfParcels on the order.
            if (!paymentType.hasInstallments()) {
                Order.getInstance().numberOfParcels = 1
            }
        } else {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null
            val toast = Toast.makeText(applicationContext, "Por favor, escolha uma forma de pagamento.", Toast.LENGTH_LONG)
            ToastHolder.toast = toast
            toast?.show()
            return
        }
        val totalPrice = Order.getInstance().totalPrice
        val market2 = loadCurrentMarket()
        val clientName = client.name ?: ""
        val marketName = market2?.name ?: ""
        val paymentTypeStr = getSelectedPaymentType()?.name ?: ""

        val eventParameters = mapOf(
            "Mercado" to marketName,
            "Cliente" to clientName,
            "FormaDePagamento" to paymentTypeStr,
            "fb_num_items" to cartManager.getItemCount(),
            "fb_currency" to "BRL"
        )

        val appsFlyerEventParameters = mapOf(
            "Mercado" to marketName,
            "Cliente" to clientName,
            "FormaDePagamento" to paymentTypeStr,
            "af_quantity" to cartManager.getItemCount(),
            "af_currency" to "BRL",
            "af_price" to totalPrice
        )

        // Both events carry the item count and the total; the first one also passes the total as
        // the event value.
        Analytics.logEvent2(this, "fb_mobile_initiated_checkout", totalPrice, eventParameters)
        Analytics.logAppsFlyerEvent(this, "af_initiated_checkout", appsFlyerEventParameters)

        showProgressDialog(this, "Aguarde enquanto registramos seu pedido...")

        // Copied just before serializing, so the order carries the session id from the latest
        // onResume collection.
        Order.getInstance().antifraudSessionId = antiFraudSessionId

        val marketId = market?.id ?: ""

        val partialTask = OrderCreateCallback(paymentType, this, market)

        val request = buildOAuthRequestWithDefaults("https://api.shop.example/mapp/v2/markets/$marketId/orders/create", w.POST, Order.getInstance().toJson().toString())
        val task = LoginResponseHandler(partialTask)
        authorize(request, task)
    }

    /**
     * Handles two results. The payment-type picker result stores the type for its mode and fills
     * that mode's image and label. The Braintree drop-in result sends its nonce and device data to
     * submitPayment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == paymentTypesRequest) {
            if (data != null) {
                val paymentType = data.extras?.get("payment_type") as PaymentType
                // Parcels are optional in the result; a missing value counts as 1 in the label,
                // e.g. "Card - 1X".
                val parcels = data.extras?.get("parcels") as Int?
                val parcelsFinal = parcels ?: 1
                // The image request is built once and loaded into whichever image view matches the
                // type's mode.
                val builder = Glide.with(this).load(paymentType.image)
                if (paymentType.isOnlinePayment()) {
                    onlinePaymentType = paymentType
                    findViewById<View>(R.id.onlinePaymentTypeImageView).visibility = View.VISIBLE
                    findViewById<View>(R.id.changeOnlinePaymentTypeButton).visibility = View.VISIBLE
                    findViewById<View>(R.id.onlinePaymentTypeDescriptionTextView).visibility = View.VISIBLE
                    (findViewById<View>(R.id.onlinePaymentTypeDescriptionTextView) as TextView).text = paymentType.displayName
                    builder.into(findViewById<ImageView>(R.id.onlinePaymentTypeImageView))
                } else {
                    onDeliveryPaymentType = paymentType
                    findViewById<View>(R.id.onDeliveryPaymentTypeImageView).visibility = View.VISIBLE
                    findViewById<View>(R.id.changeOnDeliveryPaymentTypeButton).visibility = View.VISIBLE
                    findViewById<View>(R.id.onDeliveryPaymentTypeDescriptionTextView).visibility = View.VISIBLE
                    // Cash shows the change amount already stored in order.cash. Any other
                    // on-delivery type clears order.cash and shows its parcel count instead.
                    if (paymentType.company == "cash") {
                        (findViewById<View>(R.id.onDeliveryPaymentTypeDescriptionTextView) as TextView).text = paymentType.displayName + " - Troco para " + formatPrice(Order.getInstance().cash)
                    } else {
                        Order.getInstance().cash = 0.0
                        (findViewById<View>(R.id.onDeliveryPaymentTypeDescriptionTextView) as TextView).text = paymentType.displayName + " - " + parcelsFinal + "X"
                    }
                    builder.into(findViewById<ImageView>(R.id.onDeliveryPaymentTypeImageView))
                }
            }
        } else if (requestCode == brainTreeRequest) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val result = data?.getParcelableExtra<DropInResult>("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT")
                    if (result != null) {
                        val deviceData = result.deviceData
                        val paymentMethodNonce = result.paymentMethodNonce
                        submitPayment(nonce = paymentMethodNonce?.nonce, deviceData = deviceData)
                    }
                }
                // Cancelling the drop-in leaves the order unchanged.
                Activity.RESULT_CANCELED -> {}
                else -> {
                    // Any other result code counts as an error, and the message of the exception
                    // it carries is shown.
                    val exception = data?.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR") as Exception
                    AlertDialogs.showOk(this, "Erro!", exception.localizedMessage, null)
                }
            }
        }
    }

    /**
     * Inflates the layout and, when the market has an anti-fraud app code, sets up and starts the
     * process-wide Behavior object. Without a market or a code, antiFraud stays null and every
     * later anti-fraud step is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_finalization_activity)
        val market = loadCurrentMarket()
        val antiFraudAppCode = if (market != null) market.antiFraudAppCode else null
        if (antiFraudAppCode != null) {
            // Creates the anti-fraud singleton and registers its data collectors for this activity
            val instance = synchronized(Behavior::class.java) {
                // Locking on the class keeps concurrent callers from creating two instances; the
                // first app code wins, and codes passed later are ignored.
                if (Behavior.instance == null) {
                    Behavior.instance = Behavior(antiFraudAppCode)
                }
                val collector = Behavior.instance.config
                collector.context = this
                // A new collector list replaces the previous one, so the providers are bound to
                // this activity's context rather than an older screen's.
                val collectors = ArrayList<unnamed.DataProvider>()
                collector.collectors = collectors
                collectors.add(unnamed.LocationProvider(collector.context))
                collector.collectors.add(unnamed.ScreenProvider(collector.context))
                collector.collectors.add(unnamed.BatteryInfoProvider(collector.context))
                collector.collectors.add(unnamed.DeviceInfoProvider())
                collector.collectors.add(unnamed.AdvertisingIdProvider(collector.context))
                Behavior.instance
            }
            antiFraud = instance
            if (instance != null) {
                try {
                    // Start failures are printed and do not stop the screen; antiFraud stays set.
                    instance.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Refreshes the app-generated token and the anti-fraud session on every resume. Then, only
     * while paymentTypes is null, it resets parcels and discounts and starts three independent
     * requests for payment types, coupons and friend credit, whose callbacks may complete in any
     * order.
     */
    override fun onResume() {
        super.onResume()
        Order.getInstance().updateAppGeneratedToken()
        if (antiFraud != null) {
            // A new session id on each resume; finishOrder sends whichever id was created last.
            antiFraudSessionId = UUID.randomUUID().toString()
            try {
                antiFraud?.collect(antiFraudSessionId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (paymentTypes == null) {
            val order = Order.getInstance()
            order.numberOfParcels = 1
            // Clears coupon and friend state and requests discounts with no code, then draws the
            // totals at once with the values already on hand, before that reply arrives.
            applyCoupon(null)
            updateTotals()
            val deliveryMethod = order.deliveryMethod
            val market = loadCurrentMarket()
            // Payment types are requested only when a market exists; the coupon and credit
            // requests below are sent even without one, using an empty market id.
            if (market != null) {
                val deliveryMethodId = deliveryMethod?.id
                val writeMarketId = market.id ?: "0"
                val partialTask = PaymentTypesHandler(this@OrderFinalizationActivity, deliveryMethod)
                val request = buildOAuthRequestWithDefaults("https://api.shop.example/mapp/v2/markets/$writeMarketId/payment_types", parameters = listOf<Pair<String, Any?>>(Pair("delivery_method_id", deliveryMethodId)))
                val task = TaskBinderEight(partialTask)
                authorize(request, task)
            }
            val market2 = loadCurrentMarket()
            val writeMarketId2 = market2?.id ?: ""
            val partialTask = CouponsCallback(this@OrderFinalizationActivity)
            val request = buildOAuthRequestWithDefaults("https://api.shop.example/mapp/v2/discount_coupons?market_id=$writeMarketId2")
            val task = ResultCallbackBinderC(partialTask)
            authorize(request, task)
            val market3 = loadCurrentMarket()
            val writeMarketId3 = market3?.id ?: ""
            val phoneNumber = Client.getInstance().phoneNumber ?: ""
            val partialTask2 = FriendCampaignInfoCallback(this@OrderFinalizationActivity)
            val request2 = buildOAuthRequestWithDefaults("https://api.shop.example/mapp/v2/friend_campaigns/credit", parameters = listOf<Pair<String, Any?>>(Pair("phone_number", phoneNumber), Pair("market_id", writeMarketId3)))
            val task2 = PairResultBinderPrimary(partialTask2)
            authorize(request2, task2)
        }
    }

    /**
     * Marks the shared Behavior configuration inactive when the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        if (antiFraud != null) {
            antiFraud!!.config!!.active = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The process-wide anti-fraud collectors let go of this finished screen.
        val collector = antiFraud?.config
        // The identity check leaves the collectors alone when a newer activity has already
        // registered its own context.
        if (collector != null && collector.context === this) {
            collector.context = null
            collector.collectors = ArrayList()
        }
    }

    /**
     * Keeps the two radio buttons exclusive by hand; the same handler serves the onDelivery and
     * online views as well as the buttons themselves. The picker for the chosen mode opens only
     * when nothing has been picked for that mode yet.
     */
    fun setDesiredPaymentType(view: View) {
        when (view.id) {
            R.id.onDelivery, R.id.payOnDeliveryRadioButton -> {
                (findViewById<View>(R.id.payOnDeliveryRadioButton) as AppCompatRadioButton).isChecked = true
                (findViewById<View>(R.id.payOnlineRadioButton) as AppCompatRadioButton).isChecked = false
                if (onDeliveryPaymentType == null) {
                    openPaymentTypes(false)
                }
            }
            R.id.online, R.id.payOnlineRadioButton -> {
                (findViewById<View>(R.id.payOnDeliveryRadioButton) as AppCompatRadioButton).isChecked = false
                (findViewById<View>(R.id.payOnlineRadioButton) as AppCompatRadioButton).isChecked = true
                if (onlinePaymentType == null) {
                    openPaymentTypes(true)
                }
            }
        }
    }

    /**
     * Shows a one-line text dialog; confirming passes the text through TextSubmitListener to
     * applyCoupon, which sends it to the discount endpoint.
     */
    fun showCouponSelection(view: View) {
        val title = getString(R.string.inserirCupom)
        val message = getString(R.string.msgInserirCupom)
        val positiveButtonText = getString(R.string.aplicar)
        val negativeButtonText = getString(R.string.cancelar)
        val partialTask = TextCallback { s -> applyCoupon(s) }
        val builder = AlertDialog.Builder(this@OrderFinalizationActivity, R.style.AppCompatAlertDialogStyle)
        @SuppressLint("InflateParams") val dialogView = LayoutInflater.from(this@OrderFinalizationActivity).inflate(R.layout.custom_edit_oneline_cap, null)
        builder.setView(dialogView)
        val editText = dialogView.findViewById<EditText>(R.id.editDialog)
        builder.setTitle(title)
        builder.setMessage(message)
        val clickListener = TextSubmitListener(editText, partialTask)
        builder.setPositiveButton(positiveButtonText, clickListener)
        builder.setNegativeButton(negativeButtonText, null)
        val alert = builder.create()
        alert.setOnShowListener(AlertButtonColorListener(this@OrderFinalizationActivity, alert))
        alert.show()
        try {
            announceAccessibility(this, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The online button is checked first, so it wins if both are checked. Returns null when
     * neither is checked, or when no type has been picked for the checked mode.
     */
    fun getSelectedPaymentType(): PaymentType? {
        if ((findViewById<View>(R.id.payOnlineRadioButton) as AppCompatRadioButton).isChecked) {
            return onlinePaymentType
        }
        return if ((findViewById<View>(R.id.payOnDeliveryRadioButton) as AppCompatRadioButton).isChecked) {
            onDeliveryPaymentType
        } else null
    }

    fun changeOnlinePaymentType(viewClicked: View) {
        openPaymentTypes(true)
    }

    /**
     * Opens the terms page with a view intent; if startActivity throws, the exception is printed
     * instead of crashing the screen.
     */
    fun clickTermosUso(view: View?) {
        try {
            val termosIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.shop.example/termos"))
            startActivity(termosIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * View intents that reach this running screen are handed to handleViewIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleViewIntent(intent, applicationContext)
    }

    /**
     * Opens scheduling only for delivery methods without a preparation time; otherwise the tap
     * does nothing. CLEAR_TOP reuses an existing ScheduleActivity in the task and closes the
     * screens above it.
     */
    fun pagamentoToAgendamento(view: View?) {
        if (Order.getInstance().deliveryMethod?.preparationTime == null) {
            val intent = Intent(this, ScheduleActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    fun pagamentoToCarrinho(view: View?) {
        val intent = Intent(this, CartActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun pagamentoToInformacoes(view: View?) {
        finish()
    }

    /**
     * Passes on only the types whose online flag matches the requested mode; before paymentTypes
     * loads, the picker gets an empty list. The result comes back to onActivityResult under
     * paymentTypesRequest.
     */
    private fun openPaymentTypes(online: Boolean) {
        val list = paymentTypes
        val paymentTypes = list?.filter { it.isOnlinePayment() == online } ?: listOf()
        val intent = Intent(this, PaymentTypesActivity::class.java)
        intent.putExtra("payment_types", ArrayList(paymentTypes))
        startActivityForResult(intent, paymentTypesRequest)
    }

    /**
     * Builds the payment-authorization request for the order and hands it to PaymentAuthorizer,
     * with an OrderFinalizationCallback for that order id. It reads the id, order number, total
     * and payment company from the Order singleton, so these must be set before the drop-in result
     * arrives.
     */
    fun submitPayment(nonce: String? = null, paypalAuthorization: String? = null, deviceData: String? = null) {
        val order = Order.getInstance()
        val orderId = order.id
        val orderNumber = order.orderNumber ?: ""
        val paymentCompany = order.paymentType?.company
        val market = loadCurrentMarket()
        val marketId = market?.id ?: ""
        val client = Client.getInstance()
        val cpf = client.cpf?.let { unmask(it) } ?: ""
        val name = client.name ?: ""
        val email = client.email ?: ""
        val phone = client.phoneNumber?.let { unmask(it) } ?: ""
        // The customer and payment fields go through encryptValues as strings, with nulls sent as
        // empty strings; the total is sent as its Double text, e.g. 48.5 becomes "48.5".
        val payment = encryptValues(mapOf(
            "value_to_authorize" to order.totalPrice.toString(),
            "order_number" to orderNumber,
            "payment_method_nonce" to (nonce ?: ""),
            "paypal_customer_token" to (paypalAuthorization ?: ""),
            "device_data" to (deviceData ?: ""),
            "cpf" to cpf,
            "name" to name,
            "email" to email,
            "phone" to phone
        ))
        // The outer JSON carries the market, company, order id and test_mode as they are, wrapped
        // around the encrypted payment block.
        val parameters = mapOf("market_id" to marketId, "company" to paymentCompany, "order_id" to orderId, "test_mode" to false, "payment" to payment)
        val json = JSONObject(parameters).toString()
        showProgressDialog(this, "Aguarde enquanto registramos seu pagamento...")

        val task = OrderFinalizationCallback(this, orderId)
        ApiAuthorizer.instance.authorizePayment(json, task)
    }

    companion object {
        const val DEFAULT_CALLBACK_ID = 0
    }
}

// Returns the cached current market, restoring it from the stored JSON when the cache is empty
private fun loadCurrentMarket(): Market? {
    // A cached market is returned without touching storage; only an empty cache triggers a read.
    if (SessionCache.cachedMarket == null) {
        try {
            val dbInstance = CaltanorApplication.database
            val json = dbInstance.getString("CURRENT_MARKET_V7")
            // An empty stored string returns null without caching anything, so the next call reads
            // storage again.
            if (json.isEmpty()) return null
            val gson = Gson()
            SessionCache.cachedMarket = gson.fromJson(json, Market::class.java)
        } catch (e: Exception) {
            // A parse failure also leaves the cache empty, so every later call retries the read.
            SessionCache.cachedMarket = null
        }
    }
    return SessionCache.cachedMarket
}
