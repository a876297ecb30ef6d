/*
 * Runs the email-link reauthentication call for one EmailLinkReauthOperation. It installs the
 * operation's result callback, fetches the remote AuthService, then sends either the
 * credential-based deprecated call or the request-object call, chosen by the operation's isPrimary
 * flag.
 */
package app.auth.reauth;

import android.os.RemoteException;

public final class EmailLinkReauthCaller implements c0.l.a.d.c.m.m.o {
    public final EmailLinkReauthOperation operation;

    @Override // c0.l.a.d.c.m.m.o
    public final void a(Object client, Object obj) throws RemoteException {
        boolean isPrimary;
        EmailLinkReauthOperation emailLinkReauthOperation = this.operation;
        ReauthClient reauthClient = (ReauthClient) client;
        c0.l.a.d.l.l taskSource = (c0.l.a.d.l.l) obj;
        // execute() completes through callbackSource, so the fresh callback has to be in place
        // before the remote call is made.
        emailLinkReauthOperation.callbackSource = new OperationCallback<>(emailLinkReauthOperation, taskSource);
        isPrimary = emailLinkReauthOperation.isPrimary;
        // getService() may throw DeadObjectException, a RemoteException subclass, which leaves
        // this method before either service call.
        AuthService service = reauthClient.getService();
        if (isPrimary) {
            service.reauthenticateWithCredential(emailLinkReauthOperation.request.c, emailLinkReauthOperation.callbacks);
        } else {
            service.reauthenticateWithEmailLink(emailLinkReauthOperation.request, emailLinkReauthOperation.callbacks);
        }
    }

    public EmailLinkReauthCaller(EmailLinkReauthOperation operation) {
        this.operation = operation;
    }
}
