/*
 * Contract for an offer provider: a flag saying whether it can be used, and a load taking a String
 * and an Integer that hands offers, a Named value and a String to a callback.
 */
package app.offers;

import java.util.List;

import caltanor.fgl.com.caltanor.model.crm.OfferCRM;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface OfferSource {
    boolean isAvailable();

    void loadOffers(String str, Integer num, Function3<? super List<OfferCRM>, ? super Named, ? super String, Unit> qVar);
}
