/*
 * Runs inside an Anko async context and turns a failed response's body into a single error text
 * for the ErrorReporter's owner callback. It decodes the raw bytes as UTF-8, parses them as a JSON
 * object, collects the "message" string of each entry in its "errors" array and joins the strings
 * with newlines. If the body is not JSON or a key is missing, the catch branch sends a fixed
 * fallback message instead.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import org.jetbrains.anko.AnkoAsyncContext;


import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ErrorsResponseHandler extends Lambda<Unit> implements Function1<AnkoAsyncContext<CrmCustomerService>, Unit> {
    public final ErrorReporter owner;
    public final FuelError response;

    @Override
    public Unit invoke(AnkoAsyncContext<CrmCustomerService> obj) {
        Intrinsics.checkNotNullParameter((AnkoAsyncContext) obj, "$receiver");
        try {
            byte[] bytes = this.response.getResponse().getData();
            Charset charset = Charsets.UTF_8;
            String str = new String(bytes, charset);

            JSONObject jSONObject = new JSONObject(str);
            JSONArray jSONArray = jSONObject.getJSONArray("errors");

            // For example, errors [{"message":"A"},{"message":"B"}] produce the text "A\nB".
            List arrayList = new ArrayList();
            int i = 0;
            for (int i2 = jSONArray.length(); i < i2; i2 = i2) {
                String string = jSONArray.getJSONObject(i).getString("message");
                Intrinsics.checkNotNullExpressionValue(string, "errorObject");
                arrayList.add(string);
                i++;
            }
            // A limit of -1 means no truncation, so the "..." marker is never appended.
            this.owner.owner.callback.invoke(CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", null));
        } catch (Exception unused) {
            this.owner.owner.callback.invoke("Erro desconhecido.");
        }
        return Unit.INSTANCE;
    }

    public ErrorsResponseHandler(ErrorReporter errorReporter, FuelError error) {
        super(1);
        this.owner = errorReporter;
        this.response = error;
    }
}
