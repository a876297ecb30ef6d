/*
 * Dispatches a RevokeTask. It binds a CompletionListener to the task and the result source. The
 * first attempt sends the whole request through reauthenticateWithPassword, while a retry sends
 * only its c and d fields through signInWithPassword.
 */
package app.auth.reauth;

import android.os.RemoteException;

public final class RevokeCallback implements c0.l.a.d.c.m.m.o {
    public final RevokeTask task;

    @Override
    public final void a(Object rawClient, Object rawSource) throws RemoteException {
        RevokeTask revokeTask = this.task;
        ReauthClient client = (ReauthClient) rawClient;
        c0.l.a.d.l.l source = (c0.l.a.d.l.l) rawSource;
        revokeTask.listener = new CompletionListener<>(revokeTask, source);
        boolean retried = revokeTask.retried;
        AuthService service = client.getService();
        if (retried) {
            c0.l.a.d.g.f.d0 request = revokeTask.request;
            service.signInWithPassword(request.c, request.d, revokeTask.callbacks);
            // This return keeps a retry from falling through to the first-attempt call.
            return;
        }
        service.reauthenticateWithPassword(revokeTask.request, revokeTask.callbacks);
    }

    public RevokeCallback(RevokeTask task) {
        this.task = task;
    }
}
