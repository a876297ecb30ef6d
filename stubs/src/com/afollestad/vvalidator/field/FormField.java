// Stand-in for the vvalidator form library: a field with its assertions, some of them only checked under a condition.
package com.afollestad.vvalidator.field;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.afollestad.vvalidator.assertion.Assertion;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class FormField<F extends FormField<F>> {
    private final View view;
    private final String name;
    private final boolean optional;
    private final List<Assertion<?>> assertions = new ArrayList<>();
    private final List<List<Function0<Boolean>>> conditionsOf = new ArrayList<>();
    private final List<Function0<Boolean>> activeConditions = new ArrayList<>();

    protected FormField(View view, String name, boolean optional) {
        this.view = view;
        this.name = name;
        this.optional = optional;
    }

    public View getView() {
        return view;
    }

    public String getName() {
        return name;
    }

    /** Adds an assertion; inside conditional(..) it is only checked while every enclosing condition holds. */
    public <A extends Assertion<?>> A assertThat(A assertion) {
        assertions.add(assertion);
        conditionsOf.add(new ArrayList<>(activeConditions));
        return assertion;
    }

    /** Runs the builder on this field; what it adds is checked only when condition returns true. */
    @SuppressWarnings("unchecked")
    public void conditional(Function0<Boolean> condition, Function1<? super F, Unit> builder) {
        activeConditions.add(condition);
        try {
            builder.invoke((F) this);
        } finally {
            activeConditions.remove(activeConditions.size() - 1);
        }
    }

    /** True when an optional field is left empty: its assertions are skipped. */
    protected abstract boolean isEmptyValue();

    /** Checks the assertions in order; shows and returns the first failure's message, or clears the error and returns null. */
    public String validate() {
        String error = null;
        if (!(optional && isEmptyValue())) {
            for (int i = 0; i < assertions.size() && error == null; i++) {
                if (conditionsHold(conditionsOf.get(i)) && !assertions.get(i).isValid(view)) {
                    error = assertions.get(i).getDescription();
                }
            }
        }
        showError(error);
        return error;
    }

    private static boolean conditionsHold(List<Function0<Boolean>> conditions) {
        for (Function0<Boolean> condition : conditions) {
            if (!Boolean.TRUE.equals(condition.invoke())) {
                return false;
            }
        }
        return true;
    }

    /** Shows the error on the enclosing TextInputLayout when there is one, else on the view itself. */
    protected void showError(String error) {
        ViewParent parent = view.getParent();
        for (int depth = 0; depth < 3 && parent != null; depth++, parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                ((TextInputLayout) parent).setError(error);
                return;
            }
        }
        if (view instanceof TextView) {
            ((TextView) view).setError(error);
        }
    }
}
