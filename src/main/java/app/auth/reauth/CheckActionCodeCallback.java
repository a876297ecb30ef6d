/*
 * Runs a CheckActionCodeTask on a connected client. a binds a new CompletionListener to the task
 * and the result source, then makes one of two service calls depending on whether this is a retry.
 */
package app.auth.reauth;

import android.os.RemoteException;

public final class CheckActionCodeCallback implements c0.l.a.d.c.m.m.o {
    public final CheckActionCodeTask task;

    @Override
    public final void a(Object rawClient, Object rawSource) throws RemoteException {
        CheckActionCodeTask checkActionCodeTask = this.task;
        ReauthClient client = (ReauthClient) rawClient;
        c0.l.a.d.l.l source = (c0.l.a.d.l.l) rawSource;
        // The listener is set before either call, since the task's onFailure reports through it.
        checkActionCodeTask.listener = new CompletionListener<>(checkActionCodeTask, source);
        boolean retried = checkActionCodeTask.retried;
        AuthService service = client.getService();
        // A retry sends only the request's c string, while the first attempt sends the whole
        // request.
        if (retried) {
            service.fetchProvidersByEmail(checkActionCodeTask.request.c, checkActionCodeTask.callbacks);
        } else {
            service.signInWithGoogle(checkActionCodeTask.request, checkActionCodeTask.callbacks);
        }
    }

    public CheckActionCodeCallback(CheckActionCodeTask checkActionCodeTask) {
        this.task = checkActionCodeTask;
    }
}
