/*
 * Dispatches an EmailTask. It binds a CompletionListener to the task and the result source. A
 * retry then calls sendPasswordResetWithSettings with the request's c and d fields, and otherwise
 * getRecaptchaConfig receives the whole request.
 */
package app.auth.reauth;

import android.os.RemoteException;

public final class EmailTaskCallback implements c0.l.a.d.c.m.m.o {
    public final EmailTask task;

    @Override
    public final void a(Object rawClient, Object rawSource) throws RemoteException {
        EmailTask emailTask = this.task;
        ReauthClient client = (ReauthClient) rawClient;
        c0.l.a.d.l.l source = (c0.l.a.d.l.l) rawSource;
        emailTask.listener = new CompletionListener<>(emailTask, source);
        boolean retried = emailTask.retried;
        AuthService service = client.getService();
        if (retried) {
            c0.l.a.d.g.f.p0_2 request = emailTask.request;
            service.sendPasswordResetWithSettings(request.c, request.d, emailTask.callbacks);
            // This return keeps a retry from also making the first-attempt call below.
            return;
        }
        service.getRecaptchaConfig(emailTask.request, emailTask.callbacks);
    }

    public EmailTaskCallback(EmailTask emailTask) {
        this.task = emailTask;
    }
}
