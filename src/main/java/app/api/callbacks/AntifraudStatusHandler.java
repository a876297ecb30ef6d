package app.api.callbacks;

import android.os.Handler;

import caltanor.fgl.com.caltanor.enums.AntifraudStatus;

/**
 * Polls for antifraud status until one other than CREATED arrives, or mode 5 ends it.
 */
public final class AntifraudStatusHandler extends o0.r.c.j implements o0.r.b.p<AntifraudStatus, String, o0.m> {
    public final o0.r.b.p callback;
    public final int attempt;

    public AntifraudStatusHandler(o0.r.b.p callback, int attempt) {
        super(2);
        this.callback = callback;
        this.attempt = attempt;
    }

    @Override
    public o0.m b(AntifraudStatus statusArg, String message) {
        AntifraudStatus status = statusArg;
        // Null and CREATED both mean the analysis has no final status yet.
        if (status == null || status == AntifraudStatus.CREATED) {
            // Mode 5 stops polling and reports IN_ANALYSIS; otherwise it checks again after 30000
            // ms (30 s).
            if (AntifraudSharedState.mode == 5) {
                this.callback.b(null, AntifraudStatus.IN_ANALYSIS);
            } else {
                // new Handler() needs a Looper on the calling thread.
                new Handler().postDelayed(new AntifraudRetryTask(this), 30000);
            }
        } else {
            this.callback.b(null, status);
        }
        return o0.m.a;
    }
}
