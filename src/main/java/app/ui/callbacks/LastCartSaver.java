/*
 * Takes the user's product lists, or an error, and saves the current cart contents under the fixed
 * last-cart list name. It looks for an existing list with that name so the save targets its id,
 * and passes a null id when there is none. The market id and the list name given at construction
 * are sent along with the items payload from CartManager.
 */
package app.ui.callbacks;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.api.callbacks.MarketItemsFetcher;
import app.cart.CartManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.ProductList;

public final class LastCartSaver extends Lambda<Unit> implements Function2<List<? extends ProductList>, String, Unit> {
    public final String $listName;
    public final Market $market;

    @Override
    public Unit invoke(List<? extends ProductList> list, String error) {
        // On any error nothing is saved and the callback just returns.
        if (error == null) {
            Iterator<? extends ProductList> it = list.iterator();
            ProductList productList = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ProductList next = it.next();
                // Only the first list whose name matches exactly is used; later lists with the
                // same name are ignored.
                if (Objects.equals(next.getName(), "Meu \u00daltimo Carrinho")) {
                    productList = next;
                    break;
                }
            }
            Integer listId = productList != null ? Integer.valueOf(productList.getId()) : null;
            List<Map<String, Object>> items = CartManager.getInstance().getItemsPayload();
            MarketItemsFetcher marketItemsFetcher = MarketItemsFetcher.instance;
            Market market = this.$market;
            String id;
            // A missing market, or a market without an id, is sent as an empty string.
            if (market == null || (id = market.getId()) == null) {
                id = "";
            }
            marketItemsFetcher.saveMarketList(id, listId, "Meu \u00daltimo Carrinho", this.$listName, items, null, true, null);
        }
        return Unit.INSTANCE;
    }

    public LastCartSaver(Market market, String str) {
        super(2);
        this.$market = market;
        this.$listName = str;
    }
}
