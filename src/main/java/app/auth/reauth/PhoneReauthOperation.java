/*
 * Phone-credential reauthentication operation: the constructor adjusts the credential and wraps it
 * with an extra string, buildCall() packages a PhoneReauthCaller around this operation, and
 * execute() finishes the task. execute() succeeds only when the current user's y() value matches,
 * ignoring case, the d_4.c value of a newly created user, otherwise completing with a Status of
 * code 17024.
 */
package app.auth.reauth;

import com.google.android.gms.common.api.Status;

public final class PhoneReauthOperation extends AuthOperation<c0.l.b.k.d, c0.l.b.k.c0.c> {
    public final c0.l.a.d.g.f.e1 request;

    public PhoneReauthOperation(c0.l.b.k.u credential, String extra) {
        super(2);
        c0.j.a.a.g.p(credential, "credential cannot be null");
        // This writes into the caller's own credential object, so the change is visible to whoever
        // passed it in, and it happens before the credential is wrapped in the request.
        credential.g_2 = false;
        this.request = new c0.l.a.d.g.f.e1(credential, extra);
    }

    @Override // app.auth.reauth.ReauthTask
    public final String getOperationName() {
        return "reauthenticateWithPhoneCredentialWithData";
    }

    @Override // app.auth.reauth.ReauthTask
    public final c0.l.a.d.c.m.m.s<ReauthClient, c0.l.b.k.d> buildCall() {
        c0.l.a.d.c.m.m.s.a builder = c0.l.a.d.c.m.m.s.a();
        builder.b = false;
        // The array is set only when isPrimary is false, the case where PhoneReauthCaller uses
        // reauthenticateWithPhoneCredential.
        builder.c = this.isPrimary ? null : new c0.l.a.d.c.d[]{c0.l.a.d.g.f.j1.b};
        builder.a = new PhoneReauthCaller(this);
        return builder.a();
    }

    @Override // app.auth.reauth.AuthOperation
    public final void execute() {
        c0.l.b.k.c0.v result;
        c0.l.b.k.c0.b0_2 createUser = AuthInitializer.createUser(this.context, this.options);
        // "Abc" matches "aBC" here; a null d_4.c counts as no match and leads to the 17024 status.
        if (this.user.y().equalsIgnoreCase(createUser.d_4.c)) {
            this.userListener.b(this.cache, createUser);
            result = new c0.l.b.k.c0.v(createUser);
            this.completed = true;
            this.callbackSource.complete(result, null);
            return;
        }
        Status status = new Status(17024);
        this.completed = true;
        this.callbackSource.complete(null, status);
    }
}
