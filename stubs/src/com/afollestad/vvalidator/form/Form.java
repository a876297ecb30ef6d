// Stand-in for the vvalidator form library: a form holds its fields and validates them all when the submit view is clicked.
package com.afollestad.vvalidator.form;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Form {
    private final Activity activity;
    private final List<FormField<?>> fields = new ArrayList<>();

    public Form(Activity activity) {
        this.activity = activity;
    }

    /** Adds an input field for the EditText with this id; the builder adds its assertions. */
    public InputField input(int viewId, String name, boolean optional, Function1<? super InputField, Unit> builder) {
        View view = activity.findViewById(viewId);
        if (!(view instanceof EditText)) {
            throw new IllegalStateException("No EditText with id " + viewId + " for field " + name);
        }
        InputField field = new InputField((EditText) view, name, optional);
        builder.invoke(field);
        fields.add(field);
        return field;
    }

    public InputField input(int viewId, Function1<? super InputField, Unit> builder) {
        return input(viewId, null, false, builder);
    }

    /** Validates every field, showing or clearing each field's error. */
    public FormResult validate() {
        List<String> errors = new ArrayList<>();
        for (FormField<?> field : fields) {
            String error = field.validate();
            if (error != null) {
                errors.add(field.getName() + ": " + error);
            }
        }
        return new FormResult(errors);
    }

    /** Clicking the view validates the form; onSubmit runs only when every field passes. */
    public void submitWith(int viewId, Function1<? super FormResult, Unit> onSubmit) {
        activity.findViewById(viewId).setOnClickListener(v -> {
            FormResult result = validate();
            if (result.success()) {
                onSubmit.invoke(result);
            }
        });
    }
}
