package app.api.callbacks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Collects the "name" of every object in the body's "users" array, keeping their order. The list
 * is passed on with null as the second argument.
 */
public final class UserNamesResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final UserNamesRequestBinder callback;

    @Override
    public Object d(Object obj) {
        try {
            c0.k.b.a.c.a body = (c0.k.b.a.c.a) obj;
            o0.r.c.i.e(body, "it");
            // A missing "users" key, a non-object entry or a missing "name" throws JSONException,
            // which is rethrown unchecked, so the callback is not called.
            JSONArray jSONArray = body.b().getJSONArray("users");

            List arrayList = new ArrayList();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                String string = jSONArray.getJSONObject(i).getString("name");
                o0.r.c.i.d(string, "userJson.getString(\"name\")");
                arrayList.add(string);
            }
            this.callback.callback.b(arrayList, (Object) null);
            return o0.m.a;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public UserNamesResponseHandler(UserNamesRequestBinder userNamesRequestBinder) {
        super(1);
        this.callback = userNamesRequestBinder;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
