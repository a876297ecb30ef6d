/*
 * Success handler that collects the "name" string of each object in the body's "users" array, in
 * array order, and passes the list with a null error to the ResultDispatcher's handler. On
 * failure, the same dispatcher type is served by ErrorForwardHandler2, which sends an empty list
 * instead. A JSONException from a missing key or a wrong type is rethrown unchecked, and the
 * handler is then not called.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UserNamesResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultDispatcher callback;

    @Override
    public Unit invoke(FuelJson obj) {
        try {
            FuelJson body = (FuelJson) obj;
            Intrinsics.checkNotNullParameter(body, "it");
            JSONArray jSONArray = body.obj().getJSONArray("users");

            // For example, users [{"name":"A"},{"name":"B"}] gives ["A","B"]; an empty array gives
            // an empty list with a null error.
            List arrayList = new ArrayList();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                String string = jSONArray.getJSONObject(i).getString("name");
                Intrinsics.checkNotNullExpressionValue(string, "userJson.getString(\"name\")");
                arrayList.add(string);
            }
            this.callback.handler.invoke(arrayList, (Object) null);
            return Unit.INSTANCE;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public UserNamesResponseHandler(ResultDispatcher userNamesRequestBinder) {
        super(1);
        this.callback = userNamesRequestBinder;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
