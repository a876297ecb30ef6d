// Stand-in for Anko commons (org.jetbrains.anko, not served): doAsync on a background pool, runOnUiThread on the main thread.
package org.jetbrains.anko;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncKt {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "anko-async");
        thread.setDaemon(true);
        return thread;
    });

    private static final Function1<Throwable, Unit> CRASH_LOGGER = error -> {
        error.printStackTrace();
        return Unit.INSTANCE;
    };

    private AsyncKt() {
    }

    /**
     * Runs task in the background with an AnkoAsyncContext over receiver. A throwable from the task goes to
     * exceptionHandler; a null handler means the default one, which prints the stack trace.
     */
    public static <T> Future<Unit> doAsync(T receiver, Function1<? super Throwable, Unit> exceptionHandler,
                                           Function1<? super AnkoAsyncContext<T>, Unit> task) {
        AnkoAsyncContext<T> context = new AnkoAsyncContext<>(new WeakReference<>(receiver));
        Function1<? super Throwable, Unit> handler = exceptionHandler != null ? exceptionHandler : CRASH_LOGGER;
        return EXECUTOR.submit(() -> {
            try {
                task.invoke(context);
            } catch (Throwable error) {
                handler.invoke(error);
            }
            return Unit.INSTANCE;
        });
    }

    /** doAsync with the default exception handler. */
    public static <T> Future<Unit> doAsync(T receiver, Function1<? super AnkoAsyncContext<T>, Unit> task) {
        return doAsync(receiver, null, task);
    }

    /** Runs f with the context on the main thread: at once when already there, else posted to it. */
    public static void runOnUiThread(Context context, Function1<? super Context, Unit> f) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            f.invoke(context);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> f.invoke(context));
        }
    }
}
