/*
 * Success handler for a byte-array response that ignores the bytes and signals completion by
 * invoking the owner's no-argument callback.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ByteArrayCallback extends Lambda<Unit> implements Function1<byte[], Unit> {
    public final BytesResultCallbackBinder owner;

    @Override
    public Unit invoke(byte[] o) {
        Intrinsics.checkNotNullParameter((byte[]) o, "it");
        Function0 callback = this.owner.callback;
        // A null callback makes this a no-op, and the callback's return value is discarded.
        if (callback != null) {
            Unit result = (Unit) callback.invoke();
        }
        return Unit.INSTANCE;
    }

    public ByteArrayCallback(BytesResultCallbackBinder bytesResultCallbackBinder) {
        super(1);
        this.owner = bytesResultCallbackBinder;
    }
}
