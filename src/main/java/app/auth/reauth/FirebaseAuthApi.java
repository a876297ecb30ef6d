/*
 * Static API descriptor that ties a name, the AuthClientBuilder factory and a client key together,
 * so the platform can build and look up ReauthClient instances.
 */
package app.auth.reauth;

public final class FirebaseAuthApi {
    public static final c0.l.a.d.c.m.a.g<ReauthClient> CLIENT_KEY = new c0.l.a.d.c.m.a.g<>();
    public static final c0.l.a.d.c.m.a.a_2<ReauthClient, FirebaseAuthOptions> CLIENT_BUILDER = new AuthClientBuilder();
    public static final c0.l.a.d.c.m.a<FirebaseAuthOptions> API = new c0.l.a.d.c.m.a<>("InternalFirebaseAuth.FIREBASE_AUTH_API",
            FirebaseAuthApi.CLIENT_BUILDER, FirebaseAuthApi.CLIENT_KEY);
}
