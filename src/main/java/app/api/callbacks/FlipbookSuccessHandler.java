/*
 * Success branch for a ResultHandler request. It maps the whole JSON object body onto a Flipbook
 * with Gson and calls the listener with it and a null second argument. ErrorNullSecondHandler
 * covers the failure side.
 */
package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.Flipbook;

import org.json.JSONObject;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlipbookSuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

    @Override
    public Unit invoke(FuelJson it) {
        JSONObject json = it.obj();
        Flipbook flipbook = new Gson().fromJson(json.toString(), Flipbook.class);
        this.callback.callback.invoke(flipbook, null);
        return Unit.INSTANCE;
    }

    public final ResultHandler callback;

    public FlipbookSuccessHandler(ResultHandler resultHandler) {
        super(1);
        this.callback = resultHandler;
    }
}
