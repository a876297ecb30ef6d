/*
 * Operation for checking an action code. The constructor passes the code to c0.j.a.a.g.m and then
 * wraps code and extra into the request. buildApiCall wires that request to
 * CheckActionCodeCallback, and onFailure reports the stored status as an error.
 */
package app.auth.reauth;

public final class CheckActionCodeTask extends AuthOperation<Object, c0.l.b.k.c0.c> {
    public final c0.l.a.d.g.f.b0_2 request;

    @Override
    public final c0.l.a.d.c.m.m.s<ReauthClient, Object> buildApiCall() {
        c0.l.a.d.c.m.m.s.a builder = c0.l.a.d.c.m.m.s.a();
        builder.b = false;
        // The first attempt passes a one-element array and a retry passes null.
        builder.c = this.retried ? null : new c0.l.a.d.c.d[]{c0.l.a.d.g.f.j1.b};
        builder.a = new CheckActionCodeCallback(this);
        return builder.a();
    }

    @Override
    public final String getToken() {
        return "checkActionCode";
    }

    @Override
    public final void onFailure() {
        c0.l.b.k.c0.r error = new c0.l.b.k.c0.r(this.status);
        // finished is set before the listener is told about the error.
        this.finished = true;
        this.listener.onResult(error, null);
    }

    public CheckActionCodeTask(String code, String extra) {
        super(4);
        c0.j.a.a.g.m(code, "code cannot be null or empty");
        this.request = new c0.l.a.d.g.f.b0_2(code, extra);
    }
}
