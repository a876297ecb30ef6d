/*
 * Handles the reply to the loyalty lookup that LoginCRMActivity.accessCRM starts with both CPF and
 * phone. On success it stores the reply as the activity's customer, records the CRM login and user
 * id in the activity's preferences, and opens ClubOffersActivity, finishing the login screen. It
 * takes two arguments, the response and an error string, and always returns Unit.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.Intent;

import app.catalog.AppPreferences;
import app.util.CommonUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.crm.CustomerCRMPropz;

public final class CustomerLookupCallback extends Lambda<Unit> implements Function2<CustomerCRMPropz, String, Unit> {
   public final String cpf;
   public final LoginCRMActivity activity;

   @Override
   public Unit invoke(CustomerCRMPropz response, String error) {
      // Only a null error counts as success, even when response is null. Any non-null error leaves
      // the activity and preferences untouched.
      if (error == null) {
         LoginCRMActivity loginActivity = this.activity;
         loginActivity.customer = response;
         AppPreferences loggedPreferences = loginActivity.preferences;
         if (loggedPreferences != null) {
            loggedPreferences.putBoolean("IS_CRM_LOGGED", true);
         }

         AppPreferences userPreferences = this.activity.preferences;
         if (userPreferences != null) {
            userPreferences.putString("CRM_USER_ID", CommonUtilsKt.unmask(this.cpf));
         }

         Intent intent = new Intent(this.activity, ClubOffersActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // The extra and the saved user id both get the unmasked CPF digits, not the masked field
         // text.
         intent.putExtra("USER_CPF", CommonUtilsKt.unmask(this.cpf));
         this.activity.startActivity(intent);
         this.activity.finish();
      }

      return Unit.INSTANCE;
   }

   public CustomerLookupCallback(String cpf, LoginCRMActivity activity, String rawCpf) {
      super(2);
      this.cpf = cpf;
      this.activity = activity;
   }
}
