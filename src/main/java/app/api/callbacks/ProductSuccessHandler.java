/*
 * Success branch for a ResultDispatcher2 request. It builds a Product from the response JSON
 * object through Product.Companion.fromJson and calls the listener with it and a null second
 * argument. ProductErrorHandler handles the failure side.
 */
package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.mixes.Product;

import org.json.JSONObject;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductSuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

    @Override
    public Unit invoke(FuelJson it) {
        JSONObject json = it.obj();
        Product product = Product.Companion.fromJson(json);
        callback.callback.invoke(product, null);
        return Unit.INSTANCE;
    }

    public final ResultDispatcher2 callback;

    public ProductSuccessHandler(ResultDispatcher2 resultDispatcher2) {
        super(1);
        this.callback = resultDispatcher2;
    }
}
