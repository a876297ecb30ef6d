/*
 * Keeps a delivery-method row's root view together with the dialog and click callback the adapter
 * hands over, so code holding the holder can reach all three.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.notice.DeliveryMethodsDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;

public final class DeliveryMethodViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final DeliveryMethodsDialog dialog;
    public final Function2<DeliveryMethod, DeliveryMethodsDialog, Unit> onClickListener;

    public DeliveryMethodViewHolder(View customView, DeliveryMethodsDialog dialog, Function2<? super DeliveryMethod, ? super DeliveryMethodsDialog, Unit> onClickListener) {
        super(customView);

        this.view = customView;
        this.dialog = dialog;
        // Unchecked cast that only narrows the declared type, since the callback accepts
        // supertypes of these arguments.
        this.onClickListener = (Function2<DeliveryMethod, DeliveryMethodsDialog, Unit>) onClickListener;
    }
}
