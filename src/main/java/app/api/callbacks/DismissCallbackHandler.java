/*
 * Success handler that ignores the response body and calls the one-argument callback of its
 * CustomerUpdateHandler with null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissCallbackHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final CustomerUpdateHandler owner;

    @Override
    public Unit invoke(FuelJson obj) {
        Intrinsics.checkNotNullParameter((FuelJson) obj, "it");
        // Null is the only value passed on; the body content is never read.
        this.owner.callback.invoke((Object) null);
        return Unit.INSTANCE;
    }

    public DismissCallbackHandler(CustomerUpdateHandler requestOwner) {

        super(1);
        this.owner = requestOwner;
    }
}
