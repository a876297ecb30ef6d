/*
 * Adapts a one-argument Brand result to the owner's two-argument callback, passing the brand first
 * and null in the slot where OrderFailureCallback puts the error message.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.Brand;

public final class BrandCallback extends Lambda<Unit> implements Function1<Brand, Unit> {
    public final BrandFetchHandler owner;

    public BrandCallback(BrandFetchHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Brand brand) {
        owner.callback.invoke(brand, null);
        return Unit.INSTANCE;
    }
}
