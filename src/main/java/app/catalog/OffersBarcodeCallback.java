/*
 * Handles the offers result from an available offer source. On success it rebuilds
 * OfferRepository.offersByBarcode from the offers that carry a barcode and passes the full offer
 * list and the named value to the caller. On failure it passes only the error.
 */
package app.catalog;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import app.offers.Named;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

public final class OffersBarcodeCallback extends Lambda<Unit> implements Function3<List<? extends OfferCRM>, Named, String, Unit> {
    public final Function4 callback;

    public OffersBarcodeCallback(Function4<? super List<OfferCRM>, ? super List<Mix>, ? super Named, ? super String, Unit> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<? extends OfferCRM> list, Named named, String str) {
        List<? extends OfferCRM> offers = list;
        String error = str;
        //failure
        if (error != null || offers == null) {
            this.callback.invoke(null, null, null, error);
            //success
        } else {
            // index the offers that have a barcode by that barcode
            ArrayList<OfferCRM> withBarcode = new ArrayList<>();
            for (OfferCRM offer : offers) {
                if (offer.getBarcode() != null) {
                    withBarcode.add(offer);
                }
            }
            ArrayList<Pair<String, OfferCRM>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(withBarcode, 10));
            for (OfferCRM offer : withBarcode) {
                String barcode = offer.getBarcode();
                if (barcode == null) {
                    barcode = "";
                }
                pairs.add(new Pair<>(barcode, offer));
            }
            // The whole index is replaced, not merged. When two offers share a barcode, Kotlin's
            // toMap keeps the later one, so two offers with barcode X index only the second.
            OfferRepository.offersByBarcode = MapsKt.toMutableMap(MapsKt.toMap(pairs));
            // Offers without a barcode are still passed on; they are only left out of the index.
            this.callback.invoke(offers, null, named, null);
        }
        return Unit.INSTANCE;
    }
}
