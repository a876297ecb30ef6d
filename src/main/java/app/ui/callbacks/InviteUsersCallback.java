/*
 * Handles the reply to a query for the users a shared product list is shared with. It dismisses
 * the progress dialog first, on both success and error. On success it lists each returned name in
 * a dialog whose OK button dismisses it. On error it replaces any toast held in ToastHolder with a
 * fixed message saying the users could not be fetched.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.catalog.DismissActionListener;
import app.catalog.NoOpClickListener;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ProductListDetailActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class InviteUsersCallback extends Lambda<Unit> implements Function2<List<? extends String>, String, Unit> {
    public final ProductListDetailActivity activity;

    @Override
    public Unit invoke(List<? extends String> users, String error) {
        CommonUtilsKt.dismissProgressDialog();
        // Success is judged only by the error being null; an empty user list still opens the
        // dialog, just with no rows.
        if (error == null) {
            Activity context = this.activity;
            String title = context.getString(R.string.listaCompartilhadaCom);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(title);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
            for (String user : users) {
                adapter.add(user);
            }
            builder.setNeutralButton(R.string.ok, new DismissActionListener(null));
            // Rows are set with a no-op click listener, so tapping a name does nothing and the
            // list is only for reading.
            builder.setAdapter(adapter, NoOpClickListener.INSTANCE);
            builder.show();
        } else {
            ProductListDetailActivity context = this.activity;
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(context, "N\u00e3o foi poss\u00edvel consultar os usu\u00e1rios dessa lista", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public InviteUsersCallback(ProductListDetailActivity activity) {
        super(2);
        this.activity = activity;
    }
}
