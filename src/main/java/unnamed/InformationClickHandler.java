/*
 * Kotlin function run with a validator FormResult that asks the InformationActivity held by an
 * InformationFormBuilder to save its information. The FormResult is only checked for null. The
 * variant decides whether saveInformation receives null or a new InformationLoader bound to the
 * same activity.
 */
package unnamed;

import com.afollestad.vvalidator.form.FormResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.InformationFormBuilder;
import app.ui.callbacks.InformationLoader;

import caltanor.fgl.com.caltanor.activities.InformationActivity;

public final class InformationClickHandler extends Lambda<Unit> implements Function1<FormResult, Unit> {
    /**
     * Any value other than 0 or 1 makes invoke throw a NullPointerException.
     */
    public final int variant;
    /**
     * Must be an InformationFormBuilder, whose activity field supplies the screen that performs
     * the save.
     */
    public final Object target;

    public InformationClickHandler(int i, Object obj) {
        super(1);
        this.variant = i;
        this.target = obj;
    }

    // Variant 0 saves without a follow-up action, variant 1 reloads the information afterwards.
    @Override
    public final Unit invoke(FormResult obj) {
        int i = this.variant;
        if (i == 0) {
            FormResult event = (FormResult) obj;
            Intrinsics.checkNotNullParameter(event, "it");
            InformationActivity activity = ((InformationFormBuilder) this.target).activity;
            int requestCode = InformationActivity.NO_FLAGS;
            activity.saveInformation(null);
            return Unit.INSTANCE;
        } else if (i == 1) {
            FormResult event = (FormResult) obj;
            Intrinsics.checkNotNullParameter(event, "it");
            InformationActivity activity = ((InformationFormBuilder) this.target).activity;
            int requestCode = InformationActivity.NO_FLAGS;
            // A new InformationLoader is created on each call, tied to the same activity that
            // performs the save.
            activity.saveInformation(new InformationLoader(activity));
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
