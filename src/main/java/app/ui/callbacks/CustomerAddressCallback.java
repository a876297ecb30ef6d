/*
 * Fills the edit-profile screen from a fetched customer record. It closes the progress dialog and
 * stores the record, possibly null, on the activity. It then replaces the profile's address with
 * one built from the record's fields and calls the activity's fillFields accessor so the form
 * shows the new values.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.activities.EditProfileActivity;
import caltanor.fgl.com.caltanor.model.Address;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.model.crm.IzioCRMCustomer;

public final class CustomerAddressCallback extends Lambda<Unit> implements Function1<IzioCRMCustomer, Unit> {
   public final EditProfileActivity activity;

   public CustomerAddressCallback(EditProfileActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Unit invoke(IzioCRMCustomer value) {
      IzioCRMCustomer customer = (IzioCRMCustomer) value;
      CommonUtilsKt.dismissProgressDialog();
      EditProfileActivity activity = this.activity;
      activity.izioCustomer = customer;
      UserProfile profile = activity.userProfile;
      // With no customer, most parts fall back to null, so the profile gets a mostly empty address
      // rather than keeping its old one.
      String city = customer != null ? customer.getCity() : null;
      String street = customer != null ? customer.getStreet() : null;
      String streetNumber;
      // Unlike the other fields, the street number falls back to an empty string. String.valueOf
      // never returns null, so the null test only matters when the customer is missing.
      if (customer == null || (streetNumber = String.valueOf(customer.getStreetNumber())) == null) {
         streetNumber = "";
      }

      String state = customer != null ? customer.getState() : null;
      String cep = customer != null ? customer.getCep() : null;
      String complement = customer != null ? customer.getComplement() : null;
      String neighborhood = customer != null ? customer.getNeighborhood() : null;
      // Values go in this positional order: street, state, city, neighborhood, cep, number,
      // complement. Most are Strings, so swapping two would still compile and would put values in
      // the wrong fields.
      profile.setAddress(new Address(0, street, state, city, neighborhood, cep, streetNumber, complement));
      // Runs last so the form reads the address that was just set.
      EditProfileActivity.access$fillFields(this.activity);

      return Unit.INSTANCE;
   }
}
