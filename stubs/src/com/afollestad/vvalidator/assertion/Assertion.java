// Stand-in for the vvalidator form library: one rule a field must pass, with the message shown when it fails.
package com.afollestad.vvalidator.assertion;

import android.view.View;

public abstract class Assertion<A extends Assertion<A>> {
    private String description;

    /** Sets the message shown when this assertion fails. */
    @SuppressWarnings("unchecked")
    public A description(String description) {
        this.description = description;
        return (A) this;
    }

    public String getDescription() {
        return description != null ? description : defaultDescription();
    }

    public abstract boolean isValid(View view);

    protected abstract String defaultDescription();
}
