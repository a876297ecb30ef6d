package app.api.callbacks;

/**
 * Switches for the checkout flow.
 */
public final class CheckoutSettings {
    /**
     * When true, CartActivity does not ask the server to check the cart and goes straight on to
     * the next screen. Off by default: every cart is checked before scheduling.
     */
    public static boolean skipOrderCheck = false;

    private CheckoutSettings() {
    }
}
