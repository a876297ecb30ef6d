/*
 * Kotlin function object that takes a Context receiver and forwards an authorization failure
 * message to the response handler reached through an AuthorizeResponseParser. The variant chosen
 * at construction decides how target and argument are read. The Context is only checked for null
 * and is not otherwise used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.api.callbacks.AuthorizeResponseParser;

public final class AuthorizeFailureHandler extends Lambda<Unit> implements Function1<Context, Unit> {
    /**
     * Selects the branch in invoke; any value other than 0 or 1 makes invoke throw a
     * NullPointerException.
     */
    public final int variant;
    /**
     * target must be an AuthorizeResponseParser, and argument must be a String for variant 0 or an
     * Exception for variant 1, or the casts in invoke fail.
     */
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
    public final Unit invoke(Context obj) {
        int i = this.variant;
        if (i == 0) {
            Context context2 = (Context) obj;
            Intrinsics.checkNotNullParameter(context2, "$receiver");
            ((AuthorizeResponseParser) this.target).owner.responseHandler.val$c.b(null, (String) this.argument);
            return Unit.INSTANCE;
        } else if (i == 1) {
            Context context3 = (Context) obj;
            // The exception's localized message may be null, and it is passed on unchanged to b.
            Intrinsics.checkNotNullParameter(context3, "$receiver");
            ((AuthorizeResponseParser) this.target).owner.responseHandler.val$c.b(null,
                    ((Exception) this.argument).getLocalizedMessage());
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
