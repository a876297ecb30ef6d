package unnamed;

import java.net.HttpURLConnection;

/**
 * target must be an HttpURLConnection that is not yet connected, because setting properties after
 * connecting throws IllegalStateException.
 */
public final class HttpHeaderSetter extends o0.r.c.j implements o0.r.b.p<String, String, o0.m> {
    public final int variant;
    public final Object target;

    public HttpHeaderSetter(int i, Object obj) {
        super(2);
        this.variant = i;
        this.target = obj;
    }

    // Variant 0 replaces a request header, variant 1 adds one.
    @Override
    public final Object b(Object obj, Object obj2) {
        // Variant 0 drops any earlier values for the key; variant 1 keeps them and appends.
        int i = this.variant;
        if (i == 0) {
            String str3 = (String) obj;
            String str4 = (String) obj2;
            o0.r.c.i.f(str3, "key");
            o0.r.c.i.f(str4, "values");
            ((HttpURLConnection) this.target).setRequestProperty(str3, str4);
            return o0.m.a;
        } else if (i == 1) {
            String str5 = (String) obj;
            String str6 = (String) obj2;
            o0.r.c.i.f(str5, "key");
            o0.r.c.i.f(str6, "value");
            ((HttpURLConnection) this.target).addRequestProperty(str5, str6);
            return o0.m.a;
        } else {
            throw null;
        }
    }
}
