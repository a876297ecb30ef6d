/*
 * Turns a validated card form into a payment submission on the host's owner activity. The invoke
 * method first stores a partial request built from the form in activity.paymentService. It then
 * fills in any missing birth date or CPF on the profile and posts the reloaded profile to the
 * customer endpoint. Next it uses activity.retryCount as an attempt counter and finds the market
 * in SessionCache, or else in the stored JSON, which is cached back. The final request merges
 * order, client and form data and is handed to activity.submitPayment.
 */
package app.ui.callbacks

import android.widget.EditText
import android.widget.Toast
import app.checkout.CheckoutMerconnectPay as CardPaymentRequest
import app.checkout.TimedRecord
import app.cart.Client.companion as Client
import app.catalog.AlertDialogs
import app.catalog.SessionCache
import app.api.callbacks.AuthorizeResultBinder
import app.api.callbacks.ToastHolder
import app.util.buildOAuthRequestWithDefaults
import app.util.digitsOnly
import app.util.handleBearerRefreshJson
import app.util.unmask
import com.google.gson.Gson
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.model.Market
import caltanor.fgl.com.caltanor.model.UserProfile
import caltanor.fgl.com.caltanor.singletons.Order.Companion as Order
import caltanor.fgl.com.vasconcelos.R
import org.json.JSONObject
import java.util.Locale

/**
 * Invoked when the user confirms the credit-card payment form:
 *
 *  1. Read the card form (number, expiration, holder name + CPF + birth
 *     date, security code) off the activity.
 *  2. Ensure the user profile (birth date + CPF) is stored locally and
 *     uploaded to the server when either was missing.
 *  3. Increment the retry counter; cap at 10; show an alert if exceeded.
 *  4. Build a [CardPaymentRequest] and hand it to the activity when a
 *     card and a current market exist.
 */
internal class CardPaymentSubmitCallback(
    private val host: CardPaymentFormConfigurer,
) : (com.afollestad.vvalidator.form.FormResult) -> Unit {

    override fun invoke(view: com.afollestad.vvalidator.form.FormResult) {
        val activity = host.owner
        // Month and year are parsed only when both fields have text; otherwise both stay null and
        // become 0 in the request below.
        var mes: Int? = null
        var ano: Int? = null
        if (activity.findViewById<EditText>(R.id.mesCartao).length() > 0
            && activity.findViewById<EditText>(R.id.anoCartao).length() > 0
        ) {
            mes = Integer.parseInt(activity.findViewById<EditText>(R.id.mesCartao).text.toString())
            ano = Integer.parseInt(activity.findViewById<EditText>(R.id.anoCartao).text.toString())
        }

        // This first request holds only holder and card data, with the card number reduced to its
        // digits; it is read back as payment and copied into the full request.
        activity.paymentService = CardPaymentRequest(
            activity.findViewById<EditText>(R.id.cardHolderNameEditText).text.toString()
                .uppercase(Locale.getDefault()),
            activity.findViewById<EditText>(R.id.cardHolderCPFEditText).text.toString(),
            activity.findViewById<EditText>(R.id.cardHolderBirthDateEditText).text.toString(),
            activity.findViewById<EditText>(R.id.creditCardNumberEditText).digitsOnly(),
            mes ?: 0,
            ano ?: 0,
        )

        // The security code is not stored in paymentService; it goes only into the final request.
        val codigoCartao = activity.findViewById<EditText>(R.id.cvcCartao).text.toString()

        // Make sure the user's fiscal data is stored on the server.
        val profile = activity.userProfile
        val birthDate = profile.birthDate
        // The profile changes only when a field is missing, and each empty field is filled from
        // the form while existing values are kept.
        if (birthDate.isNullOrEmpty() || profile.cpf.isEmpty()) {
            if (birthDate.isNullOrEmpty()) {
                profile.birthDate = activity.findViewById<EditText>(R.id.cardHolderBirthDateEditText)
                    .text.toString()
            }
            if (profile.cpf.isEmpty()) {
                // The CPF is unmasked before it is stored, while the birth date is stored as
                // typed.
                profile.cpf = activity.findViewById<EditText>(R.id.cardHolderCPFEditText)
                    .text.toString()
                    .unmask()
            }
            // The profile is saved locally first and then reloaded, so the uploaded body, shaped
            // as a customer object, reflects what was stored.
            profile.createOrUpdateStorage()
            val json = JSONObject(mapOf("customer" to UserProfile.loadFromStorage().toMap())).toString()
            // The code goes on to the payment step without checking the outcome of this upload.
            handleBearerRefreshJson(
                buildOAuthRequestWithDefaults(
                    "https://backend.example/mapp/v2/customers/save",
                    com.github.kittinunf.fuel.core.Method.POST,
                    json,
                ),
                AuthorizeResultBinder(null),
            )
        }

        val payment = activity.paymentService
        // Pre-increment counts this attempt, so attempts 1 to 10 proceed; for example, a
        // retryCount of 10 becomes 11 and leads to the too-many-attempts alert.
        if (++activity.retryCount <= 10) {
            if (payment != null) {
                val singleton = Order.instance
                var market: Market? = SessionCache.cachedMarket
                // Falls back to the market JSON stored under CURRENT_MARKET_V7; an empty string
                // means no market, and any parse exception clears the cache and yields null.
                if (market == null) {
                    market = try {
                        val db = CaltanorApplication.getDatabase()
                        val raw = db.getString("CURRENT_MARKET_V7")
                        if (raw.isEmpty()) null
                        else Gson().fromJson(raw, Market::class.java).also {
                            SessionCache.cachedMarket = it
                        }
                    } catch (e: Exception) {
                        SessionCache.cachedMarket = null
                        null
                    }
                }
                // Without a market, nothing is submitted and no message is shown.
                if (market != null) {
                    activity.paymentService = payment
                    val paymentRequest = CardPaymentRequest()
                    paymentRequest.clientName = Client.instance.name.orEmpty()
                    // The amount to authorize is the order total converted with toString.
                    paymentRequest.valueToAuthorize = Order.instance.totalPrice.toString()
                    paymentRequest.orderNumber = singleton.orderNumber.orEmpty()
                    paymentRequest.securityCode = codigoCartao
                    paymentRequest.cardHolderName = payment.cardHolderName
                    paymentRequest.cardNumber = payment.cardNumber
                    paymentRequest.expirationMonth = payment.expirationMonth
                    paymentRequest.expirationYear = payment.expirationYear
                    // Birth date and CPF are read from the form again rather than from the
                    // profile, and the CPF is unmasked.
                    paymentRequest.cardHolderBirthDate =
                        activity.findViewById<EditText>(R.id.cardHolderBirthDateEditText).text.toString()
                    paymentRequest.cardHolderCpf =
                        activity.findViewById<EditText>(R.id.cardHolderCPFEditText)
                            .text.toString().unmask()
                    activity.submitPayment(paymentRequest)
                }
            } else {
                // Cancels any toast held in the shared ToastHolder and replaces it with a generic
                // error.
                ToastHolder.toast?.cancel()
                ToastHolder.toast = null
                val toast = Toast.makeText(
                    activity.applicationContext,
                    activity.applicationContext.getString(R.string.ocorreuErro),
                    Toast.LENGTH_SHORT,
                )
                ToastHolder.toast = toast
                toast?.show()
            }
        } else {
            // Past the limit, an OK alert is shown with PaymentRefreshListener as its handler.
            AlertDialogs.showOk(
                activity,
                activity.getString(R.string.warning),
                activity.getString(R.string.muitasTentativas),
                PaymentRefreshListener(activity),
            )
        }
    }
}
