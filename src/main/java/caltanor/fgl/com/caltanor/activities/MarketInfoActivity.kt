/*
 * Shows details for the current market: its name, contacts, photos, ratings, delivery and
 * drive-thru labels, operating times, payment types and written reviews. Every lookup of the
 * market first tries SessionCache.cachedMarket, then reads JSON stored in the app database under
 * CURRENT_MARKET_V7 and parses it, caching a successful parse and clearing the cache when reading
 * or parsing throws. onCreate tints the views, then sends the times and payment-types requests
 * through handleBearerRefreshJson, whose results go to OperatingDayCallback and
 * PaymentTypesCallback. onResume fills the views from the market and starts a TokenRequestTask for
 * the visible ratings, whose callback lists the reviews and resizes the list to fit them.
 */
package caltanor.fgl.com.caltanor.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MarketImagePagerAdapter
import app.api.callbacks.ReturnResultBinder
import app.api.callbacks.TaskBinderEight
import app.catalog.SessionCache
import app.network.TokenRequestTask
import app.ui.callbacks.OperatingDayCallback
import app.ui.callbacks.PaymentTypesCallback
import app.util.PorterDuffMode
import app.util.applyColorFilter
import app.util.buildApiRequestWithDefaults
import app.util.handleBearerRefreshJson
import app.util.CommonUtilsKt.handleViewIntent
import app.util.unmask
import com.google.gson.Gson as k
import com.viewpagerindicator.CirclePageIndicator
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.model.Market
import caltanor.fgl.com.caltanor.ui.HackyViewPager
import caltanor.fgl.com.vasconcelos.R
import org.json.JSONObject
import androidx.appcompat.app.AppCompatActivity as j

/**
 * Screen for one market, built on the AppCompatActivity alias j; it keeps no fields, so each
 * lifecycle method resolves the market again from SessionCache or the database.
 */
