/*
 * Opens the order finalization screen from the InformationActivity held by the given
 * InformationLoader. InformationLoader creates it as the completion step it hands to
 * PrivacyPolicyCallback.
 */
package app.ui.callbacks;

import android.content.Intent;

import caltanor.fgl.com.caltanor.activities.OrderFinalizationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrderFinalizationLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final InformationLoader informationLoader;

    @Override
    public Unit invoke() {
        // The activity is read through the loader when the launcher runs, not when it is built.
        Intent nextIntent = new Intent(informationLoader.informationActivity, OrderFinalizationActivity.class);
        informationLoader.informationActivity.startActivity(nextIntent);
        return Unit.INSTANCE;
    }

    public OrderFinalizationLauncher(InformationLoader informationLoader) {
        super(0);
        this.informationLoader = informationLoader;
    }
}
