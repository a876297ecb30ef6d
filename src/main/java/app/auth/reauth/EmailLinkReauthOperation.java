/*
 * Email-link reauthentication operation: the constructor wraps the credential in a request,
 * buildCall() packages an EmailLinkReauthCaller around this operation, and execute() finishes the
 * task. execute() succeeds only when the current user's y() value matches, ignoring case, the
 * d_4.c value of a newly created user; otherwise it completes with a Status of code 17024.
 */
package app.auth.reauth;

import com.google.android.gms.common.api.Status;

public final class EmailLinkReauthOperation extends AuthOperation<c0.l.b.k.d, c0.l.b.k.c0.c> {
    public final c0.l.a.d.g.f.c1_2 request;

    public EmailLinkReauthOperation(c0.l.b.k.e credential) {
        super(2);
        c0.j.a.a.g.p(credential, "credential cannot be null or empty");
        this.request = new c0.l.a.d.g.f.c1_2(credential);
    }

    @Override // app.auth.reauth.ReauthTask
    public final String getOperationName() {
        return "reauthenticateWithEmailLinkWithData";
    }

    @Override // app.auth.reauth.ReauthTask
    public final c0.l.a.d.c.m.m.s<ReauthClient, c0.l.b.k.d> buildCall() {
        c0.l.a.d.c.m.m.s.a builder = c0.l.a.d.c.m.m.s.a();
        builder.b = false;
        // The array is set only when isPrimary is false, the same case in which
        // EmailLinkReauthCaller uses reauthenticateWithEmailLink.
        builder.c = this.isPrimary ? null : new c0.l.a.d.c.d[]{c0.l.a.d.g.f.j1.b};
        builder.a = new EmailLinkReauthCaller(this);
        return builder.a();
    }

    @Override // app.auth.reauth.AuthOperation
    public final void execute() {
        c0.l.b.k.c0.v result;
        c0.l.b.k.c0.b0_2 createUser = AuthInitializer.createUser(this.context, this.options);
        // Case is ignored, so "Abc" and "aBC" match; a null d_4.c compares as false and takes the
        // failure path.
        if (this.user.y().equalsIgnoreCase(createUser.d_4.c)) {
            this.userListener.b(this.cache, createUser);
            result = new c0.l.b.k.c0.v(createUser);
            this.completed = true;
            this.callbackSource.complete(result, null);
            return;
        }
        Status status = new Status(17024);
        // Both paths set completed before calling complete(), one with a result and null status,
        // the other with null result and this status.
        this.completed = true;
        this.callbackSource.complete(null, status);
    }
}
