/*
 * Handles the payment-types result at order finalization. It hides the loading indicator, then
 * either stores the types on the activity and hides any online or on-delivery section with no
 * matching type, or shows an error dialog.
 */
package app.ui.callbacks;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.catalog.AlertDialogs;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.OrderFinalizationActivity;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.vasconcelos.R;

public final class PaymentTypesHandler extends Lambda<Unit> implements Function2<List<? extends PaymentType>, String, Unit> {
  public final OrderFinalizationActivity activity;


  @Override
  public Unit invoke(List<? extends PaymentType> methods, String error) {
    LinearLayout activityIndicator = (LinearLayout)activity.findViewCached(R.id.activityIndicator);
    // 8 is View.GONE; the indicator is hidden on both success and error.
    activityIndicator.setVisibility(8);
    if (error == null) {
      // The list is stored before the scans, so the second loop reads the same list through
      // activity.paymentTypes.
      activity.paymentTypes = (List<PaymentType>)methods;
      // Whether any payment type is paid online
      boolean online = false;
      // A null list leaves both flags false, so both sections are hidden.
      if (methods != null) {
        for (PaymentType method : methods) {
          if (method.isOnlinePayment()) {
            online = true;
            break;
          }
        }
      }

      // Whether any payment type is paid on delivery
      boolean onDelivery = false;
      List<PaymentType> paymentTypes = activity.paymentTypes;
      if (paymentTypes != null) {
        for (PaymentType method : paymentTypes) {
          if (!method.isOnlinePayment()) {
            onDelivery = true;
            break;
          }
        }
      }

      // For example, types [online card, cash] keep both sections, while [cash] alone hides the
      // online section.
      if (!online) {
        ConstraintLayout onlineView = (ConstraintLayout)activity.findViewCached(R.id.online);
        onlineView.setVisibility(8);
      }

      if (!onDelivery) {
        ConstraintLayout deliveryView = (ConstraintLayout)activity.findViewCached(R.id.onDelivery);
        deliveryView.setVisibility(8);
      }


    } else {
      // Shows the fixed text and the error through AlertDialogs.showOk; the stored payment types
      // stay unchanged.
      AlertDialogs.showOk(activity, "Ocorreram erros ao recuperar as formas de pagamento.", error, null);
    }
    return Unit.INSTANCE;
  }


  public PaymentTypesHandler(OrderFinalizationActivity activity2, DeliveryMethod deliveryMethod) {
    super(2);
    activity = activity2;
  }
}
