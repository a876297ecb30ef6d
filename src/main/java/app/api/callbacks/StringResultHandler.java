package app.api.callbacks;

/**
 * Turns a string result into a flag. The first string is ignored, and only whether an error
 * message is present decides the outcome.
 */
public final class StringResultHandler extends o0.r.c.j implements o0.r.b.p<String, String, o0.m> {
    public final o0.r.b.p callback;

    @Override
    public Object b(Object first, Object second) {
        String str = (String) first;
        String errorMessage = (String) second;
        o0.r.b.p callback = this.callback;
        // A null message reports true with no message; any message, even an empty one, reports
        // false.
        if (errorMessage == null) {
            callback.b(true, (Object) null);
        } else {
            callback.b(false, errorMessage);
        }
        return o0.m.a;
    }

    public StringResultHandler(o0.r.b.p callback) {
        super(2);
        this.callback = callback;
    }
}
