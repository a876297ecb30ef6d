/*
 * Options value holding an API key. The key is passed to c0.j.a.a.g.m when the object is built,
 * and the builder argument is not used. clone rebuilds an instance from the key alone. hashCode
 * depends only on the key, and so does equals, through c0.j.a.a.g.H.
 */
package app.auth.reauth;

import java.util.Arrays;

public final class FirebaseAuthOptions extends AuthOptions implements c0.l.a.d.c.m.a.d {
    public final String apiKey;

    /**
     * authClientBuilder is never read, which is why clone can pass null for it.
     */
    public FirebaseAuthOptions(String apiKey, AuthClientBuilder authClientBuilder) {
        c0.j.a.a.g.m(apiKey, "A valid API key must be provided");
        this.apiKey = apiKey;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        String key = this.apiKey;
        c0.j.a.a.g.l(key);
        return new FirebaseAuthOptions(key, (AuthClientBuilder) null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.apiKey});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FirebaseAuthOptions)) {
            return false;
        }
        return c0.j.a.a.g.H(this.apiKey, ((FirebaseAuthOptions) other).apiKey);
    }
}
