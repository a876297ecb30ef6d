/*
 * Builds and shows modal dialogs from static helpers, each starting from an AlertDialog.Builder
 * with the same AppCompat style and wiring its buttons to listener objects that wrap the caller's
 * callbacks. The alert, confirm, yes/no, ok and edit dialogs pass their message to
 * CommonUtilsKt.announceAccessibility right after showing. Any exception from that call is printed
 * and swallowed, so a failed announcement never undoes the dialog already on screen. The two list
 * helpers skip the announcement and use their multiple flag only to set whether the dialog can be
 * cancelled.
 */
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

public class AlertDialogs {
    public interface Callback {
        void onResult(String text);
    }

    public static void showAlert(Context mContext, String title, String message, String okText, String cancelText, final ConfirmCallback confirmCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        // Only the positive button gets a listener; with a null negative listener the cancel
        // button just dismisses the dialog, as AlertDialog buttons do by default.
        builder.setPositiveButton(okText,
                new ActionCloseListener(confirmCallback));
        builder.setNegativeButton(cancelText,
                null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Runs after show() so the announcement follows the visible dialog.
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void showConfirm(Context mContext, String title, String message, String okText, String cancelText, final ConfirmCallback confirmCallback, final ConfirmCallback cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okText,
                new ActionListener(confirmCallback));
        // Unlike showAlert, the negative button here also reports to a callback, cancelCallback,
        // through its own listener.
        builder.setNegativeButton(cancelText,
                new OptionalActionListener(cancelCallback));
        builder.create().show();
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void showYesNo(Context mContext, String title, String message, final ConfirmCallback confirmCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        // Labels come from the string resources sim and nao, and only the positive button reaches
        // confirmCallback.
        builder.setPositiveButton(R.string.sim, new CancelActionListener(confirmCallback));
        builder.setNegativeButton(R.string.nao, null);
        builder.create().show();
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void showSingleChoice(Context mContext, String title, boolean multiple, List items, final ItemSelectionCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        // Each item is shown by its toString() in the platform single-choice row layout, added in
        // the list's iteration order so row positions match the indices of items.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter(mContext, android.R.layout.select_dialog_singlechoice);
        Iterator it = items.iterator();
        while (it.hasNext()) {
            arrayAdapter.add(it.next().toString());
        }
        builder.setAdapter(arrayAdapter,
                new ItemSelectionListener(callback, items));
        // The multiple flag decides only cancelability: false means back and outside taps do not
        // close the list, so the user must pick a row.
        builder.setCancelable(multiple);
        builder.show();
    }

    public static void showListChoice(Context mContext, String title, boolean multiple, List items, final ItemSelectionCallback callback, ListAdapter listAdapter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        // Rows come from the caller's adapter, not from items; items is handed to the listener
        // alongside the callback.
        builder.setAdapter(listAdapter,
                new ListItemListener(callback, items));
        builder.setCancelable(multiple);
        builder.show();
    }

    public static void showOk(Context mContext, String title, String message, final ConfirmCallback confirmCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        // A single neutral button carries the callback, and there is no negative choice.
        builder.setNeutralButton(R.string.ok, new NullableActionListener(confirmCallback));
        builder.create().show();
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void showEditDialog(Context mContext, String title, String message, String sugestionInput, final TextCallback textCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);

        View viewInflated = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog, null);
        builder.setView(viewInflated);

        final EditText input = (EditText) viewInflated.findViewById(R.id.editDialog);
        // A null or empty suggestion leaves the field as the layout defines it.
        if(sugestionInput != null && !sugestionInput.isEmpty()){
            input.setText(sugestionInput);
        }

        builder.setTitle(title);
        builder.setMessage(message);
        // The listener receives the EditText itself, so it reads the text at click time rather
        // than a value captured now.
        builder.setPositiveButton(R.string.confirmar, new ValidatingInputListener(input, textCallback, mContext));
        builder.setNegativeButton(R.string.cancelar, null);
        AlertDialog dialog = builder.create();

        // Registered before show() so the listener runs once the dialog and its buttons exist.
        dialog.setOnShowListener(new DialogButtonColorListener(mContext, dialog));
        dialog.show();
        try{
            app.util.CommonUtilsKt.announceAccessibility(mContext, message);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
