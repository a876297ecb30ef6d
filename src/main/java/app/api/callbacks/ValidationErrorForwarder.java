package app.api.callbacks;

/**
 * Sends an error to the checkout handler as (null, message).
 */
public final class ValidationErrorForwarder extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final CheckoutResultDispatcher listener;

    public ValidationErrorForwarder(CheckoutResultDispatcher checkoutResultDispatcher) {
        super(1);
        this.listener = checkoutResultDispatcher;
    }

    @Override
    public o0.m d(c0.k.b.a.b.q errorArg) {
        c0.k.b.a.b.q error = errorArg;
        o0.r.c.i.e(error, "it");
        // Same handler and shape that OrderDescriptionListParser uses for success.
        this.listener.handler.b(null, error.getLocalizedMessage());
        return o0.m.a;
    }
}
