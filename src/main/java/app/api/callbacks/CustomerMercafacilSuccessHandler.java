/*
 * Success branch that maps the whole response body onto a customer model with Gson. It turns the
 * model's promotions into OfferCRM objects, then passes the offer list, the customer and a null
 * third argument to the listener held by UserSalesResponseHandler.
 */
package app.api.callbacks;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import caltanor.fgl.com.caltanor.model.crm.CustomerCRMMercafacil;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.crm.OfferCRMMercafacil;

import org.json.JSONObject;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CustomerMercafacilSuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

    @Override
    public Unit invoke(FuelJson it) {
        JSONObject json = it.obj();
        CustomerCRMMercafacil customerMercafacil = new Gson().fromJson(json.toString(), CustomerCRMMercafacil.class);
        Iterable promotions = customerMercafacil.getPromotions();
        // Stays null when the model has no promotions, so the listener then receives null rather
        // than an empty list.
        ArrayList offers = null;
        if (promotions != null) {
            // Presizes the list to the promotion count when promotions is a Collection, or to 10
            // otherwise; three promotions give capacity 3.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(promotions, 10));
            Iterator iterator = promotions.iterator();
            while (iterator.hasNext()) {
                // Each element is cast to the promotion model type, so an element of another type
                // throws ClassCastException.
                arrayList.add(new OfferCRM((OfferCRMMercafacil) iterator.next()));
            }
            offers = arrayList;
        }
        callback.callback.invoke(offers, customerMercafacil, null);
        return Unit.INSTANCE;
    }

    public final UserSalesResponseHandler callback;

    public CustomerMercafacilSuccessHandler(UserSalesResponseHandler userSalesResponseHandler) {
        super(1);
        callback = userSalesResponseHandler;
    }
}
