/*
 * Dialog listing the given delivery methods in a vertical RecyclerView and reporting the user's
 * pick to a caller callback. onCreate hands the list, this dialog and the callback to
 * DeliveryMethodAdapter. The callback takes the chosen DeliveryMethod together with this dialog,
 * so whoever handles the pick can also dismiss it. After show(), the window background is cleared
 * so that only the layout's own shape is visible.
 */
package app.checkout.notice;

import kotlin.Unit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DeliveryMethodAdapter;

import java.util.List;

import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.jvm.functions.Function2;

public final class DeliveryMethodsDialog extends Dialog {
    public final List<DeliveryMethod> deliveryMethods;
    public final Function2<DeliveryMethod, DeliveryMethodsDialog, Unit> onMethodSelected;

    @SuppressWarnings("unchecked")
    public DeliveryMethodsDialog(Context activityContext, List<DeliveryMethod> deliveryMethods,
            Function2<? super DeliveryMethod, ? super DeliveryMethodsDialog, Unit> onClickListener) {
        super(activityContext, R.style.DeliveryMethodsDialog);
        this.deliveryMethods = deliveryMethods;
        // The unchecked cast fixes the wildcard types so the callback can go straight to the
        // adapter.
        this.onMethodSelected = (Function2<DeliveryMethod, DeliveryMethodsDialog, Unit>) onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which installs the window content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.delivery_methods_dialog);

        DeliveryMethodAdapter adapter = new DeliveryMethodAdapter(deliveryMethods, this, onMethodSelected);
        // LinearLayoutManager defaults to vertical orientation, one method per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        ((RecyclerView) findViewById(R.id.optionsRecycleView)).setLayoutManager(layoutManager);
        ((RecyclerView) findViewById(R.id.optionsRecycleView)).setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Done after super.show() because the window is only set up by then.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
