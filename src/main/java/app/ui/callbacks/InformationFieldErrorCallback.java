/*
 * Sets up the document input field of InformationActivity's form: the field must not be empty, and
 * it must pass CnpjValidator. Both messages name the activity's current document label.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.assertion.Assertion;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.InformationActivity;

public final class InformationFieldErrorCallback extends Lambda<Unit> implements Function1<InputField, Unit> {
    public final InformationFormBuilder presenter;

    @Override
    public final Unit invoke(InputField field) {
        Intrinsics.checkNotNullParameter(field, "$receiver");
        // The message for an empty field reads "Digite seu " followed by the label.
        Assertion assertion = field.isNotEmpty();
        StringBuilder hintBuilder = new StringBuilder("Digite seu ");
        InformationActivity activity = this.presenter.activity;
        int defaultValue = InformationActivity.NO_FLAGS;
        // The label is read now, while the rules are set up, so a later change to the label does
        // not update these messages.
        assertion.description(hintBuilder.append(activity.getDocumentLabel()).toString());
        StringBuilder errorBuilder = new StringBuilder("Esse ");
        errorBuilder.append(this.presenter.activity.getDocumentLabel());
        errorBuilder.append(" não é válido");
        // This check is registered after the non-empty check; CnpjValidator.INSTANCE decides
        // whether the value is valid, and the message names the label.
        field.assertThat(errorBuilder.toString(), CnpjValidator.INSTANCE);
        return Unit.INSTANCE;
    }

    public InformationFieldErrorCallback(InformationFormBuilder informationFormBuilder) {
        super(1);
        this.presenter = informationFormBuilder;
    }
}
