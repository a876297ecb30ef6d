/*
 * Maps an offer to its product id for joinToString in SkuLookupCallback, returning an empty string
 * for a null id so the joined list holds an empty entry there.
 */
package app.api.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;

public final class ProductIdSelector extends Lambda<CharSequence> implements Function1<OfferCRMPropz, CharSequence> {
    public static final ProductIdSelector INSTANCE = new ProductIdSelector();

    public ProductIdSelector() {
        super(1);
    }

    @Override
    public CharSequence invoke(OfferCRMPropz o) {
        OfferCRMPropz it = (OfferCRMPropz) o;
        Intrinsics.checkNotNullParameter(it, "it");
        String productId = it.getProductId();
        return productId != null ? productId : "";
    }
}
