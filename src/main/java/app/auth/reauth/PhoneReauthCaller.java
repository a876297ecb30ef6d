/*
 * Runs the phone reauthentication call for one PhoneReauthOperation. It installs the operation's
 * result callback, fetches the remote AuthService, then calls reauthenticate with the request's c
 * field when isPrimary is set, or reauthenticateWithPhoneCredential with the whole request
 * otherwise.
 */
package app.auth.reauth;

import android.os.RemoteException;

public final class PhoneReauthCaller implements c0.l.a.d.c.m.m.o {
    public final PhoneReauthOperation operation;

    @Override // c0.l.a.d.c.m.m.o
    public final void a(Object client, Object obj) throws RemoteException {
        boolean isPrimary;
        PhoneReauthOperation phoneReauthOperation = this.operation;
        ReauthClient reauthClient = (ReauthClient) client;
        c0.l.a.d.l.l taskSource = (c0.l.a.d.l.l) obj;
        // execute() completes through callbackSource, so this must be set before the service call;
        // a bad argument type fails in the casts above first.
        phoneReauthOperation.callbackSource = new OperationCallback<>(phoneReauthOperation, taskSource);
        isPrimary = phoneReauthOperation.isPrimary;
        // A DeadObjectException from getService() propagates as a RemoteException and neither
        // service method is called.
        AuthService service = reauthClient.getService();
        if (isPrimary) {
            service.reauthenticate(phoneReauthOperation.request.c, phoneReauthOperation.callbacks);
        } else {
            service.reauthenticateWithPhoneCredential(phoneReauthOperation.request, phoneReauthOperation.callbacks);
        }
    }

    public PhoneReauthCaller(PhoneReauthOperation operation) {
        this.operation = operation;
    }
}
