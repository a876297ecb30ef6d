/*
 * Shows the order confirmation screen and closes out the purchase session. onCreate reads intent
 * extras for an antifraud message and a PicPay payment link and logs the purchase, so onResume can
 * rely on those fields when it fills the views. onResume fills the views from the Client and Order
 * singletons and the current market, writes pending-evaluation keys to preferences, plays confetti
 * unless the order is under analysis, and for drive-thru orders requests market app infos. Leaving
 * through back or finishOrder clears the cart, the Client preferences and MixCache, and onDestroy
 * clears the Order singleton.
 */
package caltanor.fgl.com.caltanor.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.gson.Gson

import app.cart.CartManager
import app.cart.Client.companion as Client
import app.catalog.MixCache
import app.catalog.SessionCache
import app.api.callbacks.Analytics
import app.api.callbacks.StatusResultBinder
import app.ui.callbacks.ConfirmationMarketTextCallback
import app.util.buildOAuthRequestWithDefaults
import app.util.handleBearerRefreshJson
import app.util.CommonUtilsKt.handleViewIntent
import app.util.toCurrency

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.synthetic.main.confirmation_activity.*

import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.enums.AntifraudStatus
import caltanor.fgl.com.caltanor.model.Market
import caltanor.fgl.com.caltanor.singletons.Order.Companion as Order
import caltanor.fgl.com.vasconcelos.R

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class ConfirmationActivity : Activity() {
    private val preferences = CaltanorApplication.database
    @JvmField
    var underAntifraudAnalysis = false
    @JvmField
    var antifraudMessage: String? = null
    /**
     * Empty means no PicPay payment; a non-empty value switches the success and thanks texts.
     */
    var picPayPaymentURL = ""

    override fun onBackPressed() {
        super.onBackPressed()

        // This clean-up also runs from finishOrder, and the new ProductsActivity is started with
        // CLEAR_TOP so the checkout screens below it are dropped.
        CartManager.getInstance().clear()
        Client.getInstance().preferences = ""
        Client.getInstance().save()

        MixCache.marketId = null
        MixCache.filterId = null

        val intent = Intent(this, ProductsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    public override fun onResume() {
        super.onResume()

        val client = Client.getInstance()
        val order = Order.getInstance()

        numeroPedido.text = resources.getString(R.string.numeroPedido).format(order.orderNumber)
        // The PicPay variant is chosen only when onCreate stored a non-empty URL from the extra.
        val successMessage = getString(
            if (picPayPaymentURL.isNotEmpty()) R.string.success_picpay_purchase_message else R.string.success_purchase_message
        )
        nomeCliente.text = successMessage.format(client.name)

        try {
            marketNameTextView.text = currentMarket()?.name

            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("", ""))
            dateFormat.timeZone = TimeZone.getTimeZone("America/Fortaleza")

            val dateFormat2 = SimpleDateFormat("dd/MM/yyyy", Locale("", ""))
            dateFormat2.timeZone = TimeZone.getTimeZone("America/Fortaleza")

            // A null startDTime becomes "", which makes parse throw and jumps to the catch,
            // skipping both the date text and the payment image.
            val deliveryDateString = dateFormat.parse(order.startDTime ?: "")

            if (deliveryDateString != null) {
                deliveryTimeTextView.text =
                        dateFormat2.format(deliveryDateString)
                // Characters 11 to 16 are taken as the hour and minute, e.g. "HH:mm" from
                // "yyyy-MM-ddTHH:mm:ss". A shorter string throws here and leaves the date-only
                // text already set.
                if (order.startDTime != order.endDTime) {
                    deliveryTimeTextView.text =
                            resources.getString(R.string.dataEntregaConfirmacao).format(
                                    dateFormat2.format(deliveryDateString),
                                    order.startDTime?.substring(11, 16),
                                    order.endDTime?.substring(11, 16)
                            )
                }
                // The payment icon is loaded only when the date parsed; an empty image address
                // falls back to the no_photo placeholder.
                Glide.with(CaltanorApplication.Accessors.getAppContext())
                    .load(Order.getInstance().paymentType?.image ?: "")
                    .placeholder(R.drawable.no_photo)
                    .into(tipoPagamento)
            }

        } catch (e: Exception) {
            // Any failure above is only logged, so the price, preferences and confetti below still
            // run.
            e.printStackTrace()
        }

        valorPagamento.text =
                order.totalPrice.toCurrency()

        if (picPayPaymentURL.isNotEmpty())
            agradecimentoMercado.text =
                "${getString(R.string.picpay_thanks)}${getString(R.string.thanks)}".trimIndent()
        else {
            // A null market does not match "", so with no market and no antifraud flag the
            // layout's own text stays.
            if (currentMarket()?.id == "") {
                agradecimentoMercado.setText(R.string.thanks)
            } else if (underAntifraudAnalysis) {
                agradecimentoMercado.text = antifraudMessage
                nomeCliente.visibility = View.INVISIBLE
            }
        }

        // With no market this is "", so the last key below becomes plain "PEDIDO_ID_DB".
        val marketId = currentMarket()?.id ?: ""

        // These keys are rewritten on every resume, not only the first one.
        preferences.putBoolean("AVALIACAO_PENDENTE_KEY", true)
        preferences.putString("MERCADO_ULTIMO_PEDIDO_KEY", marketId)
        preferences.putString("ULTIMO_PEDIDO_ID_KEY", order.orderNumber)
        preferences.putString("PEDIDO_ID_DB" + marketId, order.orderNumber)
        Client.getInstance().preferences = ""
        Client.getInstance().save()

        if (!underAntifraudAnalysis) {
            val viewKonfetti: KonfettiView = findViewById(R.id.viewKonfetti)
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            // Particles start just above the top edge, spanning 50 px beyond each side, and stream
            // at 100 per second for 5000 ms, each fading after 2000 ms.
            viewKonfetti.build()
                    .addColors(ContextCompat.getColor(this, R.color.app_color))
                    .setDirection(0.0, 359.0)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L)
                    .addShapes(Shape.Square, Shape.Circle)
                    .addSizes(Size(12, 5f), Size(16, 6f))
                    .setPosition(-50f, metrics.widthPixels + 50f, -50f, -50f)
                    .streamFor(100, 5000L)
        }

        // The request URL still builds with an empty market id when no market is stored;
        // ConfirmationMarketTextCallback receives the result.
        if (Order.getInstance().deliveryMethod?.isDrivethru == true) {

            val request = buildOAuthRequestWithDefaults(
                    "https://backend.example/mapp/v2/markets/${currentMarket()?.id ?: ""}/market_app_infos")
            request.handleBearerRefreshJson(StatusResultBinder(ConfirmationMarketTextCallback(this)))

        }

        // Runs on every resume, so the cart is empty even if the user never presses back.
        CartManager.getInstance().clear()
    }

    // Returns the cached market, restoring it from the stored JSON when not loaded yet.
    private fun currentMarket(): Market? {
        if (SessionCache.cachedMarket == null) {
            try {
                val database = CaltanorApplication.database
                // An empty stored value returns null without touching the cache, so the next call
                // reads storage again.
                if (database.getString("CURRENT_MARKET_V7").isEmpty()) {
                    return null
                }
                val market = Gson().fromJson(database.getString("CURRENT_MARKET_V7"), Market::class.java)
                SessionCache.cachedMarket = market
                return market
            } catch (e: Exception) {
                // A parse failure leaves the cache null and falls through to return null.
                SessionCache.cachedMarket = null
            }
        }
        return SessionCache.cachedMarket
    }

    /**
     * Gives the same clean-up and navigation as the back button.
     */
    fun finishOrder(v: View?) {
        onBackPressed()
    }

    fun goToPicPay(v: View?) {
        // Reachable from the button that onCreate makes visible only when the PicPay extra exists.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(picPayPaymentURL)))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val analytics = Analytics.instance

        super.onCreate(savedInstanceState)
        setContentView(R.layout.confirmation_activity)
        // Only the presence of the extra sets the flag; its value, possibly null, becomes the
        // message shown in onResume.
        if (intent.hasExtra("UNDER_ANTIFRAUD_ANALISIS")) {
            underAntifraudAnalysis = true
            antifraudMessage = intent.getStringExtra("UNDER_ANTIFRAUD_ANALISIS")
            // Purchase logging happens only when a Facebook app id string is configured.
            if (getString(R.string.facebook_app_id).isNotEmpty())
                analytics.logPurchase(this, AntifraudStatus.IN_ANALYSIS)
        } else {
            if (getString(R.string.facebook_app_id).isNotEmpty())
                analytics.logPurchase(this, AntifraudStatus.APPROVED)
        }

        val goToPicPayButton =
            findViewById<Button>(R.id.go_to_picpay_button)


        if (intent.hasExtra("picpay_payment_url")) {
            goToPicPayButton.visibility = View.VISIBLE
            picPayPaymentURL = intent.getStringExtra("picpay_payment_url")
                .orEmpty()
        }

        // The same handling runs in onNewIntent for intents delivered to an already running
        // instance.
        handleViewIntent(intent, applicationContext)
    }


    public override fun onDestroy() {
        super.onDestroy()
        // The Order singleton is cleared here; onResume reads its order number, price and delivery
        // data before this happens.
        Order.getInstance().clear()
    }

    public override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        handleViewIntent(newIntent, applicationContext)
    }
}
