package app.catalog;

import java.util.ArrayList;
import java.util.List;

import app.offers.Named;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

/**
 * Reports offers from an available source. It replaces the shared barcode index before invoking
 * the callback, so the callback already sees the new index.
 */
public final class OffersBarcodeCallback extends o0.r.c.j implements o0.r.b.q<List<? extends OfferCRM>, Named, String, o0.m> {
    public final o0.r.b.r callback;

    public OffersBarcodeCallback(o0.r.b.r<? super List<OfferCRM>, ? super List<Mix>, ? super Named, ? super String, o0.m> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public o0.m a(List<? extends OfferCRM> list, Named named, String str) {
        List<? extends OfferCRM> offers = list;
        String error = str;
        //failure
        if (error != null || offers == null) {
            this.callback.f(null, null, null, error);
            //success
        } else {
            // index the offers that have a barcode by that barcode
            ArrayList<OfferCRM> withBarcode = new ArrayList<>();
            for (OfferCRM offer : offers) {
                if (offer.getBarcode() != null) {
                    withBarcode.add(offer);
                }
            }
            ArrayList<o0.f<String, OfferCRM>> pairs = new ArrayList<>(c0.n.a.a.b.a.l.a.l(withBarcode, 10));
            for (OfferCRM offer : withBarcode) {
                String barcode = offer.getBarcode();
                if (barcode == null) {
                    barcode = "";
                }
                pairs.add(new o0.f<>(barcode, offer));
            }
            // The index is replaced wholesale, not merged, and holds only offers that have a
            // barcode.
            OfferRepository.offersByBarcode = o0.n.e.E(o0.n.e.z(pairs));
            // The full list is reported, including offers without a barcode.
            this.callback.f(offers, null, named, null);
        }
        return o0.m.a;
    }
}
