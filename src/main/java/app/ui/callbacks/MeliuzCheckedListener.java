/*
 * When the switch on the information screen is turned on, opens a dialog for confirming a phone
 * number, prefilled from the Client singleton. The stored number loses its +55 prefix; its first
 * two digits go to the area field and the rest to a masked number field. OK passes both fields,
 * PhoneNumberSaver and the input manager to PhoneDialogListener, while Cancel passes the manager
 * and area field to KeyboardDismissListener. Turning the switch off does nothing.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.cart.Client;
import app.catalog.KeyboardDismissListener;
import app.catalog.PhoneDialogListener;
import app.util.CommonUtilsKt;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import caltanor.fgl.com.caltanor.activities.InformationActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class MeliuzCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final InformationActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Activity context = this.activity;
            String title = context.getString(R.string.labelCheckMeliuz);
            String message = this.activity.getString(R.string.messageMeliuz);
            String telefoneCompleto = Client.companion.getInstance().phoneNumber;
            PhoneNumberSaver formater = PhoneNumberSaver.INSTANCE;
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            View parentView = context.getLayoutInflater().inflate(R.layout.telefone_dialog, null);
            builder.setView(parentView);
            EditText editArea = (EditText) parentView.findViewById(R.id.editArea);
            EditText editNumber = (EditText) parentView.findViewById(R.id.editNumber);
            // The mask shapes the number as five digits, a hyphen and four digits, and the key
            // listener accepts only digits and the hyphen.
            MaskedTextChangedListener listener = new MaskedTextChangedListener("[00000]-[0000]", editNumber);
            editNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
            editNumber.addTextChangedListener(listener);
            // Example: +5511987654321 becomes 11987654321, giving area 11 and number 987654321,
            // which the mask shows as 98765-4321; the stored number needs at least two characters
            // after the prefix or substring throws.
            String ddd = telefoneCompleto.replace("+55", "");
            editArea.setText(ddd.substring(0, 2));
            editNumber.setText(ddd.substring(2));
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, new PhoneDialogListener(editArea, editNumber, formater, imm));
            builder.setNegativeButton(R.string.cancelar, new KeyboardDismissListener(imm, editArea));
            builder.create().show();
            // Forces the soft keyboard open once the dialog is showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // A failed accessibility announcement is only printed, since the dialog is already
            // shown and nothing depends on the announcement.
            try {
                CommonUtilsKt.announceAccessibility(context, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public MeliuzCheckedListener(InformationActivity activity) {
        this.activity = activity;
    }
}
