/*
 * Keeps the user's address as one shared instance that is loaded lazily from the app database,
 * refilled from a lookup JSON response and written back as JSON. Companion.getInstance creates the
 * shared instance on its first call, from the stored JSON under "CURRENT_USER_ADDRESS_V7" or as an
 * empty object. instantiateWithJson replaces that shared instance with a freshly parsed one but
 * carries over the number, complement, reference and sometimes the street already held. save
 * writes the shared instance, not the receiver. merconnectFormattedMap turns the receiver's fields
 * into a string-keyed map with empty-string defaults.
 */
package caltanor.fgl.com.caltanor.singletons;

import android.util.Log;

import androidx.annotation.Keep;

import app.util.CommonUtilsKt;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Neighborhood;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public final class ClientAddresss {
   /**
    * Has no SerializedName, so Gson reads and writes it under its field name, and save persists it
    * along with id.
    */
   private boolean canEditStreet;

   @SerializedName("cep")
   private String cep;

   @SerializedName("locality")
   private String city;

   @SerializedName("complement")
   private String complement;
   private int id;

   @SerializedName("neighborhood")
   private String neighborhood;
   
   @SerializedName("neighborhood_id")
   private int neighborhoodId;
   
   @SerializedName("number")
   private String number;
   @SerializedName("reference")
   private String referenceSpot;
   @SerializedName("state")
   private String state;
   @SerializedName("street")
   private String street;

   /**
    * Starts as an empty list, so a fresh or partly parsed instance still returns a list from
    * getNeighborhoods.
    */
   @SerializedName("neighborhoods")
   private List<Neighborhood> neighborhoods = new ArrayList<Neighborhood>();

   public static final ClientAddresss.Companion Companion = new ClientAddresss.Companion((DefaultConstructorMarker)null);
   /**
    * Read and replaced by instantiateWithJson, save and getInstance, so every caller sees
    * whichever object was last assigned here.
    */
   private static ClientAddresss singleton;

   private ClientAddresss() {
   }

   /**
    * The marker is ignored; Companion uses this constructor to build an empty instance.
    */
   public ClientAddresss(DefaultConstructorMarker marker) {
      this();
   }

   public final Map<String, Object> merconnectFormattedMap() {

      // An id of 0 means no neighborhood was chosen. For example, 0 maps to "" and 12 stays 12.
      Object neighborhoodIdValue = this.neighborhoodId == 0 ? (Object)null : this.neighborhoodId;

      // Every null string becomes "", and the CEP is passed through unmask. The key
      // "reference_spot" is not the "reference" key that Gson uses for the same field.
      return MapsKt.mapOf(
              new Pair[]{
                      TuplesKt.to("street", this.street != null ? this.street : (Object)""), TuplesKt.to("number", this.number != null ? this.number : (Object)""), TuplesKt.to("cep", this.cep != null ? CommonUtilsKt.unmask(this.cep) : (Object)""), TuplesKt.to("neighborhood_id", neighborhoodIdValue != null ? neighborhoodIdValue : (Object)""), TuplesKt.to("complement", this.complement != null ? this.complement : (Object)""), TuplesKt.to("reference_spot", this.referenceSpot != null ? this.referenceSpot : (Object)"")}
      );
   }

   public final boolean getCanEditStreet() {
      return this.canEditStreet;
   }

   public final String getCep() {
      return this.cep;
   }

   public final String getCity() {
      return this.city;
   }

   public final String getComplement() {
      return this.complement;
   }

   public final int getId() {
      return this.id;
   }

   public final String getNeighborhood() {
      return this.neighborhood;
   }

   public final int getNeighborhoodId() {
      return this.neighborhoodId;
   }

   public final List<Neighborhood> getNeighborhoods() {
      return this.neighborhoods;
   }

   public final String getNumber() {
      return this.number;
   }

   public final String getReferenceSpot() {
      return this.referenceSpot;
   }

   public final String getState() {
      return this.state;
   }

   public final String getStreet() {
      return this.street;
   }

   /**
    * Works on the static singleton rather than on the receiver. A null argument changes nothing.
    */
   public final void instantiateWithJson(JSONObject json) {
      if (json != null) {
         try {
            Gson gson = new Gson();
            // Values typed by the user survive the CEP lookup
            ClientAddresss current = singleton;
            // Takes these values before the parse below replaces singleton, because that parse
            // would lose them.
            String currentNumber = current != null && current.number != null ? current.number : "";
            current = singleton;
            String currentStreet = current != null && current.street != null ? current.street : "";
            current = singleton;
            String currentComplement = current != null && current.complement != null ? current.complement : "";
            current = singleton;
            String currentReferenceSpot = current != null && current.referenceSpot != null ? current.referenceSpot : "";
            // Needs an object under "cep" and an array under "neighborhoods". The array is copied
            // into the object so that one Gson parse fills neighborhoods too. A missing key throws
            // JSONException and goes to the catch.
            JSONObject correios = json.getJSONObject("cep");
            correios.put("neighborhoods", json.getJSONArray("neighborhoods"));
            // The new object holds only what the lookup returned. Values such as id that came only
            // from the earlier instance are dropped.
            singleton = gson.fromJson(correios.toString(), ClientAddresss.class);

            // The street is only editable when the lookup did not return one
            if (singleton != null && singleton.street != null && singleton.street.length() != 0) {
               current = singleton;
               if (current != null) {
                  current.canEditStreet = false;
               }
            } else {
               current = singleton;
               if (current != null) {
                  // Example: the lookup returns street "" and the old street was "Rua A", so the
                  // result keeps "Rua A" and canEditStreet becomes true.
                  current.street = currentStreet;
               }

               current = singleton;
               if (current != null) {
                  current.canEditStreet = true;
               }
            }

            // The number, complement and reference are always restored from the earlier instance,
            // even when the lookup returned its own values for them.
            current = singleton;
            if (current != null) {
               current.number = currentNumber;
            }

            current = singleton;
            if (current != null) {
               current.complement = currentComplement;
            }

            current = singleton;
            if (current != null) {
               current.referenceSpot = currentReferenceSpot;
            }
         } catch (JSONException e) {
            // Every JSON call that can throw comes before the assignment at 144, so this clears
            // the neighborhoods of the instance that was already there.
            ClientAddresss address = singleton;
            if (address != null) {
               address.neighborhoods = new ArrayList<>();
            }

            String message = e.getMessage();
            Log.e("JsonError", message != null ? message : "");
         }
      }

   }

   /**
    * Serialises the static singleton whichever instance save is called on. The key matches the one
    * getInstance reads.
    */
   public final void save() {
      String userJSON = (new Gson()).toJson(singleton);
      CaltanorApplication.Accessors.getDatabase().putString("CURRENT_USER_ADDRESS_V7", userJSON);
   }

   public final void setCanEditStreet(boolean canEditStreet) {
      this.canEditStreet = canEditStreet;
   }

   public final void setCep(String cep) {
      this.cep = cep;
   }

   public final void setCity(String city) {
      this.city = city;
   }

   public final void setComplement(String complement) {
      this.complement = complement;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setNeighborhood(String neighborhood) {
      this.neighborhood = neighborhood;
   }

   public final void setNeighborhoodId(int neighborhoodId) {
      this.neighborhoodId = neighborhoodId;
   }

   public final void setNeighborhoods(List<Neighborhood> neighborhoods) {
      this.neighborhoods = neighborhoods;
   }

   public final void setNumber(String number) {
      this.number = number;
   }

   public final void setReferenceSpot(String referenceSpot) {
      this.referenceSpot = referenceSpot;
   }

   public final void setState(String state) {
      this.state = state;
   }

   public final void setStreet(String street) {
      this.street = street;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      /**
       * Synchronized on the Companion, so concurrent first calls load storage once. Later calls
       * return the cached object without reading storage.
       */
      public final synchronized ClientAddresss getInstance() {
         ClientAddresss instance;
         if (ClientAddresss.singleton == null) {
            try {
               String stored = CaltanorApplication.Accessors.getDatabase().getString("CURRENT_USER_ADDRESS_V7");
               boolean hasStored;
               // A null stored value makes length() throw, and the catch at 268 then falls back to
               // an empty instance.
               if (stored.length() > 0) {
                  hasStored = true;
               } else {
                  hasStored = false;
               }

               if (hasStored) {
                  Gson gson = new Gson();
                  instance = gson.fromJson(stored, ClientAddresss.class);
               } else {
                  instance = new ClientAddresss((DefaultConstructorMarker)null);
               }

               ClientAddresss.singleton = instance;
            } catch (Exception e) {
               // Any failure while reading or parsing still leaves a usable empty instance rather
               // than a null singleton.
               ClientAddresss.singleton = new ClientAddresss((DefaultConstructorMarker)null);
            }
         }

         instance = ClientAddresss.singleton;
         Intrinsics.checkNotNull(instance);
         return instance;
      }
   }
}
