/*
 * Runs when a banner is tapped, receiving the Banner from the adapter that BannersCallback builds,
 * and reaches the activity through its owner. A non-empty link is opened first. The banner kind's
 * ordinal then picks the follow-up: 0 fetches the banner's products, and 1 fetches its flipbook.
 * Both branches first resolve the current market id through SessionCache.cachedMarket, loading it
 * from the stored JSON on a cache miss. Each branch shows a progress dialog and sends an OAuth
 * request built by CommonUtilsKt, whose result goes to MixesLoadCallback or FlipbookBannerHandler.
 */
package app.ui.callbacks;

import com.google.gson.Gson;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.net.Uri;

import app.catalog.AppPreferences;
import app.catalog.OfferRepository;
import app.catalog.SessionCache;
import app.api.callbacks.TaskBinderSix;
import app.api.callbacks.ResultHandler;
import app.util.CommonUtilsKt;

import java.util.Objects;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.enums.BannerKind;
import caltanor.fgl.com.caltanor.model.Banner;
import caltanor.fgl.com.caltanor.model.Market;

/**
 * Handles a tap on a banner in ProductsActivity.
 * Opens the banner's link if it has one, then loads the banner's products
 * (first kind) or its flipbook (second kind) for the current market.
 */
public final class BannerClickHandler extends Lambda<Unit> implements Function1<Banner, Unit> {
    /**
     * Only its activity field is read, and it is read again on every tap rather than stored here.
     */
    public final BannersCallback owner;
    public BannerClickHandler(BannersCallback owner) { super(1); this.owner = owner; }

    @Override
    public Unit invoke(Banner obj) {
        Banner banner = (Banner) obj;
        // A null banner throws here, before any link is opened or request is sent.
        Intrinsics.checkNotNullParameter(banner, "it");
                ProductsActivity activity = owner.activity;
                int defaultSort = ProductsActivity.defaultSort;
                Objects.requireNonNull(activity);
                // Opening the link does not stop the handler, so a banner with both a link and a
                // kind both opens the link and loads its content. An empty link skips this step.
                if (banner.getLink().length() > 0) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(banner.getLink())));
                }

        BannerKind kind = banner.getKind();
        // A null kind, or any ordinal other than 0 or 1, ends the handler after the link step with
        // nothing loaded.
        if (kind != null) {
                    int ordinal = kind.ordinal();

                    String currentMarketId;
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            int flipbookId = banner.getFlipbookId();

                            CommonUtilsKt.showProgressDialog(activity, "Aguarde...");
                            // Cached market, read from the preferences on first use
                            Market currentMarket;
                            // On a cache miss, an empty stored string means no market was saved.
                            // currentMarket is then null and the cache stays empty, so the next
                            // tap reads the preferences again.
                            if (SessionCache.cachedMarket == null) {
                                try {
                                    CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
                                    AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
                                    if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                                        currentMarket = null;
                                    } else {
                                        Market.Companion companion = Market.Companion;
                                        String json = preferences.getString("CURRENT_MARKET_V7");
                                        Objects.requireNonNull(companion);
                                        Intrinsics.checkNotNullParameter(json, "jp");
                                        currentMarket = new Gson().fromJson(json, Market.class);
                                        // The cache is filled only after a successful parse.
                                        SessionCache.cachedMarket = currentMarket;
                                    }
                                } catch (Exception e) {
                                    // Any failure, such as stored JSON that Gson cannot parse,
                                    // clears the cache and leaves the market null. The request
                                    // below is still sent.
                                    SessionCache.cachedMarket = null;
                                    currentMarket = SessionCache.cachedMarket;
                                }
                            } else {
                                currentMarket = SessionCache.cachedMarket;
                            }
                            // With no market, or a market whose id is null, the id becomes an
                            // empty string. The URL then has an empty market segment.
                            if (currentMarket != null) { String marketId = currentMarket.getId(); currentMarketId = (marketId != null) ? marketId : ""; } else { currentMarketId = ""; }
                            FlipbookBannerHandler flipbookBannerHandler = new FlipbookBannerHandler(activity);
                            Intrinsics.checkNotNullParameter(currentMarketId, "marketId");
                            Intrinsics.checkNotNullParameter(flipbookBannerHandler, "callBack");
                            // The flipbook response is delivered through a ResultHandler that
                            // wraps FlipbookBannerHandler.
                            CommonUtilsKt.handleBearerRefreshJson(
                                CommonUtilsKt.buildOAuthRequestWithDefaults(
                                    "https://backend.example/mapp/v2/markets/" + currentMarketId + "/flipbooks/" + flipbookId, null, null, null, 7
                                ),
                                new ResultHandler(flipbookBannerHandler)
                            );
                        }
                    } else {
                        // Cached market, read from the preferences on first use
                        Market currentMarket2;
                        // This lookup repeats the flipbook branch's cache-then-preferences lookup
                        // step for step. A change to how the market is found must be made in both
                        // places.
                        if (SessionCache.cachedMarket == null) {
                            try {
                                CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
                                AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
                                if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                                    currentMarket2 = null;
                                } else {
                                    Market.Companion companion = Market.Companion;
                                    String json = preferences.getString("CURRENT_MARKET_V7");
                                    Objects.requireNonNull(companion);
                                    Intrinsics.checkNotNullParameter(json, "jp");
                                    currentMarket2 = new Gson().fromJson(json, Market.class);
                                    SessionCache.cachedMarket = currentMarket2;
                                }
                            } catch (Exception e) {
                                SessionCache.cachedMarket = null;
                                currentMarket2 = SessionCache.cachedMarket;
                            }
                        } else {
                            currentMarket2 = SessionCache.cachedMarket;
                        }
                        if (currentMarket2 != null) { String marketId2 = currentMarket2.getId(); currentMarketId = (marketId2 != null) ? marketId2 : ""; } else { currentMarketId = ""; }
                        // In this branch the progress dialog is shown after the market is
                        // resolved. The flipbook branch shows it before.
                        CommonUtilsKt.showProgressDialog(activity, "Aguarde enquanto os produtos s\u00e3o carregados...");
                        int bannerId = banner.getId();
                        MixesLoadCallback mixesLoadCallback = new MixesLoadCallback(activity);
                        Intrinsics.checkNotNullParameter(currentMarketId, "marketId");
                        Intrinsics.checkNotNullParameter(mixesLoadCallback, "callBack");
                        String url = "https://backend.example/mapp/v2/markets/" + currentMarketId + "/banners/" + bannerId;
                        OfferRepository offerRepository = OfferRepository.INSTANCE;
                        // The club member CPF is read from OfferRepository's static field when the
                        // banner is tapped. It is passed to the request builder as a "cpf" pair.
                        String cpf = OfferRepository.clubMemberCpf;
                        // The product response reaches MixesLoadCallback through TaskBinderSix.
                        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, null, null, CollectionsKt.listOf(new Pair("cpf", cpf)), 3), new TaskBinderSix(mixesLoadCallback));
                    }
                }
        return Unit.INSTANCE;
    }
}
