/*
 * Ends order editing when the user confirms. It reopens the order description screen with the
 * order being edited, clears the editing state in memory and in preferences, and then closes the
 * checkout activity.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.cart.CartManager;
import app.catalog.AppPreferences;
import app.catalog.ConfirmCallback;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.OrderDescriptionDetailActivity;
import caltanor.fgl.com.caltanor.activities.OrderEditingCheckoutActivity;
import caltanor.fgl.com.caltanor.model.OrderDescription;

public final class EditOrderListener implements ConfirmCallback {
    public final OrderEditingCheckoutActivity owner;

    public EditOrderListener(OrderEditingCheckoutActivity activityHandle) {
        this.owner = activityHandle;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(this.owner, OrderDescriptionDetailActivity.class);
        // The order is read into the intent here, before editingOrder is set to null on a later
        // line; reversing these steps would send null.
        intent.putExtra("order_description", CartManager.editingOrder);
        // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, so an existing description screen in the task
        // comes to the front and the activities above it are closed.
        intent.addFlags(0x4000000);
        this.owner.startActivity(intent);
        CartManager.editingOrder = null;
        AppPreferences appPreferences = CaltanorApplication.Companion.getDatabase();
        String string = "CURRENT_EDITING_ORDER_V7";
        OrderDescription value = CartManager.editingOrder;
        String json;
        // A missing order, or a null JSON result, is stored as an empty string.
        if (value == null || (json = value.toJson()) == null) {
            json = "";
        }
        appPreferences.putString(string, json);
        this.owner.finish();
    }
}
