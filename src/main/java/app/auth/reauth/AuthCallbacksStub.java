/*
 * Abstract callbacks base whose only step is handing a fixed interface name to its superclass
 * constructor.
 */
package app.auth.reauth;

public abstract class AuthCallbacksStub extends c0.l.a.d.g.f.a implements AuthCallbacks {
    public AuthCallbacksStub() {
        super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
    }
}
