/*
 * Continuation chained after an operation's first run. When completed.k() is a c0.l.a.d.c.m.l, it
 * marks the same operation as retried and runs it again. Any other outcome, success included, is
 * returned unchanged.
 */
package app.auth.reauth;

public final class RetryContinuation implements c0.l.a.d.l.c {
    public final AuthInitializer repository;
    public final ReauthTask task;

    @Override
    public final Object then(c0.l.a.d.l.k completed) throws Exception {
        if (!(completed.k() instanceof c0.l.a.d.c.m.l)) {
            return completed;
        }
        // Run the operation once more with the retried flag set.
        AuthRunner authRunner = this.repository;
        AuthOperation operation = (AuthOperation) this.task;
        // The flag must be set before run, because buildApiCall and the callbacks choose what to
        // send based on it.
        operation.retried = true;
        return authRunner.run(operation);
    }

    public RetryContinuation(AuthInitializer repository, ReauthTask reauthTask) {
        this.repository = repository;
        this.task = reauthTask;
    }
}
