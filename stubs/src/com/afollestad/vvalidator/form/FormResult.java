// Stand-in for the vvalidator form library: the outcome of validating a form.
package com.afollestad.vvalidator.form;

import java.util.Collections;
import java.util.List;

public final class FormResult {
    private final List<String> errors;

    public FormResult(List<String> errors) {
        this.errors = Collections.unmodifiableList(errors);
    }

    public boolean success() {
        return errors.isEmpty();
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /** One "field name: message" entry per failing field. */
    public List<String> errors() {
        return errors;
    }
}
