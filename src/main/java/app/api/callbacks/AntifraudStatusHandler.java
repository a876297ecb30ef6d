/*
 * Reacts to an antifraud status report. Any status other than null or CREATED goes straight to the
 * callback. A null or CREATED status instead reports IN_ANALYSIS when the shared mode is 5, and
 * otherwise schedules another check after a delay.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;

import caltanor.fgl.com.caltanor.enums.AntifraudStatus;

public final class AntifraudStatusHandler extends Lambda<Unit> implements Function2<AntifraudStatus, String, Unit> {
    public final Function2 callback;
    public final int attempt;

    public AntifraudStatusHandler(Function2 callback, int attempt) {
        super(2);
        this.callback = callback;
        this.attempt = attempt;
    }

    @Override
    public Unit invoke(AntifraudStatus statusArg, String message) {
        AntifraudStatus status = statusArg;
        if (status == null || status == AntifraudStatus.CREATED) {
            if (AntifraudSharedState.mode == 5) {
                this.callback.invoke(null, AntifraudStatus.IN_ANALYSIS);
            } else {
                // The no-argument Handler binds to the calling thread's Looper, so this must run
                // on a thread that has one. After 30000 ms (30 s), an OrderStatusRunnable holding
                // this handler runs.
                new Handler().postDelayed(new OrderStatusRunnable(this), 30000);
            }
        } else {
            this.callback.invoke(null, status);
        }
        return Unit.INSTANCE;
    }
}
