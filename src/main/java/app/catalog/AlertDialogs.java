package app.catalog;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.Iterator;
import java.util.List;

import caltanor.fgl.com.vasconcelos.R;

/**
 * Static helpers that build and show dialogs in the AppCompatAlertDialogStyle theme; every helper
 * that takes a message announces it for accessibility after the dialog is shown.
 */
public class AlertDialogs {
    public interface Callback {
        void onResult(String text);
    }

    /**
     * confirmCallback is wrapped in a CancelListener here, not the ActionListener showConfirm
     * uses, and the cancelText button gets no listener.
     */
    public static void showAlert(Context mContext, String title, String message, String okText, String cancelText, final ConfirmCallback confirmCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.a.d = title;
        builder.a.f = message;
        builder.a.g = okText;
        builder.a.h = new CancelListener(confirmCallback);
        builder.a.i = cancelText;
        builder.a.j = null;
        AlertDialog dialog = builder.a();
        dialog.show();
        // The announcement runs only after show(), and any exception from it is just logged, so it
        // can never keep the dialog from appearing.
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void showConfirm(Context mContext, String title, String message, String okText, String cancelText, final ConfirmCallback confirmCallback, final ConfirmCallback cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.a.d = title;
        builder.a.f = message;
        builder.a.g = okText;
        builder.a.h = new ActionListener(confirmCallback);
        builder.a.i = cancelText;
        // This is the only helper that takes a second callback; it is wrapped in
        // OptionalCancelListener.
        builder.a.j = new OptionalCancelListener(cancelCallback);
        builder.a().show();
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void showYesNo(Context mContext, String title, String message, final ConfirmCallback confirmCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.a.d = title;
        builder.a.f = message;
        builder.f(R.string.sim, new OkListener(confirmCallback));
        // The second button has a null listener, so only the first button reaches confirmCallback.
        builder.d(R.string.nao, null);
        builder.a().show();
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * items must be non-null. Each row shows the item's toString(), and the listener receives the
     * original items list, not the strings. An empty list gives an empty adapter.
     */
    public static void showSingleChoice(Context mContext, String title, boolean multiple, List items, final ItemSelectionCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.a.d = title;
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter(mContext, android.R.layout.select_dialog_singlechoice);
        Iterator it = items.iterator();
        while (it.hasNext()) {
            arrayAdapter.add(it.next().toString());
        }
        builder.a.p = arrayAdapter;
        builder.a.q = new ItemSelectionListener(callback, items);
        builder.a.m = multiple;
        builder.j();
    }

    public static void showListChoice(Context mContext, String title, boolean multiple, List items, final ItemSelectionCallback callback, ListAdapter listAdapter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.a.d = title;
        builder.a.p = listAdapter;
        // The listener receives items, not the caller's adapter, so the adapter's rows and items
        // are paired only by the caller.
        builder.a.q = new ListItemListener(callback, items);
        builder.a.m = multiple;
        builder.j();
    }

    public static void showOk(Context mContext, String title, String message, final ConfirmCallback confirmCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.a.d = title;
        builder.a.f = message;
        builder.e(R.string.ok, new NullOkListener(confirmCallback));
        builder.a().show();
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void showEditDialog(Context mContext, String title, String message, String sugestionInput, final TextCallback textCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);

        View viewInflated = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog, null);
        builder.h(viewInflated);

        final EditText input = (EditText) viewInflated.findViewById(R.id.editDialog);
        // The field is prefilled only for a non-null, non-empty suggestion; otherwise it keeps its
        // inflated content.
        if(sugestionInput != null && !sugestionInput.isEmpty()){
            input.setText(sugestionInput);
        }

        builder.a.d = title;
        builder.a.f = message;
        // The input field and context go to the confirm listener; the cancel button has no
        // listener.
        builder.f(R.string.confirmar, new InputListener(input, textCallback, mContext));
        builder.d(R.string.cancelar, null);
        AlertDialog dialog = builder.a();

        // The show listener is registered before show() so it is in place when the dialog first
        // appears.
        dialog.setOnShowListener(new ColorListener(mContext, dialog));
        dialog.show();
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
