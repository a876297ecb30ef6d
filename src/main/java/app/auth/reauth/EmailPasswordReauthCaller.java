/*
 * Runs the email-and-password call for one EmailPasswordReauthOperation. It installs the
 * operation's result callback, fetches the remote AuthService, then sends either the deprecated
 * two-string call or the request-object call depending on isPrimary.
 */
package app.auth.reauth;

import android.os.RemoteException;

public final class EmailPasswordReauthCaller implements c0.l.a.d.c.m.m.o {
    public final EmailPasswordReauthOperation operation;

    @Override // c0.l.a.d.c.m.m.o
    public final void a(Object client, Object obj) throws RemoteException {
        boolean isPrimary;
        EmailPasswordReauthOperation emailPasswordReauthOperation = this.operation;
        // Both arguments arrive as Object and are cast; a value of another type throws
        // ClassCastException before callbackSource is replaced.
        ReauthClient reauthClient = (ReauthClient) client;
        c0.l.a.d.l.l taskSource = (c0.l.a.d.l.l) obj;
        // execute() completes through callbackSource, so the new callback must be installed before
        // the remote call.
        emailPasswordReauthOperation.callbackSource = new OperationCallback<>(emailPasswordReauthOperation, taskSource);
        isPrimary = emailPasswordReauthOperation.isPrimary;
        AuthService service = reauthClient.getService();
        if (isPrimary) {
            // The primary branch unpacks the request's c and d strings for the two-string
            // deprecated method, while the other branch sends the whole request object;
            // getService() above may already have thrown DeadObjectException.
            c0.l.a.d.g.f.a1 request = emailPasswordReauthOperation.request;
            service.signInWithEmailAndPassword(request.c, request.d, emailPasswordReauthOperation.callbacks);
        } else {
            service.signInWithEmailCredential(emailPasswordReauthOperation.request, emailPasswordReauthOperation.callbacks);
        }
    }

    public EmailPasswordReauthCaller(EmailPasswordReauthOperation operation) {
        this.operation = operation;
    }
}
