/*
 * Success branch for a StringResultFlowAction: it passes the received non-null string to the
 * owner's callback with null as the second argument, the counterpart of NullFailureHandler's
 * (null, message) call on failure.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringResultHandler2 extends Lambda<Unit> implements Function1<String, Unit> {
    public final StringResultFlowAction owner;

    public StringResultHandler2(StringResultFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String o) {
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.owner.callback.invoke(it, null);
        return Unit.INSTANCE;
    }
}
