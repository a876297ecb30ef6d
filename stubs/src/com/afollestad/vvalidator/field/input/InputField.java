// Stand-in for the vvalidator form library: an EditText field and the input assertions it offers.
package com.afollestad.vvalidator.field.input;

import android.widget.EditText;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.FormField;

import kotlin.jvm.functions.Function1;

public final class InputField extends FormField<InputField> {
    public InputField(EditText view, String name, boolean optional) {
        super(view, name, optional);
    }

    @Override
    public EditText getView() {
        return (EditText) super.getView();
    }

    @Override
    protected boolean isEmptyValue() {
        return getView().getText().length() == 0;
    }

    public InputAssertions.NotEmptyAssertion isNotEmpty() {
        return assertThat(new InputAssertions.NotEmptyAssertion());
    }

    public InputAssertions.EmailAssertion isEmail() {
        return assertThat(new InputAssertions.EmailAssertion());
    }

    public InputAssertions.LengthAssertion length() {
        return assertThat(new InputAssertions.LengthAssertion());
    }

    public InputAssertions.NumberAssertion isNumber() {
        return assertThat(new InputAssertions.NumberAssertion());
    }

    /** The field passes when matcher returns true for its EditText; description is the error shown otherwise. */
    public InputAssertions.CustomAssertion assertThat(String description, Function1<? super EditText, Boolean> matcher) {
        InputAssertions.CustomAssertion assertion = assertThat(new InputAssertions.CustomAssertion(matcher));
        assertion.description(description);
        return assertion;
    }
}
