// Stand-in for the input-mask library (com.redmadrobot:input-mask-android, not served): a TextWatcher that formats an
// EditText's text with a mask such as "[00000]-[000]". Inside [] each 0 is a digit slot (9: digit, A: letter, _: letter
// or digit); characters outside [] are literals, written once the user has typed past them. A format without any []
// block formats nothing.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {
    private final String format;
    private final EditText field;
    private boolean editing;

    public MaskedTextChangedListener(String format, EditText field) {
        this.format = format;
        this.field = field;
    }

    public String getFormat() {
        return format;
    }

    /** The text formatted by the mask. */
    public static String apply(String format, String text) {
        return new MaskedTextChangedListener(format, null).format(text, text.length());
    }

    private int caretAfterFormat;

    /** Formats text; caretAfterFormat becomes the place in the result that matches caret in text. */
    private String format(String text, int caret) {
        caretAfterFormat = caret;
        if (format.indexOf('[') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        StringBuilder pendingLiterals = new StringBuilder();
        int in = 0;
        caretAfterFormat = caret == 0 ? 0 : -1;
        boolean inSlots = false;
        for (int m = 0; m < format.length() && in < text.length(); m++) {
            char slot = format.charAt(m);
            // Only [ and ] are special here, so curly braces, which the library uses for fixed
            // characters, are copied as literals.
            if (slot == '[' || slot == ']') {
                inSlots = slot == '[';
                continue;
            }
            if (!inSlots) {
                pendingLiterals.append(slot);
                if (text.charAt(in) == slot) {
                    in = advance(in, caret, out);
                }
                continue;
            }
            while (in < text.length() && !fits(slot, text.charAt(in))) {
                in = advance(in, caret, out);
            }
            if (in < text.length()) {
                out.append(pendingLiterals).append(text.charAt(in));
                pendingLiterals.setLength(0);
                in = advance(in, caret, out);
            }
        }
        if (caretAfterFormat < 0 || in < caret) {
            caretAfterFormat = out.length();
        }
        return out.toString();
    }

    private int advance(int in, int caret, StringBuilder out) {
        if (in + 1 == caret) {
            caretAfterFormat = out.length();
        }
        return in + 1;
    }

    private static boolean fits(char slot, char c) {
        switch (slot) {
            // 9 is handled here as a required digit like 0, and a as a required letter like A,
            // whereas in the library's mask syntax 9 and a mark optional slots.
            case '0':
            case '9':
                return Character.isDigit(c);
            case 'A':
            case 'a':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        editing = true;
        int caret = field.getSelectionEnd();
        String result = format(s.toString(), caret < 0 ? s.length() : caret);
        if (!result.contentEquals(s)) {
            s.replace(0, s.length(), result);
        }
        int newCaret = Math.min(caretAfterFormat, s.length());
        if (field.getText() == s && newCaret != field.getSelectionEnd()) {
            field.setSelection(newCaret);
        }
        editing = false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        afterTextChanged(field.getText());
    }
}
