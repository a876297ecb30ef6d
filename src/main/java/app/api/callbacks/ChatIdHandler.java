/*
 * Handles a successful JSON response by reading the integer chat_id from its root object and
 * passing it to the owner's callback with null as the second argument; parse failures leave invoke
 * through rethrow.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatIdHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final IntFlowAction owner;

    public ChatIdHandler(IntFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelJson o) {
        try {
            FuelJson it = (FuelJson) o;
            Intrinsics.checkNotNullParameter(it, "it");
            // getInt also accepts a numeric string, so "42" yields 42; a missing or non-numeric
            // value throws a JSONException.
            int chatId = it.obj().getInt("chat_id");
            this.owner.callback.invoke(chatId, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
