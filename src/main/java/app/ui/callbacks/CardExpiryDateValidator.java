/*
 * Checks a card expiry month field against the number typed in a separate year box, and returns
 * true while the card has not yet expired. Both boxes are read on every call, so the year box must
 * already hold a number when the month is checked. Any parse or lookup failure counts as invalid.
 */
package app.ui.callbacks;

import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.vasconcelos.R;

public final class CardExpiryDateValidator extends Lambda<Boolean> implements Function1<EditText, Boolean> {

    /**
     * Its chain of owners leads to the view cache that holds the year box.
     */
    public final CardExpiryConfigurer owner;

    public CardExpiryDateValidator(CardExpiryConfigurer cardExpiryConfigurer) {
        super(1);
        this.owner = cardExpiryConfigurer;
    }

    @Override
    public Boolean invoke(EditText textBox) {

        boolean valid = true;
        try {
            EditText expiryYearBox = (EditText) this.owner.parent.owner.owner.findCachedViewById(R.id.anoCartao);
            int year = Integer.parseInt(expiryYearBox.getText().toString());
            int month = Integer.parseInt(textBox.getText().toString());
            // The 1-based month used as Calendar's 0-based month gives the first day after expiry.
            Calendar expiryTime = Calendar.getInstance();
            // For example, month 12 with year Y rolls over to January 1 of Y+1, and the time of
            // day stays at the current time.
            expiryTime.set(year, month, 1);
            Date content = expiryTime.getTime();
            Calendar now = Calendar.getInstance();
            // The card turns invalid once now reaches that instant, so it stays valid through its
            // whole expiry month.
            if (now.getTime().compareTo(content) >= 0) {
                valid = false;
            }
        } catch (Exception e) {
            // Empty or non-numeric text in either box ends up here.
            valid = false;
        }
        return valid;
    }
}
