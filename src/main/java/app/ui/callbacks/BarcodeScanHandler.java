/*
 * Handles the outcome of looking up a scanned barcode inside the scanner activity. It is called
 * with either a product or an error string. With no error it opens the product detail screen for
 * that single product; with an error it hands the scanned code back to the caller and closes the
 * scanner.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.os.Handler;

import caltanor.fgl.com.caltanor.activities.BarScannerActivity;
import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class BarcodeScanHandler extends Lambda<Unit> implements Function2<Product, String, Unit> {
    public final BarScannerActivity activity;
    public final String barcode;

    public BarcodeScanHandler(BarScannerActivity barScannerActivity, String string) {
        // Arity 2 is passed to the Kotlin Lambda base so it matches the two parameters of invoke.
        super(2);
        this.activity = barScannerActivity;
        this.barcode = string;
    }

    @Override
    public Unit invoke(Product object, String object2) {
        Product product = (Product)object;
        String error = (String)object2;
        // A null error is the success signal, and the product must then be non-null: checkNotNull
        // throws otherwise.
        if (error == null) {
            Intrinsics.checkNotNull(product);
            // The product is wrapped in a one-item mix, with a placeholder category, because the
            // detail screen reads a mix, a position and a category; position 0 points at that only
            // product.
            Mix mix = new Mix(1, CollectionsKt.listOf(product));
            Category category = new Category(1, "", null, null, null, false, null);
            Intent intent = new Intent(this.activity, ProductDetailActivity.class);
            intent.putExtra("mix", mix);
            intent.putExtra("position", 0);
            intent.putExtra("category", category);
            intent.putExtra("origin", OrderItemOrigin.SEARCHING);
            this.activity.startActivity(intent);
            // Scanning resumes after 1.5 s; a failed lookup closes the scanner instead.
            new Handler().postDelayed(new ScannerStartTask(this), 1500L);
        } else {
            Intent intent = new Intent();
            // Result code 0 is RESULT_CANCELED, and the code that failed travels back under the
            // failed_barcode extra.
            intent.putExtra("failed_barcode", this.barcode);
            this.activity.setResult(0, intent);
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
