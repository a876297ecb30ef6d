/*
 * Collects the customer's name, e-mail, document, phones, birth date, notes and delivery address
 * before checkout. It keeps these in the shared Client, ClientAddresss and Order singletons and in
 * the stored UserProfile. onCreate fills the form from those sources, attaches input masks and
 * validation, and hides address fields for drive-thru orders. It then starts up to three backend
 * requests keyed by the current market, read from SessionCache or parsed from preferences.
 * saveInformation copies the form back and gates on age before saving and posting the profile, and
 * a newly ready phone number recreates the activity so onCreate reloads everything.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.text.InputType;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.kittinunf.fuel.core.Method;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.afollestad.vvalidator.VvalidatorKt;

import app.catalog.AppPreferences;
import app.catalog.MixCache;
import app.catalog.SessionCache;
import app.api.callbacks.AuthorizeResultBinder;
import app.api.callbacks.CustomBagsResultBinder;
import app.api.callbacks.MissingItemsFlowAction;
import app.api.callbacks.PairResultBinderSecondary;
import app.api.callbacks.ToastHolder;
import app.cart.CartManager;
import app.cart.Client;
import app.ui.callbacks.CustomBagsLoadHandler;
import app.ui.callbacks.InformationFormBuilder;
import app.ui.callbacks.LastCartSaver;
import app.ui.callbacks.MeliuzCheckedListener;
import app.ui.callbacks.MissingItemsOptionsCallback;
import app.ui.callbacks.PhoneFocusListener2;
import app.ui.callbacks.PhoneLoginActivity;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.DeliveryType;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONObject;

public final class InformationActivity extends PhoneLoginActivity {
   public static final int NO_FLAGS = 0;

   /**
    * Profile loaded from storage in onCreate; saveInformation reloads its own copy rather than
    * reading this field.
    */
   public UserProfile userProfile;
   /**
    * Lazily created map from view id to View, used only by _$_findCachedViewById to avoid repeated
    * findViewById calls.
    */
   public HashMap ScrollChangeSmoother;

   /**
    * False when the order has no delivery method yet, since the null-safe type comparison yields
    * null != DRIVETHRU.
    */
   public final boolean isDriveThru() {
      DeliveryMethod deliveryMethod = Order.Companion.getInstance().getDeliveryMethod();
      return (deliveryMethod != null ? deliveryMethod.getType() : null) == DeliveryType.DRIVETHRU;
   }

   /**
    * Copies every form field into the Client and ClientAddresss singletons and the stored profile,
    * then decides by profile age whether the order may proceed. onSave runs only on the success
    * path and may be null.
    */
   public final void saveInformation(Function0<Unit> onSave) {
      Client.companion.getInstance().name = String.valueOf(((TextInputEditText) this._$_findCachedViewById(R.id.nameEditText)).getText());
      Client.companion.getInstance().email = String.valueOf(((TextInputEditText) this._$_findCachedViewById(R.id.emailEditText)).getText());
      TextInputEditText documentEditText = (TextInputEditText) this._$_findCachedViewById(R.id.documentEditText);
      // Document and phone values are stored after passing through unmask, not as the masked text
      // shown in the field.
      Client.companion.getInstance().cpf = CommonUtilsKt.unmask(String.valueOf(documentEditText.getText()));
      TextInputEditText phoneNumberEditText = (TextInputEditText) this._$_findCachedViewById(R.id.phoneNumberEditText);
      Client.companion.getInstance().phoneNumber = CommonUtilsKt.unmask(String.valueOf(phoneNumberEditText.getText()));
      TextInputEditText secondPhoneNumberEditText = (TextInputEditText) this._$_findCachedViewById(R.id.secondPhoneNumberEditText);
      Client.companion.getInstance().secondPhoneNumber = CommonUtilsKt.unmask(String.valueOf(secondPhoneNumberEditText.getText()));
      // The Méliuz phone PhoneNumberSaver appended to the preferences is not in the notes field: it is kept after the notes.
      String meliuzPreferences = String.valueOf(Client.companion.getInstance().preferences);
      // The marker position must be read from the old preferences before the next line overwrites
      // them with the notes field, or the appended line would be lost.
      int meliuzLine = meliuzPreferences.lastIndexOf("N\u00famero Meliuz: ");
      Client.companion.getInstance().preferences = String.valueOf(((TextInputEditText) this._$_findCachedViewById(R.id.additionalInfoEditText)).getText());
      // The old marker line and everything after it is kept only when the checkbox is still
      // ticked. trimIndent drops a blank first line, so empty notes plus the marker line "\n" +
      // line become just that line.
      if (meliuzLine >= 0 && ((AppCompatCheckBox) this._$_findCachedViewById(R.id.hasMeliuzCheckBox)).isChecked()) {
         Client.companion.getInstance().preferences = StringsKt.trimIndent(Client.companion.getInstance().preferences + "\n" + meliuzPreferences.substring(meliuzLine));
      }
      TextInputEditText streetEditText = (TextInputEditText) this._$_findCachedViewById(R.id.streetEditText);
      ClientAddresss.Companion.getInstance().setStreet(String.valueOf(streetEditText.getText()));
      TextInputEditText numberEditText = (TextInputEditText) this._$_findCachedViewById(R.id.numberEditText);
      ClientAddresss.Companion.getInstance().setNumber(String.valueOf(numberEditText.getText()));
      TextInputEditText referenceEditText = (TextInputEditText) this._$_findCachedViewById(R.id.referenceEditText);
      ClientAddresss.Companion.getInstance().setReferenceSpot(String.valueOf(referenceEditText.getText()));
      TextInputEditText complementEditText = (TextInputEditText) this._$_findCachedViewById(R.id.complementEditText);
      ClientAddresss.Companion.getInstance().setComplement(String.valueOf(complementEditText.getText()));
      // The profile is written to storage here, before the age check, so its fields are stored
      // even when the checks below reject the order.
      UserProfile profile = UserProfile.Companion.loadFromStorage();
      TextInputEditText nameEditText = (TextInputEditText) this._$_findCachedViewById(R.id.nameEditText);
      profile.setName(String.valueOf(nameEditText.getText()));
      TextInputEditText emailEditText = (TextInputEditText) this._$_findCachedViewById(R.id.emailEditText);
      profile.setEmail(String.valueOf(emailEditText.getText()));
      TextInputEditText profileDocumentEditText = (TextInputEditText) this._$_findCachedViewById(R.id.documentEditText);
      profile.setCpf(CommonUtilsKt.unmask(String.valueOf(profileDocumentEditText.getText())));
      TextInputEditText profilePhoneEditText = (TextInputEditText) this._$_findCachedViewById(R.id.phoneNumberEditText);
      profile.setTelephone(CommonUtilsKt.unmask(String.valueOf(profilePhoneEditText.getText())));
      EditText birthDateEditText = (EditText) this._$_findCachedViewById(R.id.birthDateEditText);
      profile.setBirthDate(birthDateEditText.getText().toString());
      profile.createOrUpdateStorage();
      Intent intent;
      // Ages under 15 skip everything below and fall to the warning that sends the user to
      // AddressActivity, e.g. age 14 never saves Client or posts the profile.
      if (profile.getAge() >= 15) {
         // Only ages 15 to 17 are checked against the cart; 18 and over go straight to saving.
         if (profile.getAge() < 18) {
            ArrayList<Product> products = (ArrayList) CartManager.Companion.getInstance().getProducts();
            // Minors may not check out products from an adult-restricted subcategory
            boolean hasRestrictedProduct = false;
            if (!products.isEmpty()) {
               // Labelled so that the first restricted match ends the search over all products at
               // once, not just the inner category loop.
               productLoop:
               for (Product product : products) {
                  for (Category category : MixCache.categories) {
                     Iterable<Category> subcategories = category.getSubcategories();
                     Category restrictedSubcategory = null;
                     if (subcategories != null) {
                        for (Category subcategory : subcategories) {
                           // A subcategory counts as restricted only when its adult flag equals
                           // Boolean.TRUE; a null flag is treated as unrestricted. Example: age 16
                           // and a cart product whose categoryId matches such a subcategory
                           // triggers the warning below.
                           if (subcategory.getId() == product.getCategoryId()
                                   && Objects.equals(subcategory.getAdultRestricted(), Boolean.TRUE)) {
                              restrictedSubcategory = subcategory;
                              break;
                           }
                        }
                     }

                     if (restrictedSubcategory != null) {
                        hasRestrictedProduct = true;
                        break productLoop;
                     }
                  }
               }
            }

            if (hasRestrictedProduct) {
               // The previous toast held in ToastHolder is cancelled first so only one message
               // from this flow is on screen at a time; the same pattern repeats below.
               Toast previousToast = ToastHolder.toast;
               if (previousToast != null) {
                  previousToast.cancel();
               }

               ToastHolder.toast = null;
               Toast toast = Toast.makeText(this, this.getString(R.string.age_18_restriction_warning), Toast.LENGTH_LONG);
               ToastHolder.toast = toast;
               if (toast != null) {
                  toast.show();
               }

               // Returns to the cart with CLEAR_TOP and skips saving the Client, address and
               // backend profile.
               intent = new Intent(this, CartActivity.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               this.startActivity(intent);
               return;
            }
         }

         // Reached for age 18 and over, or for ages 15 to 17 with no restricted product in the
         // cart.
         Client.companion.getInstance().save();
         ClientAddresss.Companion.getInstance().save();
         // Reloads the profile just written by createOrUpdateStorage so the posted JSON reflects
         // the stored state.
         UserProfile savedProfile = UserProfile.Companion.loadFromStorage();
         // The body is an object with a single "customer" key wrapping the profile's map.
         String customerJson = new JSONObject(Collections.singletonMap("customer", savedProfile.toMap())).toString();
         // Posts the customer JSON to the backend customer save endpoint, refreshing the bearer
         // token as needed; the result goes to AuthorizeResultBinder built with null.
         CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://backend.example/api/v2/customers/save", Method.POST, customerJson, null, 4), new AuthorizeResultBinder(null));
         Toast previousToast = ToastHolder.toast;
         if (previousToast != null) {
            previousToast.cancel();
         }

         ToastHolder.toast = null;
         Toast toast = Toast.makeText(this, this.getString(R.string.successful_client_info_save_message), Toast.LENGTH_LONG);
         ToastHolder.toast = toast;
         if (toast != null) {
            toast.show();
         }

         if (onSave != null) {
            onSave.invoke();
         }
         return;
      }

      Toast previousToast = ToastHolder.toast;
      if (previousToast != null) {
         previousToast.cancel();
      }

      ToastHolder.toast = null;
      Toast toast = Toast.makeText(this, this.getString(R.string.age_15_restriction_warning), Toast.LENGTH_LONG);
      ToastHolder.toast = toast;
      if (toast != null) {
         toast.show();
      }

      intent = new Intent(this, AddressActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.startActivity(intent);
   }

   /**
    * Wholesale mode switches both this label and the document mask in onCreate from the individual
    * to the company document format.
    */
   public final String getDocumentLabel() {
      return CartManager.Companion.getInstance().wholesaleMode ? "CNPJ" : "CPF";
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.information_activity);
      RecyclerView missingItemsOptionsRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.missingItemsOptionsRecyclerView);
      missingItemsOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      EditText birthDateEditText = (EditText) this._$_findCachedViewById(R.id.birthDateEditText);
      // In these masks each [0] is one required digit, so the birth date takes 8 digits as
      // day/month/year.
      birthDateEditText.addTextChangedListener(new MaskedTextChangedListener("[00]/[00]/[0000]", (EditText) this._$_findCachedViewById(R.id.birthDateEditText)));
      EditText documentMaskTarget;
      MaskedTextChangedListener documentMaskListener;
      // The wholesale mask holds 14 digits and the other holds 11, matching the label chosen by
      // getDocumentLabel.
      if (CartManager.Companion.getInstance().wholesaleMode) {
         documentMaskTarget = (TextInputEditText) this._$_findCachedViewById(R.id.documentEditText);
         TextInputEditText maskedDocumentEditText = (TextInputEditText) this._$_findCachedViewById(R.id.documentEditText);
         documentMaskListener = new MaskedTextChangedListener("[00].[000].[000]/[0000]-[00]", maskedDocumentEditText);
      } else {
         documentMaskTarget = (TextInputEditText) this._$_findCachedViewById(R.id.documentEditText);
         TextInputEditText maskedDocumentEditText = (TextInputEditText) this._$_findCachedViewById(R.id.documentEditText);
         documentMaskListener = new MaskedTextChangedListener("[000].[000].[000]-[00]", maskedDocumentEditText);
      }

      documentMaskTarget.addTextChangedListener(documentMaskListener);
      TextInputEditText documentEditText = (TextInputEditText) this._$_findCachedViewById(R.id.documentEditText);
      documentEditText.setHint(this.getDocumentLabel());
      TextInputLayout documentTextInputLayout = (TextInputLayout) this._$_findCachedViewById(R.id.documentTextInpuLayout);
      documentTextInputLayout.setHint(this.getDocumentLabel());
      TextInputEditText phoneNumberEditText = (TextInputEditText) this._$_findCachedViewById(R.id.phoneNumberEditText);
      TextInputEditText maskedPhoneNumberEditText = (TextInputEditText) this._$_findCachedViewById(R.id.phoneNumberEditText);
      // Both phone masks take 11 digits: a 2-digit area code, then 1 and 8 more digits.
      phoneNumberEditText.addTextChangedListener(new MaskedTextChangedListener("([00]) [0] [0000]-[0000]", maskedPhoneNumberEditText));
      TextInputEditText secondPhoneNumberEditText = (TextInputEditText) this._$_findCachedViewById(R.id.secondPhoneNumberEditText);
      TextInputEditText maskedSecondPhoneNumberEditText = (TextInputEditText) this._$_findCachedViewById(R.id.secondPhoneNumberEditText);
      secondPhoneNumberEditText.addTextChangedListener(new MaskedTextChangedListener("([00]) [0] [0000]-[0000]", maskedSecondPhoneNumberEditText));
      TextInputEditText lockedPhoneNumberEditText = (TextInputEditText) this._$_findCachedViewById(R.id.phoneNumberEditText);
      // TYPE_NULL stops keyboard input on the main phone field; its value instead comes from
      // preferences on each onCreate, and onPhoneNumberReady recreates the activity to pick up a
      // new one.
      lockedPhoneNumberEditText.setInputType(InputType.TYPE_NULL);
      ((TextInputEditText) this._$_findCachedViewById(R.id.phoneNumberEditText)).setOnFocusChangeListener(new PhoneFocusListener2(this));
      // For drive-thru, address inputs are set to GONE (8) and the number and street are filled
      // with a placeholder so the form still has values. The e-mail field's next focus skips
      // straight to the notes field.
      if (this.isDriveThru()) {
         TextInputEditText emailEditText = (TextInputEditText) this._$_findCachedViewById(R.id.emailEditText);
         emailEditText.setNextFocusDownId(R.id.additionalInfoEditText);
         TextInputLayout layout = (TextInputLayout) this._$_findCachedViewById(R.id.cepTextInputLayout);
         layout.setVisibility(8);
         layout = (TextInputLayout) this._$_findCachedViewById(R.id.streetTextInputLayout);
         layout.setVisibility(8);
         layout = (TextInputLayout) this._$_findCachedViewById(R.id.referenceTextInputLayout);
         layout.setVisibility(8);
         layout = (TextInputLayout) this._$_findCachedViewById(R.id.neighborhoodTextInputLayout);
         layout.setVisibility(8);
         layout = (TextInputLayout) this._$_findCachedViewById(R.id.numberTextInputLayout);
         layout.setVisibility(8);
         layout = (TextInputLayout) this._$_findCachedViewById(R.id.complementTextInputLayout);
         layout.setVisibility(8);
         ClientAddresss.Companion.getInstance().setNumber("Drivethru");
         ((TextInputEditText) this._$_findCachedViewById(R.id.numberEditText)).setText("Drivethru");
         ((TextInputEditText) this._$_findCachedViewById(R.id.streetEditText)).setText("Drivethru");
      }

      UserProfile profile = UserProfile.Companion.loadFromStorage();
      this.userProfile = profile;
      // Fill empty client fields from the stored profile
      if (Client.companion.getInstance().name != null) {
         String name = Client.companion.getInstance().name;
         if (name != null && name.length() == 0) {
            Client.companion.getInstance().name = profile.getName();
         }
      } else {
         Client.companion.getInstance().name = profile.getName();
      }

      if (Client.companion.getInstance().cpf != null) {
         String cpf = Client.companion.getInstance().cpf;
         if (cpf != null && cpf.length() == 0) {
            Client.companion.getInstance().cpf = profile.getCpf();
         }
      } else {
         Client.companion.getInstance().cpf = profile.getCpf();
      }

      if (Client.companion.getInstance().email != null) {
         String email = Client.companion.getInstance().email;
         if (email != null && email.length() == 0) {
            Client.companion.getInstance().email = profile.getEmail();
         }
      } else {
         Client.companion.getInstance().email = profile.getEmail();
      }

      ((EditText) this._$_findCachedViewById(R.id.birthDateEditText)).setText(profile.getBirthDate());
      // Use the cached market, loading it from preferences when not cached yet
      Market market = null;
      // When no market is cached, it is parsed from the stored JSON and cached. Any exception,
      // including bad JSON, clears the cache and leaves the local null, which hides the checkbox
      // below.
      if (SessionCache.cachedMarket == null) {
         try {
            AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
            if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
               String marketJson = preferences.getString("CURRENT_MARKET_V7");
               market = SessionCache.cachedMarket = new Gson().fromJson(marketJson, Market.class);
            }
         } catch (Exception e) {
            SessionCache.cachedMarket = null;
         }
      } else {
         market = SessionCache.cachedMarket;
      }

      // The checkbox shown here is the one whose state decides, in saveInformation, whether the
      // marker line is kept.
      if (market != null && market.getHasMeliuz()) {
         AppCompatCheckBox hasMeliuzCheckBox = (AppCompatCheckBox) this._$_findCachedViewById(R.id.hasMeliuzCheckBox);
         hasMeliuzCheckBox.setVisibility(0);
      } else {
         AppCompatCheckBox hasMeliuzCheckBox = (AppCompatCheckBox) this._$_findCachedViewById(R.id.hasMeliuzCheckBox);
         hasMeliuzCheckBox.setVisibility(8);
      }

      DeliveryMethod deliveryMethod = Order.Companion.getInstance().getDeliveryMethod();
      // A null delivery method counts as not needing a full address, so the number field stays
      // enabled.
      if (deliveryMethod != null ? deliveryMethod.getNeedsFullAdress() : false) {
         TextInputEditText numberEditText = (TextInputEditText) this._$_findCachedViewById(R.id.numberEditText);
         numberEditText.setEnabled(false);
      }

      ((AppCompatCheckBox) this._$_findCachedViewById(R.id.hasMeliuzCheckBox)).setOnCheckedChangeListener(new MeliuzCheckedListener(this));
      Client.companion.getInstance().phoneNumber = CaltanorApplication.Accessors.getDatabase().getString("TELEFONE1");
      ((TextInputEditText) this._$_findCachedViewById(R.id.cepEditText)).setText(ClientAddresss.Companion.getInstance().getCep());
      ((TextInputEditText) this._$_findCachedViewById(R.id.streetEditText)).setText(ClientAddresss.Companion.getInstance().getStreet());
      ((TextInputEditText) this._$_findCachedViewById(R.id.neighborhoodEditText)).setText(ClientAddresss.Companion.getInstance().getNeighborhood());
      // The street field is only explicitly enabled, with a hint, when the address allows street
      // editing.
      if (ClientAddresss.Companion.getInstance().getCanEditStreet()) {
         TextInputEditText streetEditText = (TextInputEditText) this._$_findCachedViewById(R.id.streetEditText);
         streetEditText.setEnabled(true);
         ((TextInputEditText) this._$_findCachedViewById(R.id.streetEditText)).setHint(R.string.dicaDigiteRua);
      }

      String missingItemsMarketId = "";
      String addressNumber = ClientAddresss.Companion.getInstance().getNumber();
      // Clears the drive-thru placeholder left from an earlier order when the current delivery is
      // not drive-thru, so it does not appear in the number field.
      if (addressNumber != null && Objects.equals(ClientAddresss.Companion.getInstance().getNumber(), "Drivethru") && !this.isDriveThru()) {
         ClientAddresss.Companion.getInstance().setNumber("");
      }

      ((TextInputEditText) this._$_findCachedViewById(R.id.numberEditText)).setText(ClientAddresss.Companion.getInstance().getNumber());
      ((TextInputEditText) this._$_findCachedViewById(R.id.complementEditText)).setText(ClientAddresss.Companion.getInstance().getComplement());
      ((TextInputEditText) this._$_findCachedViewById(R.id.referenceEditText)).setText(ClientAddresss.Companion.getInstance().getReferenceSpot());
      ((TextInputEditText) this._$_findCachedViewById(R.id.nameEditText)).setText(Client.companion.getInstance().name);
      ((TextInputEditText) this._$_findCachedViewById(R.id.documentEditText)).setText(Client.companion.getInstance().cpf);
      ((TextInputEditText) this._$_findCachedViewById(R.id.emailEditText)).setText(Client.companion.getInstance().email);
      TextInputEditText storedPhoneEditText = (TextInputEditText) this._$_findCachedViewById(R.id.phoneNumberEditText);
      String storedPhoneNumber = Client.companion.getInstance().phoneNumber;
      // The +55 prefix is removed before display so the text fits the 11-digit phone mask.
      storedPhoneEditText.setText(storedPhoneNumber != null ? storedPhoneNumber.replace("+55", "") : null);
      String storedSecondPhoneNumber = Client.companion.getInstance().secondPhoneNumber;
      // The second phone is only written when non-empty, leaving the field untouched otherwise.
      if (storedSecondPhoneNumber != null && storedSecondPhoneNumber.length() > 0) {
         ((TextInputEditText) this._$_findCachedViewById(R.id.secondPhoneNumberEditText)).setText(Client.companion.getInstance().secondPhoneNumber);
      }

      ((TextInputEditText) this._$_findCachedViewById(R.id.additionalInfoEditText)).setText(Client.companion.getInstance().preferences);
      // Persists the client after the profile fallbacks and the preference phone number have been
      // applied.
      Client.companion.getInstance().save();
      // Registers the form validation built by InformationFormBuilder on this activity.
      VvalidatorKt.form(this, new InformationFormBuilder(this));
      Market listsMarket = null;
      if (SessionCache.cachedMarket == null) {
         try {
            AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
            if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
               String marketJson = preferences.getString("CURRENT_MARKET_V7");
               listsMarket = new Gson().fromJson(marketJson, Market.class);
               SessionCache.cachedMarket = listsMarket;
            }
         } catch (Exception e) {
            SessionCache.cachedMarket = null;
         }
      } else {
         listsMarket = SessionCache.cachedMarket;
      }

      // The phone from preferences is unmasked before going into the query string.
      String phoneNumber = CommonUtilsKt.unmask(CaltanorApplication.Accessors.getDatabase().getString("TELEFONE1"));
      String listsMarketId;
      // A missing market or market id becomes an empty id in the query rather than aborting the
      // request.
      if (listsMarket == null || (listsMarketId = listsMarket.getId()) == null) {
         listsMarketId = "";
      }

      // The market-lists response is passed through PairResultBinderSecondary to a LastCartSaver
      // holding this market and phone.
      LastCartSaver lastCartSaver = new LastCartSaver(listsMarket, phoneNumber);
      CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://backend.example/api/v2/market_lists?market_id=" + listsMarketId
              + "&phone_number=" + phoneNumber, null, null, null, 7), new PairResultBinderSecondary(lastCartSaver));
      Market bagsMarket = null;
      if (SessionCache.cachedMarket == null) {
         try {
            AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
            if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
               String marketJson = preferences.getString("CURRENT_MARKET_V7");
               bagsMarket = new Gson().fromJson(marketJson, Market.class);
               SessionCache.cachedMarket = bagsMarket;
            }
         } catch (Exception e) {
            SessionCache.cachedMarket = null;
         }
      } else {
         bagsMarket = SessionCache.cachedMarket;
      }

      // The custom bags request is sent only when a market with a non-null id is available.
      if (bagsMarket != null) {
         String bagsMarketId = bagsMarket.getId();
         if (bagsMarketId != null) {
            CustomBagsLoadHandler customBagsLoadHandler = new CustomBagsLoadHandler(this);
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://backend.example/api/v2/markets/" + bagsMarketId
                    + "/custom_bags", null, null, null, 7), new CustomBagsResultBinder(customBagsLoadHandler));
         }
      }

      Market optionsMarket = null;
      if (SessionCache.cachedMarket == null) {
         try {
            AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
            if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
               String marketJson = preferences.getString("CURRENT_MARKET_V7");
               optionsMarket = new Gson().fromJson(marketJson, Market.class);
               SessionCache.cachedMarket = optionsMarket;
            }
         } catch (Exception e) {
            SessionCache.cachedMarket = null;
         }
      } else {
         optionsMarket = SessionCache.cachedMarket;
      }

      // Unlike the bags request, the missing-items request below is sent even with no market id;
      // the path then contains an empty id segment.
      if (optionsMarket != null) {
         String optionsMarketId = optionsMarket.getId();
         if (optionsMarketId != null) {
            missingItemsMarketId = optionsMarketId;
         }
      }

      MissingItemsOptionsCallback missingItemsOptionsCallback = new MissingItemsOptionsCallback(this);
      CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://backend.example/api/v2/markets/" + missingItemsMarketId
              + "/missing_items_options", null, null, null, 7), new MissingItemsFlowAction(missingItemsOptionsCallback));
      // Passes the launching intent to handleViewIntent; onNewIntent does the same for intents
      // delivered later.
      CommonUtilsKt.handleViewIntent(this.getIntent(), this.getApplicationContext());
   }

   /**
    * Looks up a view once and reuses it from the map. A null result is stored but reads the same
    * as a miss, so it is looked up again on the next call.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this.ScrollChangeSmoother == null) {
         this.ScrollChangeSmoother = new HashMap();
      }

      View view = (View) this.ScrollChangeSmoother.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.ScrollChangeSmoother.put(viewId, view);
      }

      return view;
   }

   /**
    * Maps the tapped radio button to preference value 0 or 1 on the shared Order; any other view
    * id leaves the preference unchanged.
    */
   public final void handleMissingItemsPreferences(View view) {
      switch (view.getId()) {
      case R.id.callCustomerRadioButton:
         Order.Companion.getInstance().setMissingItemsPreference(0);
         break;
      case R.id.replaceItemWithSimilarRadioButton:
         Order.Companion.getInstance().setMissingItemsPreference(1);
      }
   }

   /**
    * Returns to the cart, clearing activities above it, and finishes this one.
    */
   public final void informationToCart(View view) {
      Intent intent = new Intent(this, CartActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.startActivity(intent);
      this.finish();
   }

   /**
    * Finishes only when there is no delivery method or it has no preparation time; otherwise the
    * tap does nothing here.
    */
   public final void informationToScheduling(View view) {
      DeliveryMethod deliveryMethod = Order.Companion.getInstance().getDeliveryMethod();
      if ((deliveryMethod != null ? deliveryMethod.getPreparationTime() : null) == null) {
         this.finish();
      }
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      CommonUtilsKt.handleViewIntent(intent, this.getApplicationContext());
   }

   @Override
   public void onPhoneNumberReady(String phoneNumber) {
      this.recreate();
   }
}
