/*
 * Turns a successful JSON response into a yes-or-no answer for the owner's callback: true when the
 * payload object carries a non-null cod_pessoa, false otherwise.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class CustomerExistsHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final FlowLambdaWithListener owner;

    public CustomerExistsHandler(FlowLambdaWithListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelJson o) {
        try {
            FuelJson it = (FuelJson) o;
            Intrinsics.checkNotNullParameter(it, "it");
            JSONObject payload = it.obj().getJSONObject("payload");
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // yields false; a missing payload object instead throws from getJSONObject and is
            // rethrown.
            this.owner.callback.invoke(Boolean.valueOf(!payload.isNull("cod_pessoa")));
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
