/*
 * Runnable that first increments the shared AntifraudSharedState.mode counter, then requests the
 * order status whose URL path segment is the task's attempt value. The response is routed to a
 * MarketRequestHandler that wraps a fresh AntifraudStatusHandler built from the same callback and
 * attempt.
 */
package app.api.callbacks;

import app.util.CommonUtilsKt;

public final class OrderStatusRunnable implements Runnable {
    public final AntifraudStatusHandler task;

    public OrderStatusRunnable(AntifraudStatusHandler antifraudStatusHandler) {
        this.task = antifraudStatusHandler;
    }

    @Override
    public final void run() {
        AntifraudSharedState.mode++;
        AntifraudStatusHandler antifraudStatusHandler = this.task;
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults(
                        "https://api.store.example/mapp/v2/orders/" + antifraudStatusHandler.attempt + "/status", null, null,
                        null, 7), new MarketRequestHandler(new AntifraudStatusHandler(antifraudStatusHandler.callback, antifraudStatusHandler.attempt)));
    }
}
