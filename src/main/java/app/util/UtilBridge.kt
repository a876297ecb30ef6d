/*
 * Several names here reach one static: toCurrency, toCurrencyString, formatCurrency and
 * formatPrice all end in CommonUtilsKt.formatCurrency, and the four request builders all end in
 * buildMerconnectOAuthRequest. Every function compiles into the one UtilBridge class. An extension
 * and a top-level function of the same name would then get the same static signature, which is why
 * the extension forms carry an @JvmName. formatCredit formats by itself, and setPathFontSize goes
 * to TextSizeUtils.
 */
@file:JvmName("UtilBridge")

package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.EditText
import android.widget.TextView
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.json.FuelJson
import com.github.kittinunf.result.Result
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

/*
 * Kotlin forms of the CommonUtilsKt statics: extension calls, named and default arguments. Each one
 * delegates to the static that does the work.
 */

/** The colour filter mode enum under the name the adapters use. */
typealias PorterDuffMode = ColorBlendMode

/** A JSON response handler as the request senders take it. */
typealias JsonHandler = (Request, Response, Result<FuelJson, FuelError>) -> Unit

// ---- text

@JvmName("unmaskExt")
fun String?.unmask(): String = CommonUtilsKt.unmask(this)

fun unmask(text: String?): String = CommonUtilsKt.unmask(text)

/** The field's text without its mask characters. */
fun EditText.digitsOnly(): String = CommonUtilsKt.unmask(text.toString())

fun parseHtml(text: String): Spanned = CommonUtilsKt.parseHtml(text)

/**
 * Delegates to TextSizeUtils rather than CommonUtilsKt.
 */
fun TextView.setPathFontSize(path: String, sizeDp: Int) = TextSizeUtils.applyPathFontSize(this, path, sizeDp)

// ---- money, numbers, dates

fun Number.toCurrency(): String = CommonUtilsKt.formatCurrency(this)

/**
 * All four currency forms give the same text, so a change to CommonUtilsKt.formatCurrency changes
 * every caller of any of them.
 */
fun Number.toCurrencyString(): String = CommonUtilsKt.formatCurrency(this)

@JvmName("formatCurrencyExt")
fun Number.formatCurrency(): String = CommonUtilsKt.formatCurrency(this)

fun formatCurrency(value: Number): String = CommonUtilsKt.formatCurrency(value)

fun formatPrice(value: Number): String = CommonUtilsKt.formatCurrency(value)

/** The credit as a pt-BR amount without the symbol ("10,00"): its callers put "R$ " before it. */
fun formatCredit(value: Number): String? = String.format(Locale("pt", "BR"), "%,.2f", value.toDouble())

fun Number.toPercentage(): String = CommonUtilsKt.toPercentage(this)

fun Date.toDateString(): String = CommonUtilsKt.toDateString(this)

@JvmName("toTimeStringExt")
fun Date.toTimeString(): String = CommonUtilsKt.toTimeString(this)

fun toTimeString(date: Date): String = CommonUtilsKt.toTimeString(date)

fun Calendar.diffInYears(firstDate: Date, secondDate: Date): Int = CommonUtilsKt.diffInYears(this, firstDate, secondDate)

fun JSONObject.toMap(): Map<String, Any> = CommonUtilsKt.toMap(this)

// ---- views

fun Int.dpToPx(context: Context): Int = CommonUtilsKt.dpToPx(this, context)

/**
 * Only renames withReducedAlpha; how much alpha is removed is decided there.
 */
fun fadedColor(color: Int): Int = CommonUtilsKt.withReducedAlpha(color)

/**
 * Same clash as unmask: the extension and applyColorFilter(drawable, color, mode) would share a
 * signature.
 */
@JvmName("applyColorFilterExt")
fun Drawable.applyColorFilter(color: Int, mode: ColorBlendMode) = CommonUtilsKt.setColorFilter(this, color, mode)

fun applyColorFilter(drawable: Drawable, color: Int, mode: ColorBlendMode) = CommonUtilsKt.setColorFilter(drawable, color, mode)

fun showProgressDialog(context: Context, message: String?) = CommonUtilsKt.showProgressDialog(context, message)

fun dismissProgressDialog() = CommonUtilsKt.dismissProgressDialog()

// ---- store-backend requests (JSON headers + Bearer CURRENT_ACCESS_TOKEN)

fun buildOAuthRequestWithDefaults(
    url: String,
    method: Method = Method.GET,
    body: String? = null,
    parameters: List<Pair<String, Any?>>? = null
): Request = CommonUtilsKt.buildMerconnectOAuthRequest(url, method, body, parameters)

@JvmName("buildOAuthRequestWithDefaultsExt")
fun String.buildOAuthRequestWithDefaults(
    method: Method = Method.GET,
    body: String? = null,
    parameters: List<Pair<String, Any?>>? = null
): Request = CommonUtilsKt.buildMerconnectOAuthRequest(this, method, body, parameters)

/**
 * The map becomes a list of pairs in the map's iteration order: mapOf("cep" to "01000-000") gives
 * listOf("cep" to "01000-000"). A null map sends null parameters.
 */
fun buildApiRequest(
    url: String,
    method: Method = Method.GET,
    body: String? = null,
    query: Map<String, Any?>? = null
): Request = CommonUtilsKt.buildMerconnectOAuthRequest(url, method, body, query?.toList())

/**
 * path goes where the other builders pass a URL, and identifiers become parameter pairs just as
 * query does.
 */
fun buildRequest(
    path: String,
    method: Method = Method.GET,
    body: String? = null,
    identifiers: Map<String, Any?>? = null
): Request = CommonUtilsKt.buildMerconnectOAuthRequest(path, method, body, identifiers?.toList())

fun buildApiRequestWithDefaults(
    url: String,
    method: Method = Method.GET,
    body: String? = null,
    queryParameters: Map<String, Any?>? = null
): Request = CommonUtilsKt.buildMerconnectOAuthRequest(url, method, body, queryParameters?.toList())

// ---- sending with token refresh

fun handleBearerRefreshJson(request: Request, handler: JsonHandler) =
    CommonUtilsKt.handleBearerRefreshJson(request, handler)

/**
 * The receiver form needs its own JVM name because it compiles to the same (Request, Function3)
 * static as the top-level form.
 */
@JvmName("handleBearerRefreshJsonExt")
fun Request.handleBearerRefreshJson(handler: JsonHandler) = CommonUtilsKt.handleBearerRefreshJson(this, handler)

/**
 * Goes through bearerTokenRefreshResponseObject, so a 401 refreshes the token and the request is
 * sent once more and parsed again by deserializer.
 */
fun <T : Any> handleBearerRefreshObject(
    request: Request,
    deserializer: ResponseDeserializable<T>,
    handler: (Request, Response, Result<T, FuelError>) -> Unit
) = CommonUtilsKt.bearerTokenRefreshResponseObject(request, deserializer, handler)
