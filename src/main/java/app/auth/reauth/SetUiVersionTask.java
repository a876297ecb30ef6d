/*
 * Operation that wraps a version string into a request and runs it through SetUiVersionCallback.
 * getToken returns a fixed label, and onFailure passes null to complete instead of building an
 * error from the status.
 */
package app.auth.reauth;

public final class SetUiVersionTask extends AuthOperation<Void, c0.l.b.k.c0.c> {
    public final c0.l.a.d.g.f.t0_2 request;

    @Override
    public final c0.l.a.d.c.m.m.s<ReauthClient, Void> buildApiCall() {
        c0.l.a.d.c.m.m.s.a builder = c0.l.a.d.c.m.m.s.a();
        builder.b = false;
        // The one-element array is used only on the first attempt; a retry passes null.
        builder.c = this.retried ? null : new c0.l.a.d.c.d[]{c0.l.a.d.g.f.j1.b};
        builder.a = new SetUiVersionCallback(this);
        return builder.a();
    }

    public SetUiVersionTask(String version) {
        super(9);
        this.request = new c0.l.a.d.g.f.t0_2(version);
    }

    @Override
    public final String getToken() {
        return "setFirebaseUIVersion";
    }

    @Override
    public final void onFailure() {
        complete(null);
    }
}
