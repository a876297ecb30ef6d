/*
 * Condition supplier that returns true unless isDriveThru reports true for the information
 * activity reached through the owner chain. The mode is read on each call, so later changes take
 * effect.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.InformationActivity;

public final class InvertedInformationFunction extends Lambda<Boolean> implements Function0<Boolean> {

    public final AddressFieldsConfigurer owner;

    public InvertedInformationFunction(AddressFieldsConfigurer addressFieldsConfigurer) {
        super(0);
        this.owner = addressFieldsConfigurer;
    }

    @Override
    public Boolean invoke() {
        InformationActivity activity = this.owner.owner.activity;
        return !activity.isDriveThru();
    }
}
