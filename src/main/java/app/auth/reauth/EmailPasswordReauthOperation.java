/*
 * Email-and-password reauthentication operation: the constructor builds a request from email,
 * password and an extra string, buildCall() packages an EmailPasswordReauthCaller around this
 * operation, and execute() finishes the task. Success needs the current user's y() value to equal,
 * ignoring case, the d_4.c value of a newly created user; any other outcome completes with a
 * Status of code 17024.
 */
package app.auth.reauth;

import com.google.android.gms.common.api.Status;

public final class EmailPasswordReauthOperation extends AuthOperation<c0.l.b.k.d, c0.l.b.k.c0.c> {
    public final c0.l.a.d.g.f.a1 request;

    public EmailPasswordReauthOperation(String email, String password, String extra) {
        super(2);
        c0.j.a.a.g.m(email, "email cannot be null or empty");
        c0.j.a.a.g.m(password, "password cannot be null or empty");
        // Only email and password go through the check calls above; extra reaches the request with
        // no check.
        this.request = new c0.l.a.d.g.f.a1(email, password, extra);
    }

    @Override // app.auth.reauth.ReauthTask
    public final String getOperationName() {
        return "reauthenticateWithEmailPasswordWithData";
    }

    @Override // app.auth.reauth.ReauthTask
    public final c0.l.a.d.c.m.m.s<ReauthClient, c0.l.b.k.d> buildCall() {
        c0.l.a.d.c.m.m.s.a builder = c0.l.a.d.c.m.m.s.a();
        builder.b = false;
        // The array is set only for the non-primary case, matching the branch where
        // EmailPasswordReauthCaller sends the request object.
        builder.c = this.isPrimary ? null : new c0.l.a.d.c.d[]{c0.l.a.d.g.f.j1.b};
        builder.a = new EmailPasswordReauthCaller(this);
        return builder.a();
    }

    @Override // app.auth.reauth.AuthOperation
    public final void execute() {
        c0.l.b.k.c0.v result;
        c0.l.b.k.c0.b0_2 createUser = AuthInitializer.createUser(this.context, this.options);
        // A match ignores case, for example "Abc" against "aBC"; a null d_4.c gives false and
        // falls to the failure path.
        if (this.user.y().equalsIgnoreCase(createUser.d_4.c)) {
            this.userListener.b(this.cache, createUser);
            result = new c0.l.b.k.c0.v(createUser);
            this.completed = true;
            this.callbackSource.complete(result, null);
            return;
        }
        // Failure sets completed and completes with no result, so callers see only this status.
        Status status = new Status(17024);
        this.completed = true;
        this.callbackSource.complete(null, status);
    }
}
