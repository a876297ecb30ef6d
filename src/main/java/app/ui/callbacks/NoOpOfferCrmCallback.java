/*
 * Accepts an OfferCRM and ignores it, returning Unit. The shared INSTANCE serves where an offer
 * callback is required but no action is wanted.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.crm.OfferCRM;

/**
 * Um callback para ofertas do CRM que não faz nada.
 */
public final class NoOpOfferCrmCallback extends Lambda<Unit> implements Function1<OfferCRM, Unit> {
    public static final NoOpOfferCrmCallback INSTANCE = new NoOpOfferCrmCallback();

    public NoOpOfferCrmCallback() {
        // Arity 1 matches Function1.
        super(1);
    }

    @Override
    public Unit invoke(OfferCRM offer) {
        return Unit.INSTANCE;
    }
}
