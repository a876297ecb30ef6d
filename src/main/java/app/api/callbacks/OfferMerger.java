/*
 * Second stage of offer loading: it receives the product details fetched for the offers' SKUs,
 * gives each offer its matching details, keeps only offers with a positive final price, wraps them
 * as OfferCRM and hands the list to SkuLookupCallback's three-argument callback. The offers
 * captured at construction are the same ones SkuLookupCallback built the SKU query from, so
 * details are matched back to them by SKU id.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import caltanor.fgl.com.caltanor.model.ProductDetailsPropz;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;
import caltanor.fgl.com.caltanor.model.crm.OfferProduct;

public final class OfferMerger extends Lambda<Unit> implements Function2<List<? extends ProductDetailsPropz>, String, Unit> {
    /**
     * Offers from the promotions request; if null, the result passed on is null as well.
     */
    public final List offers;
    public final SkuLookupCallback owner;

    public OfferMerger(SkuLookupCallback owner, List list) {
        super(2);
        this.owner = owner;
        this.offers = list;
    }

    @Override
    public Unit invoke(List<? extends ProductDetailsPropz> o, String o1) {
        List products = (List) o;
        String error = (String) o1;
        // A non-null error skips all merging and is forwarded as the third argument.
        if (error == null) {
            ArrayList merged;
            if (this.offers != null) {
                merged = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.offers, 10));
                for (OfferCRMPropz offer : (Iterable<OfferCRMPropz>) this.offers) {
                    // Attach the first product whose SKU matches the offer's product id
                    ProductDetailsPropz details = null;
                    // With a null product list every offer gets null details, but it still goes on
                    // to the price filter.
                    if (products != null) {
                        Iterator iterator = products.iterator();
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            // The search is linear, so the cost grows with offers times products;
                            // a null skuId matches only a null productId.
                            if (Intrinsics.areEqual(((ProductDetailsPropz) element).getSkuId(), offer.getProductId())) {
                                details = (ProductDetailsPropz) element;
                                break;
                            }
                        }
                    }
                    offer.setDetails(details);
                    merged.add(offer);
                }
            } else {
                merged = null;
            }
            ArrayList result;
            if (merged != null) {
                // Keep only offers with a positive final price
                ArrayList priced = new ArrayList<>();
                Iterator iterator = merged.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    OfferProduct offerProduct = ((OfferCRMPropz) element).getOfferProduct1();
                    // A missing OfferProduct counts as price 0.0 and is dropped; the 0.001
                    // threshold also drops near-zero prices, so 0.0005 is removed while 0.01
                    // stays.
                    if ((offerProduct != null ? offerProduct.getFinalPrice() : 0.0d) > 0.001d) {
                        priced.add(element);
                    }
                }
                result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(priced, 10));
                for (OfferCRMPropz offer : (ArrayList<OfferCRMPropz>) priced) {
                    result.add(new OfferCRM(offer));
                }
            } else {
                result = null;
            }
            // The Named middle argument is always null here.
            this.owner.callback.invoke(result, null, null);
        } else {
            this.owner.callback.invoke(null, null, error);
        }
        return Unit.INSTANCE;
    }
}
