/*
 * Opens the product detail screen for a tapped search result. It sends the mix, its list position,
 * a fixed category and the search origin as intent extras.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.caltanor.activities.ProductsSearchActivity;
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

public final class ProductSearchItemClickCallback extends Lambda<Unit> implements Function2<Mix, Integer, Unit> {
    public final ProductsSearchActivity activity;

    @Override
    public final Unit invoke(Mix mix, Integer position) {
        // The position is unboxed before the mix is checked, so a null position throws
        // NullPointerException first.
        int index = position.intValue();
        Intrinsics.checkNotNullParameter(mix, "mix");
        Activity context = this.activity;
        int defaultValue = ProductsSearchActivity.DEFAULT_VALUE;
        Objects.requireNonNull(context);
        // Every search result sends this same constant Category; none is taken from the mix.
        Category category = new Category(1, "", null, null, null, false, null);
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("mix", mix);
        intent.putExtra("position", index);
        intent.putExtra("category", category);
        // Every item opened from this callback carries the SEARCHING origin.
        intent.putExtra("origin", OrderItemOrigin.SEARCHING);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }

    public ProductSearchItemClickCallback(ProductsSearchActivity productsSearchActivity) {
        super(2);
        this.activity = productsSearchActivity;
    }
}
