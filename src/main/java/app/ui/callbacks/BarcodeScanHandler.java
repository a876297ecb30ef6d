package app.ui.callbacks;

import android.content.Intent;
import android.os.Handler;

import caltanor.fgl.com.caltanor.activities.BarScannerActivity;
import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class BarcodeScanHandler extends o0.r.c.j implements o0.r.b.p<Product, String, o0.m> {
    public final BarScannerActivity activity;
    public final String barcode;

    public BarcodeScanHandler(BarScannerActivity barScannerActivity, String string) {
        super(2);
        this.activity = barScannerActivity;
        this.barcode = string;
    }

    @Override
    public Object b(Object object, Object object2) {
        Product product = (Product)object;
        String error = (String)object2;
        if (error == null) {
            o0.r.c.i.c(product);
            Mix mix = new Mix(1, c0.n.a.a.b.a.l.a.x(product));
            Category category = new Category(1, "", null, null, null, false, null, 124, null);
            Intent intent = new Intent(this.activity, ProductDetailActivity.class);
            intent.putExtra("mix", mix);
            intent.putExtra("position", 0);
            intent.putExtra("category", category);
            intent.putExtra("origin", OrderItemOrigin.SEARCHING);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("failed_barcode", this.barcode);
            this.activity.setResult(0, intent);
            this.activity.finish();
        }
        new Handler().postDelayed(new DelayedScanRunnable(this), 1500L);
        return o0.m.a;
    }
}
