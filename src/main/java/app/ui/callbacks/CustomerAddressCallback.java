package app.ui.callbacks;

import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.activities.EditProfileActivity;
import caltanor.fgl.com.caltanor.model.Address;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.model.crm.IzioCRMCustomer;

/**
 * Stores the CRM customer, copies its address into the current profile, then refills the form.
 */
public final class CustomerAddressCallback extends o0.r.c.j implements o0.r.b.l<IzioCRMCustomer, o0.m> {
   public final EditProfileActivity activity;

   public CustomerAddressCallback(EditProfileActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object d(Object value) {
      IzioCRMCustomer customer = (IzioCRMCustomer) value;
      // The loading indicator is hidden first, whether or not a customer came back.
      CommonUtilsKt.hideLoading();
      EditProfileActivity activity = this.activity;
      // A null customer is stored as it is. Its address then has every text field null except the
      // street number.
      activity.izioCustomer = customer;
      UserProfile profile = activity.userProfile;
      String city = customer != null ? customer.getCity() : null;
      String street = customer != null ? customer.getStreet() : null;
      String streetNumber;
      // String.valueOf never returns null, so the empty fallback applies only when customer is
      // null.
      if (customer == null || (streetNumber = String.valueOf(customer.getStreetNumber())) == null) {
         streetNumber = "";
      }

      String state = customer != null ? customer.getState() : null;
      String cep = customer != null ? customer.getCep() : null;
      String complement = customer != null ? customer.getComplement() : null;
      String neighborhood = customer != null ? customer.getNeighborhood() : null;
      profile.setAddress(new Address(0, street, state, city, neighborhood, cep, streetNumber, complement, 1, null));
      EditProfileActivity.fillFields(this.activity);
      return o0.m.a;
   }
}