class MarketInfoActivity : j() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.tela_sobre_mercado)
        try {
            // Tint the filled stars and the highlighted texts with the app color
            val color = ContextCompat.getColor(this.applicationContext, R.color.app_color)
            val punctualityBar: RatingBar =
                findViewById<RatingBar>(R.id.punctualityRatingBar)
            val punctualityDrawable: Drawable =
                (punctualityBar.progressDrawable as LayerDrawable).getDrawable(2)
            applyColorFilter(punctualityDrawable, color, PorterDuffMode.SRC_ATOP)

            val qualityBar: RatingBar = findViewById<RatingBar>(R.id.qualityRatingBar)
            val qualityDrawable: Drawable = (qualityBar.progressDrawable as LayerDrawable).getDrawable(2)
            applyColorFilter(qualityDrawable, color, PorterDuffMode.SRC_ATOP)

            val varietyBar: RatingBar = findViewById<RatingBar>(R.id.varietyRatingBar)
            val varietyDrawable: Drawable = (varietyBar.progressDrawable as LayerDrawable).getDrawable(2)
            applyColorFilter(varietyDrawable, color, PorterDuffMode.SRC_ATOP)

            findViewById<TextView>(R.id.tvNomeMerc).setTextColor(color)
            findViewById<TextView>(R.id.tvTelefoneM1).setTextColor(color)
            findViewById<TextView>(R.id.tvTelefoneM2).setTextColor(color)
            findViewById<TextView>(R.id.tvEmailM).setTextColor(color)
            findViewById<CirclePageIndicator>(R.id.circlesM).setFillColor(color)
            findViewById<CirclePageIndicator>(R.id.circlesM).setStrokeColor(color)

        } catch (ex: Exception) {
            // Any failure here, such as a progress drawable that is not a LayerDrawable, is only
            // printed, and the tint steps after it are skipped; the screen still loads the market
            // below.
            ex.printStackTrace()
        }

        var currentMarket: Market?

        var marketJson: String

        // A cached market wins over the database, so a market set in SessionCache by another
        // screen is shown even if the stored JSON differs.
        if (SessionCache.cachedMarket != null)
            currentMarket = SessionCache.cachedMarket
        else {
            try {
                marketJson = CaltanorApplication.getDatabase().getString("CURRENT_MARKET_V7")

                // An empty stored string means no market; it is not cached, so the next lookup
                // reads the database again.
                if (marketJson.isEmpty())
                    currentMarket = null
                else {
                    currentMarket = k().fromJson(marketJson, Market::class.java)
                    SessionCache.cachedMarket = currentMarket
                }
            } catch (x: Exception) {
                // A read or parse failure also clears any cached value, leaving later lookups to
                // retry the database.
                SessionCache.cachedMarket = null
                currentMarket = null
            }

        }

        // A missing market and a market with a null id both give 0, so the requests below then go
        // to market "0".
        val id = if (currentMarket == null) 0 else currentMarket.id ?: 0
        val marketId = id.toString()

        val dayCallback = OperatingDayCallback(this)

        var request = buildApiRequestWithDefaults(
            "https://api.shop.example/mapp/v2/markets/$marketId/times",
            queryParameters = mapOf("delivery_method_id" to null, "neighborhood_id" to null)
        )

        // The response for the times request is handed to OperatingDayCallback through
        // ReturnResultBinder.
        handleBearerRefreshJson(request, ReturnResultBinder(dayCallback))

        // The market is looked up again in the same cache-then-database order before the second
        // request.
        if (SessionCache.cachedMarket != null)
            currentMarket = SessionCache.cachedMarket
        else {
            try {
                marketJson = CaltanorApplication.getDatabase().getString("CURRENT_MARKET_V7")

                if (marketJson.isEmpty())
                    currentMarket = null
                else {
                    currentMarket = k().fromJson(marketJson, Market::class.java)
                    SessionCache.cachedMarket = currentMarket
                }
            } catch (x: Exception) {
                SessionCache.cachedMarket = null
                currentMarket = null
            }
        }

        val id2 = if (currentMarket == null) 0 else currentMarket.id ?: 0
        val marketId2 = id2.toString()

        val paymentTypesCallback = PaymentTypesCallback(this)

        request = buildApiRequestWithDefaults(
            "https://api.shop.example/mapp/v2/markets/$marketId2/payment_types",
            queryParameters = mapOf("delivery_method_id" to null)
        )

        // The payment-types response goes to PaymentTypesCallback through TaskBinderEight,
        // separately from the times request.
        handleBearerRefreshJson(request, TaskBinderEight(paymentTypesCallback))

        // The launch intent is passed to handleViewIntent here, and onNewIntent does the same for
        // intents delivered to an existing instance.
        handleViewIntent(intent, this.applicationContext)
    }

    override fun onResume() {
        super.onResume()

        var currentMarket: Market?

        if (SessionCache.cachedMarket != null)
            currentMarket = SessionCache.cachedMarket
        else {
            try {
                val marketJson: String = CaltanorApplication.getDatabase().getString("CURRENT_MARKET_V7")

                if (marketJson.isEmpty())
                    currentMarket = null
                else {
                    currentMarket = k().fromJson(marketJson, Market::class.java)
                    SessionCache.cachedMarket = currentMarket
                }
            } catch (x: Exception) {
                SessionCache.cachedMarket = null
                currentMarket = null
            }
        }

        // With no market every view keeps its layout defaults, but the reviews request below is
        // still sent, for market id 0.
        if (currentMarket != null) {

            // Only sizing, nested scrolling and the layout manager are set for the payments list
            // in this method; no adapter is assigned to it here.
            findViewById<RecyclerView>(R.id.recyclerPagamentos).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.recyclerPagamentos).isNestedScrollingEnabled = false
            val layoutManager = LinearLayoutManager(
                this@MarketInfoActivity.applicationContext,
                RecyclerView.VERTICAL,
                false
            )
            findViewById<RecyclerView>(R.id.recyclerPagamentos).layoutManager = layoutManager

            // A new pager adapter is built from the market's photos on each resume, so the pager
            // reflects the market in the cache at that time.
            val pagerAdapter = MarketImagePagerAdapter(
                this,
                currentMarket.photos,
                1
            )
            with(findViewById<HackyViewPager>(R.id.view_pager_market)) {
                adapter = pagerAdapter
            }
            findViewById<CirclePageIndicator>(R.id.circlesM).setViewPager(
                findViewById<HackyViewPager>(
                    R.id.view_pager_market
                )
            )
            // The indicator is hidden only when the pager has exactly one page; zero pages or two
            // and more leave it visible.
            if (findViewById<HackyViewPager>(R.id.view_pager_market).adapter?.count == 1) {
                findViewById<CirclePageIndicator>(R.id.circlesM).visibility = View.INVISIBLE
            } else {
                findViewById<CirclePageIndicator>(R.id.circlesM).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tvNomeMerc).text = currentMarket.name
            findViewById<TextView>(R.id.tvDescMerc).text = currentMarket.description
            findViewById<TextView>(R.id.tvEmailM).text = currentMarket.email
            findViewById<TextView>(R.id.tvTelefoneM1).text = currentMarket.phoneNumber
            // The second phone is shown only when it is neither null nor empty; otherwise that
            // view keeps whatever visibility the layout gives it.
            if (currentMarket.secondPhoneNumber != null && currentMarket.secondPhoneNumber!! != "") {
                findViewById<TextView>(R.id.tvTelefoneM2).text = currentMarket.secondPhoneNumber
                findViewById<TextView>(R.id.tvTelefoneM2).visibility = View.VISIBLE
            }
            // Drive-thru without delivery shows labelDriveThru, drive-thru with delivery shows
            // labelDriveThruDelivery, and no drive-thru shows labelDelivery without changing the
            // view's visibility.
            if (currentMarket.hasDrivethru) {
                findViewById<TextView>(R.id.tvTemDriveThruSobre).visibility = View.VISIBLE
                if (!currentMarket.isDelivery) {
                    findViewById<TextView>(R.id.tvTemDriveThruSobre).setText(R.string.labelDriveThru)
                } else {
                    findViewById<TextView>(R.id.tvTemDriveThruSobre).setText(R.string.labelDriveThruDelivery)
                }
            } else {
                findViewById<TextView>(R.id.tvTemDriveThruSobre).setText(R.string.labelDelivery)
            }

            val rating1 = currentMarket.deliveryTimeRating.toFloat()
            val rating2 = currentMarket.itemsQualityRating.toFloat()
            val rating3 = currentMarket.itemsVarietyRating.toFloat()

            // Indicator mode makes the bars display-only, so the user cannot change the ratings by
            // touching them.
            findViewById<RatingBar>(R.id.punctualityRatingBar).setIsIndicator(true)
            findViewById<RatingBar>(R.id.qualityRatingBar).setIsIndicator(true)
            findViewById<RatingBar>(R.id.varietyRatingBar).setIsIndicator(true)
            findViewById<RatingBar>(R.id.punctualityRatingBar).rating = rating1
            findViewById<RatingBar>(R.id.qualityRatingBar).rating = rating2
            findViewById<RatingBar>(R.id.varietyRatingBar).rating = rating3

            // The estrelas string resource is formatted with the float rating, giving screen
            // readers a spoken form of each bar.
            findViewById<RatingBar>(R.id.punctualityRatingBar).contentDescription =
                String.format(resources.getString(R.string.estrelas), rating1)
            findViewById<RatingBar>(R.id.qualityRatingBar).contentDescription =
                String.format(resources.getString(R.string.estrelas), rating2)
            findViewById<RatingBar>(R.id.varietyRatingBar).contentDescription =
                String.format(resources.getString(R.string.estrelas), rating3)
        }

        val avaliationListener = object : TokenRequestTask.ResultCallback {
            override fun onResult(resultado: Array<String>) {

                // resultado holds the status code as text at index 0 and the body at index 1; any
                // status other than "200" leaves the reviews list as it was.
                if (resultado[0] == "200") {

                    try {
                        val jsonArray = JSONObject(resultado[1]).getJSONArray("visible_ratings")

                        val reviews: MutableList<String> = ArrayList<String>()

                        for (i in 0 until jsonArray.length()) {

                            // Length is checked before trimming, so "  ok " (length 5) passes and
                            // is added as "ok", while "abc" (length 3) is dropped.
                            if (jsonArray.getJSONObject(i).getString("review").length > 3) {
                                reviews.add(
                                    jsonArray.getJSONObject(i).getString("review").trim { it <= ' ' }
                                )
                            }
                        }

                        findViewById<ListView>(R.id.lvAvaliacoesRelevantes).adapter =
                            ArrayAdapter(
                                applicationContext,
                                R.layout.item_comentario_relevante,
                                reviews
                            )
                        // The height is recomputed right after the adapter is set so that all the
                        // reviews are laid out at once instead of scrolling inside the list.
                        setListViewHeightBasedOnChildren(findViewById<ListView>(R.id.lvAvaliacoesRelevantes))

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

        }

        val ratingTask = TokenRequestTask(avaliationListener)

        // The market is looked up once more here so that the reviews request uses the current
        // cached or stored id.
        if (SessionCache.cachedMarket != null)
            currentMarket = SessionCache.cachedMarket
        else {
            try {
                val marketJson: String =
                    CaltanorApplication.getDatabase().getString("CURRENT_MARKET_V7")

                if (marketJson.isEmpty())
                    currentMarket = null
                else {
                    currentMarket = k().fromJson(marketJson, Market::class.java)
                    SessionCache.cachedMarket = currentMarket
                }
            } catch (x: Exception) {
                SessionCache.cachedMarket = null
                currentMarket = null
            }
        }

        val marketId = if (currentMarket == null) 0 else currentMarket.id ?: 0

        // The format fills the base address as the first argument and the market id as the second,
        // so id 12 gives a path ending in markets/12/ratings/visible.
        ratingTask.execute(
            String.format(
                "%1\$s/api/v2/markets/%2\$s/ratings/visible",
                "https://api.shop.example",
                marketId
            )
        )

    }

    /**
     * Takes a View so it matches the click-handler signature; the view itself is unused.
     */
    fun back(view: View) {
        onBackPressed()
    }

    fun callPhone(view: View) {
        // The number is taken from the first phone text view, so it dials whatever onResume last
        // put there.
        val number = unmask(findViewById<TextView>(R.id.tvTelefoneM1).text.toString())
        // Without the permission it is requested (code 9, as on the brand screen) and the user
        // taps again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 9)
            return
        }
        // ACTION_CALL dials at once rather than opening the dialer, which is why the CALL_PHONE
        // check above is needed first.
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent for this instance goes to handleViewIntent, the same as the launch
        // intent in onCreate.
        handleViewIntent(intent, this.applicationContext)
    }


    /**
     * Kept in the companion so the sizing helper can be called without an instance of this screen.
     */
    companion object {
        // Sizes the list to the sum of its rows so it does not scroll on its own
        fun setListViewHeightBasedOnChildren(listView: ListView?) {
            // A null list or a list with no adapter is left unchanged.
            if (listView != null) {
                val adapter = listView.adapter ?: return
                val desiredWidth =
                    View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.UNSPECIFIED)
                var totalHeight = 0
                var view: View? = null
                var i = 0
                val len = adapter.count
                while (i < len) {
                    // The previous row's view is passed back as the convert view, so the adapter
                    // may reuse one view to measure every row.
                    view = adapter.getView(i, view, listView)
                    // Layout params are set only on the first row's view; later rows rely on the
                    // convert view being reused.
                    if (i == 0)
                        view.layoutParams = ViewGroup.LayoutParams(
                            desiredWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // Each row is measured at exactly the list's current width with unbounded
                    // height, so its measured height is the height it needs at that width.
                    view.measure(View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                    totalHeight += view.measuredHeight
                    i++
                }
                val params = listView.layoutParams
                if (params != null) {
                    params.height =
                        totalHeight + listView.dividerHeight * (adapter.count - 1)
                    listView.layoutParams = params
                }
            }
        }
    }

}
