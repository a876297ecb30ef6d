/*
 * Returns the opposite of the information screen's drive-thru flag, reaching the activity through
 * owner.owner.activity. The flag is read on every invoke, so the result always reflects its
 * current value.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.InformationActivity;

public final class NegatedInfoCheck extends Lambda<Boolean> implements Function0<Boolean> {
   public final ValidationSetupFunction owner;

   public NegatedInfoCheck(ValidationSetupFunction owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Boolean invoke() {
      InformationActivity activity = this.owner.owner.activity;
      int none = InformationActivity.NO_FLAGS;
      return !activity.isDriveThru();
   }
}
