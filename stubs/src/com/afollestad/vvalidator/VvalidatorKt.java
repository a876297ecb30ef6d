// Stand-in for the vvalidator form library (com.afollestad:vvalidator, not served): the entry point that builds a form.
package com.afollestad.vvalidator;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.vvalidator.form.Form;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VvalidatorKt {
    private VvalidatorKt() {
    }

    /** Builds a form over the activity's views by running the builder on it. */
    public static Form form(FragmentActivity activity, Function1<? super Form, Unit> builder) {
        Form form = new Form(activity);
        builder.invoke(form);
        return form;
    }
}
