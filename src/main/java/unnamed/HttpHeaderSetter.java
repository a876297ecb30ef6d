/*
 * Kotlin two-argument function that writes a header key and value onto the HttpURLConnection held
 * as target, either replacing or appending depending on the variant.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.net.HttpURLConnection;

public final class HttpHeaderSetter extends Lambda<Unit> implements Function2<String, String, Unit> {
    /**
     * Any value other than 0 or 1 makes invoke throw a NullPointerException.
     */
    public final int variant;
    public final Object target;

    /**
     * obj must be an HttpURLConnection, and headers can only be set before it connects; otherwise
     * HttpURLConnection throws IllegalStateException.
     */
    public HttpHeaderSetter(int i, Object obj) {
        super(2);
        this.variant = i;
        this.target = obj;
    }

    // Variant 0 replaces a request header, variant 1 adds one.
    @Override
    public final Unit invoke(String obj, String obj2) {
        int i = this.variant;
        if (i == 0) {
            String str3 = (String) obj;
            String str4 = (String) obj2;
            // A null key or value throws before the connection is touched.
            Intrinsics.checkParameterIsNotNull(str3, "key");
            Intrinsics.checkParameterIsNotNull(str4, "values");
            ((HttpURLConnection) this.target).setRequestProperty(str3, str4);
            return Unit.INSTANCE;
        } else if (i == 1) {
            String str5 = (String) obj;
            String str6 = (String) obj2;
            Intrinsics.checkParameterIsNotNull(str5, "key");
            Intrinsics.checkParameterIsNotNull(str6, "value");
            ((HttpURLConnection) this.target).addRequestProperty(str5, str6);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
