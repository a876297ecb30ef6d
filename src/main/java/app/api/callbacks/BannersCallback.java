/*
 * Turns a successful JSON response into a list of banners and hands it to the listener's callback
 * with a null second argument. Fuel passes the parsed body to invoke, which delegates to invoke2.
 * invoke2 reads the banners array and has Gson build the list through the type from
 * BannerListType. A missing or mistyped banners key raises JSONException, which is rethrown
 * unchecked, and the callback is then not invoked.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import java.util.List;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.json.types.BannerListType;

import org.json.JSONArray;
import org.json.JSONException;

public final class BannersCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ParsedResultBinder $listener;

    public BannersCallback(ParsedResultBinder parsedResultBinder) {
        super(1);
        this.$listener = parsedResultBinder;
    }

    @Override
    public Unit invoke(FuelJson json) {
        invoke2(json);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelJson it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            JSONArray bannersJson = it.obj().getJSONArray("banners");
            Intrinsics.checkNotNullExpressionValue(bannersJson, "bannersJson");
            List parse = (List) new Gson().fromJson(bannersJson.toString(),
                    new BannerListType().getType());
            this.$listener.callback.invoke(parse, null);
        } catch (JSONException e) {
            // Written as a throw so the compiler treats this branch as ending; sneakyThrow never
            // returns normally.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
