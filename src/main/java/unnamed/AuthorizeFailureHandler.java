package unnamed;

import android.content.Context;

import app.api.callbacks.AuthorizeResponseParser;

/**
 * Function over a Context. target must be an AuthorizeResponseParser; argument must be a String
 * for variant 0 or an Exception for variant 1.
 */
public final class AuthorizeFailureHandler extends o0.r.c.j implements o0.r.b.l<Context, o0.m> {
    public final int variant;
    public final Object target;
    public final Object argument;

    public AuthorizeFailureHandler(int i, Object obj, Object obj2) {
        super(1);
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    // Variant 0 reports a plain message, variant 1 the message of an exception.
    @Override
    public final Object d(Object obj) {
        int i = this.variant;
        if (i == 0) {
            Context context2 = (Context) obj;
            o0.r.c.i.e(context2, "$receiver");
            ((AuthorizeResponseParser) this.target).owner.responseHandler.val$c.b(null, (String) this.argument);
            return o0.m.a;
        } else if (i == 1) {
            Context context3 = (Context) obj;
            o0.r.c.i.e(context3, "$receiver");
            ((AuthorizeResponseParser) this.target).owner.responseHandler.val$c.b(null,
                    ((Exception) this.argument).getLocalizedMessage());
            return o0.m.a;
        } else {
            // Any other variant raises a NullPointerException, as throw null does in Java.
            throw null;
        }
    }
}
