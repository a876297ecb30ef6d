/*
 * Runs in the background after a failed request. It decodes the error body as UTF-8, reads the
 * message field of each object in its errors array and sends the joined text to the callback
 * reached through LaunchOnFailure's owner. If any step fails, a fixed fallback text is sent
 * instead.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import org.jetbrains.anko.AnkoAsyncContext;


import org.json.JSONArray;
import org.json.JSONObject;

public final class ErrorMessagesParser extends Lambda<Unit> implements Function1<AnkoAsyncContext<CrmCustomerService>, Unit> {

    public final LaunchOnFailure owner;
    public final FuelError exception;

    public ErrorMessagesParser(LaunchOnFailure owner, FuelError exception) {
        super(1);
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public Unit invoke(AnkoAsyncContext<CrmCustomerService> receiver) {
        try {
            byte[] body = this.exception.getResponse().getData();
            Charset charset = Charsets.UTF_8;
            String errorMessage = new String(body, charset);
            JSONArray errors = new JSONObject(errorMessage).getJSONArray("errors");
            // Collect the message of every entry in the "errors" array, one per line
            List<String> errorMessages = new ArrayList<>();
            for (int errorIndex = 0; errorIndex < errors.length(); errorIndex++) {
                String errorObject = errors.getJSONObject(errorIndex).getString("message");
                errorMessages.add(errorObject);
            }
            // The join uses newlines and no limit, so the "..." marker is never added. For
            // example, [{"message":"A"},{"message":"B"}] gives "A\nB", and an empty array gives an
            // empty string.
            String displayMessage = CollectionsKt.joinToString(errorMessages, "\n", "", "", -1, "...", null);
            owner.owner.callback.invoke(displayMessage);
        } catch (Exception e) {
            // A body that is not JSON, a missing errors array or an entry without a message all
            // end up here.
            owner.owner.callback.invoke("Erro desconhecido.");
        }
        return Unit.INSTANCE;
    }
}
