// Stand-in for the vvalidator form library: the assertions on EditText fields.
package com.afollestad.vvalidator.assertion.input;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.afollestad.vvalidator.assertion.Assertion;

import kotlin.jvm.functions.Function1;

public final class InputAssertions {
    private InputAssertions() {
    }

    static String text(View view) {
        return ((EditText) view).getText().toString();
    }

    public static final class NotEmptyAssertion extends Assertion<NotEmptyAssertion> {
        @Override
        public boolean isValid(View view) {
            return !text(view).isEmpty();
        }

        @Override
        protected String defaultDescription() {
            return "Campo obrigatório";
        }
    }

    public static final class EmailAssertion extends Assertion<EmailAssertion> {
        @Override
        public boolean isValid(View view) {
            return Patterns.EMAIL_ADDRESS.matcher(text(view).trim()).matches();
        }

        @Override
        protected String defaultDescription() {
            return "E-mail inválido";
        }
    }

    /** Bounds on the text length; unset bounds are not checked. */
    public static final class LengthAssertion extends Assertion<LengthAssertion> {
        private Integer min;
        private Integer max;

        public LengthAssertion atLeast(int length) {
            min = length;
            return this;
        }

        public LengthAssertion atMost(int length) {
            max = length;
            return this;
        }

        public LengthAssertion exactly(int length) {
            min = length;
            max = length;
            return this;
        }

        @Override
        public boolean isValid(View view) {
            int length = text(view).length();
            return (min == null || length >= min) && (max == null || length <= max);
        }

        @Override
        protected String defaultDescription() {
            return "Tamanho inválido";
        }
    }

    /** The text must be a whole number, within the bounds that are set. */
    public static final class NumberAssertion extends Assertion<NumberAssertion> {
        private Long min;
        private Long max;

        public NumberAssertion atLeast(long value) {
            min = value;
            return this;
        }

        public NumberAssertion atMost(long value) {
            max = value;
            return this;
        }

        @Override
        public boolean isValid(View view) {
            long value;
            try {
                value = Long.parseLong(text(view).trim());
            } catch (NumberFormatException e) {
                return false;
            }
            return (min == null || value >= min) && (max == null || value <= max);
        }

        @Override
        protected String defaultDescription() {
            return "Número inválido";
        }
    }

    public static final class CustomAssertion extends Assertion<CustomAssertion> {
        private final Function1<? super EditText, Boolean> matcher;

        public CustomAssertion(Function1<? super EditText, Boolean> matcher) {
            this.matcher = matcher;
        }

        @Override
        public boolean isValid(View view) {
            return Boolean.TRUE.equals(matcher.invoke((EditText) view));
        }

        @Override
        protected String defaultDescription() {
            return "Valor inválido";
        }
    }
}
