/*
 * Handles the load of pickup markets in AddressActivity. The progress dialog is dismissed first.
 * An error shows a fixed long toast. A market list is turned into rows for a SimpleAdapter and
 * offered in a list choice dialog, whose selection goes to MarketSelectListener. A null list with
 * no error does nothing.
 */
package app.ui.callbacks;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.catalog.AlertDialogs;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.AddressActivity;
import caltanor.fgl.com.caltanor.model.SimplifiedMarket;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Shows the markets available for in-store pickup.
 */
public final class MarketPickupCallback extends Lambda<Unit> implements Function2<List<? extends SimplifiedMarket>, String, Unit> {
    public final AddressActivity activity;

    @Override
    public Unit invoke(List<? extends SimplifiedMarket> items, String errorMessage) {
        List<? extends SimplifiedMarket> items1 = items;
        String errorMessage1 = errorMessage;
        CommonUtilsKt.dismissProgressDialog();
        if (errorMessage1 != null) {
            Context context = activity.getApplicationContext();
            // The toast text is fixed; the error string itself is not shown to the user.
            String message = "Ocorreram erros ao carregar mercados para retirada em loja.";
            Toast current = ToastHolder.toast;
            if (current != null) {
                current.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        } else if (items1 != null) {
            // The list is presized to the number of markets, because collectionSizeOrDefault only
            // falls back to 10 for iterables that are not collections.
            ArrayList data = new ArrayList(CollectionsKt.collectionSizeOrDefault(items1, 10));
            for (SimplifiedMarket m : items1) {
                // Each market becomes a map with the keys id, name and address. For example, a
                // market with id 4 yields id 4 plus its name and address.
                Pair[] pairArr = new Pair[3];
                Integer id = m.getId();
                pairArr[0] = new Pair<>("id", id);
                String name = m.getName();
                pairArr[1] = new Pair<>("name", name);
                String address = m.getAddress();
                pairArr[2] = new Pair<>("address", address);
                data.add(MapsKt.mapOf(pairArr));
            }
            // Only name and address are bound, to the title and subtitle views of each row. The id
            // stays in the map but is not displayed.
            SimpleAdapter adapter = new SimpleAdapter(activity, data, R.layout.custom_hint_spinner_item_layout, new String[]{"name", "address"}, new int[]{R.id.title, R.id.subtitle});
            // The dialog receives both the SimplifiedMarket list and the adapter built from it in
            // the same order, so row positions match list positions.
            AlertDialogs.showListChoice(this.activity, "Selecione onde você deseja retirar o seu pedido:", true, items1, new MarketSelectListener(this), adapter);
        }
        return Unit.INSTANCE;
    }

    public MarketPickupCallback(AddressActivity addressActivity) {
        super(2);
        this.activity = addressActivity;
    }
}
