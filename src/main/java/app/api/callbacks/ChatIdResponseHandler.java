/*
 * Success handler for a Fuel JSON response that reads the integer "chat_id" from the body object
 * and passes it, with a null error, to the owner function of the IntResultDispatcher it was built
 * with. A missing or non-integer field raises JSONException, which is rethrown unchecked instead
 * of reaching the callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;

public final class ChatIdResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final IntResultDispatcher callback;

    @Override
    public Unit invoke(FuelJson obj) {
        try {
            FuelJson body = (FuelJson) obj;
            Intrinsics.checkNotNullParameter(body, "it");
            // getInt throws when the key is absent or the value cannot be read as an int.
            int chatId = body.obj().getInt("chat_id");
            // The null second argument marks success for the two-argument callback.
            this.callback.owner.invoke(Integer.valueOf(chatId), (Object) null);
            return Unit.INSTANCE;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public ChatIdResponseHandler(IntResultDispatcher intResultDispatcher) {
        super(1);
        this.callback = intResultDispatcher;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
