/*
 * Kotlin function that maps a nullable String to a CharSequence, replacing null with an empty
 * string and returning other values unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullToEmptyString extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final NullToEmptyString defaultInstance = new NullToEmptyString(0);
    public static final NullToEmptyString secondaryInstance = new NullToEmptyString(1);
    /**
     * Variants 0 and 1 behave identically; any other value makes invoke throw a
     * NullPointerException.
     */
    public final int variant;

    public NullToEmptyString(int i) {
        super(1);
        this.variant = i;
    }

    @Override
    public final CharSequence invoke(String obj) {
        int i = this.variant;
        if (i == 0) {
            String str2 = (String) obj;
            return str2 != null ? str2 : "";
        } else if (i == 1) {
            String str3 = (String) obj;
            return str3 != null ? str3 : "";
        } else {
            throw null;
        }
    }
}
