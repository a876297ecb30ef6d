/*
 * Adapts a (result string, error string) callback into a (success flag, error) callback. A null
 * error becomes (true, null) and any non-null error becomes (false, error); the first string is
 * ignored.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StringResultHandler extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final Function2 callback;

    @Override
    public Unit invoke(String first, String second) {
        String str = (String) first;
        String errorMessage = (String) second;
        Function2 callback = this.callback;
        if (errorMessage == null) {
            callback.invoke(true, (Object) null);
        } else {
            callback.invoke(false, errorMessage);
        }
        return Unit.INSTANCE;
    }

    public StringResultHandler(Function2 callback) {
        super(2);
        this.callback = callback;
    }
}
