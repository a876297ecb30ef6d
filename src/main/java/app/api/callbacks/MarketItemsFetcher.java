/*
 * Builds and sends two authorized requests to the market API: a fetch of items by id for one
 * market, and a POST that saves a market list. Both go through
 * CommonUtilsKt.buildOAuthRequestWithDefaults and handleBearerRefreshJson. The response is routed
 * to ItemsFetchCallback or ListSaveCallback, each wrapping the caller's callback.
 * saveMarketListWithDefaults fills in default arguments and then delegates to saveMarketList.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.Method;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.caltanor.model.mixes.Mix;

import app.catalog.OfferRepository;
import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class MarketItemsFetcher {
    public static final MarketItemsFetcher instance = new MarketItemsFetcher();

    public final void fetchItems(String marketId, int[] ids, Function2<? super List<Mix>, ? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(marketId, "marketId");
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        String uri = "https://api.market.example/v2/markets/" + marketId + "/items";
        // The club member CPF is read from OfferRepository at call time and sent as the cpf
        // parameter.
        String cpf = OfferRepository.clubMemberCpf;
        // ids joined with ","
        StringBuilder joinedIds = new StringBuilder();
        int count = 0;
        for (int id : ids) {
            // A comma goes before every id but the first: ids {3, 7, 9} give "3,7,9", and an empty
            // array gives an empty string.
            if (++count > 1) {
                joinedIds.append(",");
            }
            joinedIds.append(String.valueOf(id));
        }
        List params = CollectionsKt.listOf(new Pair[]{new Pair<>("items_ids", joinedIds.toString()), new Pair<>("cpf", cpf)});
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(uri, null, null, params, 3), new ItemsFetchCallback(callBack));
    }

    public final void saveMarketList(String marketId, Integer id, String listName, String phoneNumber,
            List<? extends Map<String, ? extends Object>> productsToAdd,
            List<? extends Map<String, ? extends Object>> productsToRemove, boolean shouldOverrideItems,
            Function1<? super String, Unit> callBack) {
        Map parameters;
        Intrinsics.checkNotNullParameter(marketId, "marketId");
        Intrinsics.checkNotNullParameter(listName, "listName");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        parameters = MapsKt.mapOf(new Pair[]{new Pair<>("market_id", marketId), new Pair<>("id", id), new Pair<>("name", listName), new Pair<>("phone_number", phoneNumber), new Pair<>("should_override_items", Boolean.valueOf(shouldOverrideItems)), new Pair<>("products_to_add", productsToAdd), new Pair<>("products_to_remove", productsToRemove)});
        // The whole parameter map, including both product lists, is serialized into one JSON
        // object that becomes the POST body.
        String parameterString = new JSONObject(parameters).toString();
        String url = "https://api.market.example/v2/market_lists/save";
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, Method.POST, parameterString, null, 4), new ListSaveCallback(callBack));
    }

    // each set bit of mask leaves its parameter at the default; products to remove are always sent as null
    public static void saveMarketListWithDefaults(MarketItemsFetcher fetcher, String marketId, Integer id, String listName, String phoneNumber, List productsToAdd, List productsToRemove, boolean shouldOverrideItems, Function1 callBack, int mask) {
        // For example, mask 194 (2 + 64 + 128) sends no id, sends shouldOverrideItems as false and
        // passes no callback, but keeps productsToAdd. Bit 16 alone would clear only
        // productsToAdd.
        if ((mask & 2) != 0) {
            id = null;
        }
        if ((mask & 16) != 0) {
            productsToAdd = null;
        }
        if ((mask & 64) != 0) {
            shouldOverrideItems = false;
        }
        fetcher.saveMarketList(marketId, id, listName, phoneNumber, productsToAdd, null, shouldOverrideItems, (mask & 128) != 0 ? null : callBack);
    }
}
