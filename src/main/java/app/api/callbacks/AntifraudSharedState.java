/*
 * Holds a global mode flag that AntifraudStatusHandler reads, starting at 1.
 */
package app.api.callbacks;

public final class AntifraudSharedState {

    public static final AntifraudSharedState instance = new AntifraudSharedState();
    public static int mode = 1;
}
