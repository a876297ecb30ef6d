/*
 * Dispatches a SetUiVersionTask. It binds a CompletionListener to the task and the result source,
 * then sends the whole request through verifyPhoneNumber on the first attempt, or only its c field
 * through deleteAccount on a retry. The listener must be in place before either call is made.
 */
package app.auth.reauth;

import android.os.RemoteException;

public final class SetUiVersionCallback implements c0.l.a.d.c.m.m.o {
    public final SetUiVersionTask task;

    @Override
    public final void a(Object rawClient, Object rawSource) throws RemoteException {
        SetUiVersionTask setUiVersionTask = this.task;
        ReauthClient client = (ReauthClient) rawClient;
        c0.l.a.d.l.l source = (c0.l.a.d.l.l) rawSource;
        setUiVersionTask.listener = new CompletionListener<>(setUiVersionTask, source);
        boolean retried = setUiVersionTask.retried;
        AuthService service = client.getService();
        if (retried) {
            service.deleteAccount(setUiVersionTask.request.c, setUiVersionTask.callbacks);
        } else {
            service.verifyPhoneNumber(setUiVersionTask.request, setUiVersionTask.callbacks);
        }
    }

    public SetUiVersionCallback(SetUiVersionTask setUiVersionTask) {
        this.task = setUiVersionTask;
    }
}
