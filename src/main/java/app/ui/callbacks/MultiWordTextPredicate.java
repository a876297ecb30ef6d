/*
 * Tells whether an EditText holds more than one word by splitting its text on single spaces. For
 * example, "red apple" gives two parts and true, while "apple" gives one part and false.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MultiWordTextPredicate extends Lambda<Boolean> implements Function1<EditText, Boolean> {
    public static final MultiWordTextPredicate INSTANCE = new MultiWordTextPredicate();

    @Override
    public Boolean invoke(EditText editText) {
        Editable text = editText.getText();
        // Empty parts are kept, so "apple " with a trailing space also splits into two parts and
        // counts as several words.
        return Boolean.valueOf(StringsKt.split(text, new String[]{" "}, false, 0).size() > 1);
    }

    public MultiWordTextPredicate() {
        super(1);
    }
}
