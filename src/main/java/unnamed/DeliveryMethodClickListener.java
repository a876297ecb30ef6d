/*
 * Click handler for a delivery-method row, with its behaviour chosen by kind. Kind 0 passes the
 * method and the holder's dialog to the holder's click callback, unless the method is marked
 * unavailable, in which case it shows a long toast instead. Kind 1 opens the next-operating-times
 * dialog for the method's id. Any other kind reaches throw null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.adapters.DeliveryMethodViewHolder;
import app.api.callbacks.ToastHolder;
import app.checkout.notice.NextOperatingTimesDialog;

import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.caltanor.model.DeliveryMethod;

public final class DeliveryMethodClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object item;

  public DeliveryMethodClickListener(int i1, Object obj1, Object obj2) {
    kind = i1;
    target = obj1;
    item = obj2;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        // Only an explicit Boolean.FALSE blocks selection, so a null availability counts as
        // available.
        if (!Intrinsics.areEqual(((DeliveryMethod)item).getAvailable(), Boolean.FALSE)) {
          DeliveryMethodViewHolder deliveryMethodViewHolder = (DeliveryMethodViewHolder)target;
          deliveryMethodViewHolder.onClickListener.invoke((DeliveryMethod)item, deliveryMethodViewHolder.dialog);
        } else {
          Context context = ((DeliveryMethodViewHolder)target).view.getContext();
          // The shared toast slot is cancelled and cleared before the new toast is made, so
          // repeated taps replace the message instead of queueing several toasts.
          Toast toast = ToastHolder.toast;
          if (toast != null) {
            toast.cancel();
          }
          ToastHolder.toast = null;
          Toast show = Toast.makeText(context, "Indispon\u00edvel no momento.", Toast.LENGTH_LONG);
          ToastHolder.toast = show;
          if (show != null) {
            show.show();
          }
        }
        return;
      // Kind 1 ignores availability and opens the dialog with whatever id the method reports.
      case 1:
        Context context2 = ((DeliveryMethodViewHolder)target).view.getContext();
        int id = ((DeliveryMethod)item).getId();
        NextOperatingTimesDialog operatingTimesDialog = new NextOperatingTimesDialog(context2, id);
        operatingTimesDialog.show();
        return;
    }
    throw null;
  }
}
