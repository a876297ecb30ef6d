/*
 * Works as a one-argument Kotlin function for a birth-date picker dialog: it dismisses the dialog
 * first and then asks the products screen to handle menu selection 4445566, returning Unit.
 */
package app.ui.callbacks;

import app.checkout.notice.BirthDatePickerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ProductsActivity;

public final class BannerDialogCallback extends Lambda<Unit> implements Function1<BirthDatePickerDialog, Unit> {
    public final ProductsActivity activity;

    @Override
    public Unit invoke(BirthDatePickerDialog dialog) {
        dialog.dismiss();
        activity.handleMenuSelection(4445566);
        return Unit.INSTANCE;
    }

    public BannerDialogCallback(ProductsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
