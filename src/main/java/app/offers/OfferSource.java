package app.offers;

import java.util.List;

import caltanor.fgl.com.caltanor.model.crm.OfferCRM;

import o0.m;
import o0.r.b.q;

public interface OfferSource {
    boolean isAvailable();

    /**
     * Results come through qVar as the offer list, a Named and a string.
     */
    void loadOffers(String str, Integer num, q<? super List<OfferCRM>, ? super Named, ? super String, m> qVar);
}
