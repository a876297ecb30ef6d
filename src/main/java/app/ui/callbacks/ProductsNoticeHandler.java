/*
 * Callback for loading an app notice on the products screen. With no error string and a non-null
 * notice, it opens an AppNoticeDialog for that notice. An error or a null notice leaves the screen
 * unchanged and shows no message.
 */
package app.ui.callbacks;

import app.checkout.notice.AppNoticeDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.AppNotice;

public final class ProductsNoticeHandler extends Lambda<Unit> implements Function2<AppNotice, String, Unit> {
    public final ProductsActivity activity;

    @Override
    public Unit invoke(AppNotice appNotice, String error) {
        if (error == null && appNotice != null) {
            new AppNoticeDialog(activity, appNotice).show();
        }
        return Unit.INSTANCE;
    }

    public ProductsNoticeHandler(ProductsActivity activity) {
        super(2);
        this.activity = activity;
    }
}
