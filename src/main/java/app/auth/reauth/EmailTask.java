/*
 * Operation that carries an email request built from the address, settings and extra, and is
 * dispatched through EmailTaskCallback. getToken returns the token the caller supplied. Unlike
 * CheckActionCodeTask, onFailure passes null to complete instead of building an error from the
 * status.
 */
package app.auth.reauth;

public final class EmailTask extends AuthOperation<Void, c0.l.b.k.c0.c> {
    public final c0.l.a.d.g.f.p0_2 request;
    public final String token;

    @Override
    public final c0.l.a.d.c.m.m.s<ReauthClient, Void> buildApiCall() {
        c0.l.a.d.c.m.m.s.a builder = c0.l.a.d.c.m.m.s.a();
        builder.b = false;
        // The one-element array is used only on the first attempt; a retry passes null.
        builder.c = this.retried ? null : new c0.l.a.d.c.d[]{c0.l.a.d.g.f.j1.b};
        builder.a = new EmailTaskCallback(this);
        return builder.a();
    }

    public EmailTask(String email, c0.l.b.k.a settings, String extra, String token) {
        super(4);
        c0.j.a.a.g.m(email, "email cannot be null or empty");
        this.request = new c0.l.a.d.g.f.p0_2(email, settings, extra);
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final void onFailure() {
        complete(null);
    }
}
