package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;

public final class ProductIdSelector extends o0.r.c.j implements o0.r.b.l<OfferCRMPropz, CharSequence> {
    public static final ProductIdSelector INSTANCE = new ProductIdSelector();

    public ProductIdSelector() {
        super(1);
    }

    /**
     * A null product id becomes an empty string, so this always returns a non-null CharSequence.
     */
    @Override
    public Object d(Object o) {
        OfferCRMPropz it = (OfferCRMPropz) o;
        o0.r.c.i.e(it, "it");
        String productId = it.getProductId();
        return productId != null ? productId : "";
    }
}
