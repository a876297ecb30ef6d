package app.api.callbacks;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects the "message" of every entry in the failure body's "errors" array. The list is handed
 * on together with "\n" to build the owner's callback value.
 */
public final class ErrorsResponseHandler extends o0.r.c.j implements o0.r.b.l<z0.b.a.a<ApiClient>, o0.m> {
    public final ErrorReporter owner;
    public final c0.k.b.a.b.q response;

    @Override
    public Object d(Object obj) {
        o0.r.c.i.e((z0.b.a.a) obj, "$receiver");
        try {
            byte[] bytes = this.response.d.a();
            Charset charset = o0.x.a.a;
            String str = new String(bytes, charset);

            JSONObject jSONObject = new JSONObject(str);
            JSONArray jSONArray = jSONObject.getJSONArray("errors");

            List arrayList = new ArrayList();
            int i = 0;
            for (int i2 = jSONArray.length(); i < i2; i2 = i2) {
                String string = jSONArray.getJSONObject(i).getString("message");
                o0.r.c.i.d(string, "errorObject");
                arrayList.add(string);
                i++;
            }
            this.owner.owner.callback.d(o0.n.e.k(arrayList, "\n", null, null, 0, null, null, 62));
        } catch (Exception unused) {
            this.owner.owner.callback.d("Erro desconhecido.");
        }
        return o0.m.a;
    }

    public ErrorsResponseHandler(ErrorReporter errorReporter, c0.k.b.a.b.q error) {
        super(1);
        this.owner = errorReporter;
        this.response = error;
    }
}
