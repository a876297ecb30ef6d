/*
 * Sets up the auth backend and runs operations against it. The constructor stores the context and
 * options and then calls startInit, which submits an InitCallable to a single-thread pool and
 * keeps the Future in initFuture. signInWithPassword builds a SignInPasswordTask, runs it through
 * the inherited execute, and chains a RetryContinuation so the same operation can run a second
 * time with its retried flag set. createUser is a static helper that turns a user payload into a
 * user object with one entry per provider item.
 */
package app.auth.reauth;

import android.content.Context;

import c0.l.a.d.g.f.t1;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AuthInitializer extends AuthRunner {
    public final Context context;
    public final Future<ClientPair<FirebaseAuthOptions>> initFuture;
    public final FirebaseAuthOptions options;

    /**
     * The payload itself is always the first entry, tagged "firebase", and each item of
     * userData.h.c adds one more entry. A null or empty list leaves only that first entry, and a
     * list of two items gives three entries.
     */
    public static c0.l.b.k.c0.b0_2 createUser(c0.l.b.d app, c0.l.a.d.g.f.o1 userData) {
        Objects.requireNonNull(app, "null reference");
        Objects.requireNonNull(userData, "null reference");
        ArrayList entries = new ArrayList<>();
        entries.add(new c0.l.b.k.c0.x_2(userData, "firebase"));
        List<t1> list = userData.h.c;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                entries.add(new c0.l.b.k.c0.x_2(list.get(i)));
            }
        }
        c0.l.b.k.c0.b0_2 user = new c0.l.b.k.c0.b0_2(app, entries);
        user.k = new c0.l.b.k.c0.d0(userData.l, userData.k);
        user.l = userData.m;
        user.m = userData.n_2;
        user.D(c0.l.a.e.a.M0(userData.o));
        return user;
    }

    @Override
    public final Future<ClientPair<FirebaseAuthOptions>> startInit() {
        // When startInit is called from the constructor, this final field has not been assigned
        // yet and reads as null, so the first call always creates a new Future.
        Future<ClientPair<FirebaseAuthOptions>> future = this.initFuture;
        if (future != null) {
            return future;
        }
        Context appContext = this.context;
        FirebaseAuthOptions firebaseAuthOptions = this.options;
        InitCallable initCallable = new InitCallable(firebaseAuthOptions, appContext);
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        // One core thread and a maximum of one, with a 60-second keep-alive. Because core threads
        // may time out, that single thread ends after 60 idle seconds even though the pool is
        // never shut down.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), defaultThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper stops callers from changing the pool settings. The returned
        // Future yields the ClientPair once InitCallable finishes.
        return Executors.unconfigurableExecutorService(threadPoolExecutor).submit(initCallable);
    }

    public final c0.l.a.d.l.k<c0.l.b.k.d> signInWithPassword(c0.l.b.d app, String email, String password, String extra, c0.l.b.k.c0.c callback) {
        AuthOperation signInPasswordTask = new SignInPasswordTask(email, password, extra);
        signInPasswordTask.setApp(app);
        signInPasswordTask.setCallback(callback);
        // RetryContinuation looks at the finished task and may rerun this same operation object
        // with retried set to true.
        return execute(signInPasswordTask).i(new RetryContinuation(this, signInPasswordTask));
    }

    public AuthInitializer(Context context, FirebaseAuthOptions firebaseAuthOptions) {
        this.context = context;
        this.options = firebaseAuthOptions;
        // Must stay last, because startInit reads context and options, which are only assigned on
        // the lines above.
        this.initFuture = startInit();
    }
}
