/*
 * Factory hook the platform calls to build the client: b creates an AuthClientImpl from the
 * context, looper, settings and callbacks, and casts the untyped options to FirebaseAuthOptions.
 */
package app.auth.reauth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AuthClientBuilder extends c0.l.a.d.c.m.a.a_2 {
    @Override
    public final c0.l.a.d.c.m.a.f b(Context context, Looper looper, c0.l.a.d.c.n.d settings, Object options, GoogleApiClient.b callbacks, GoogleApiClient.c listener) {
        return new AuthClientImpl(context, looper, settings, (FirebaseAuthOptions) options, callbacks, listener);
    }
}
