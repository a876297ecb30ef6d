/*
 * Runs the online card-payment screen. onCreate prefills the address and card-holder fields from
 * the stored profile and client address and attaches input masks. onResume computes the fee,
 * discount and total lines from the order, cart and market, then registers form validation.
 * submitPayment reads the address fields, encrypts each card field with the market's public key
 * and sends one JSON body to the payment authorizer, whose result reaches PaymentResultCallback;
 * that callback calls back into hideCountdown and openConfirmation and resets retryCount. Views
 * are fetched through findCachedViewById, which memoizes each lookup for the life of the activity.
 */
package caltanor.fgl.com.caltanor.activities;

import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.afollestad.vvalidator.VvalidatorKt;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.style.DoubleBounce;

import com.google.gson.Gson;

import app.checkout.CheckoutMerconnectPay;
import app.cart.CartManager;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.PaymentAuthorizer;
import app.api.callbacks.StringResultHandler;
import app.ui.callbacks.CepFocusListener;
import app.ui.callbacks.CardPaymentFormConfigurer;
import app.ui.callbacks.PhoneLoginActivity;
import app.util.CommonUtilsKt;

import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.json.JSONObject;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.CustomBag;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

public final class OnlinePaymentActivity extends PhoneLoginActivity {
   public static final int INITIAL_STATE;
   /**
    * Set back to 0 by onPhoneNumberReady and by PaymentResultCallback when an authorization
    * succeeds.
    */
   public int retryCount;
   /**
    * Read by openConfirmation and finishProcessing: when true, the confirmation screen gets the
    * anti-fraud extra, and finishProcessing opens confirmation instead of only hiding the
    * countdown.
    */
   public boolean antiFraudPending;
   /**
    * PaymentResultCallback starts the anti-fraud status request only when this is non-null.
    */
   public CheckoutMerconnectPay paymentService;
   /**
    * Created lazily by findCachedViewById; maps a boxed view id to the View found for it, which
    * may be null.
    */
   public HashMap viewCache;
   /**
    * Loaded when the activity object is constructed, before onCreate, which copies its name, CPF
    * and birth date into the form.
    */
   public UserProfile userProfile = UserProfile.Companion.loadFromStorage();

   static {
      INITIAL_STATE = 0;
   }

   /**
    * Does nothing at all when no market can be resolved: no countdown is shown and no request is
    * sent. The market is resolved three times with the same lookup; once the first one caches a
    * parsed market, the later two return that same cached object. The callback is given the market
    * from the first lookup and the checkout passed in.
    */
   public final void submitPayment(CheckoutMerconnectPay checkoutPayment) {
      // Uses the cached market, falling back to the one stored in the preferences
      Market market;
      // An empty stored string yields null without touching the cache, while a parse failure also
      // clears SessionCache.cachedMarket so the next lookup reads the preference again.
      if (SessionCache.cachedMarket == null) {
         try {
            AppPreferences preferences = CaltanorApplication.Companion.getDatabase();
            if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
               market = null;
            } else {
               market = new Gson().fromJson(preferences.getString("CURRENT_MARKET_V7"), Market.class);
               SessionCache.cachedMarket = market;
            }
         } catch (Exception e) {
            SessionCache.cachedMarket = null;
            market = null;
         }
      } else {
         market = SessionCache.cachedMarket;
      }

      if (market != null) {
         String street = ((EditText)this.findCachedViewById(R.id.streetEditText)).getText().toString();
         String cep = ((EditText)this.findCachedViewById(R.id.cepEditText)).getText().toString();
         String number = ((EditText)this.findCachedViewById(R.id.numberEditText)).getText().toString();
         String neighborhood = ((EditText)this.findCachedViewById(R.id.neighborhoodEditText)).getText().toString();
         String city = ((EditText)this.findCachedViewById(R.id.cityEditText)).getText().toString();
         String state = ((EditText)this.findCachedViewById(R.id.stateEditText)).getText().toString();
         String complement = ((EditText)this.findCachedViewById(R.id.complementEditText)).getText().toString();
         String reference = ((EditText)this.findCachedViewById(R.id.referenceEditText)).getText().toString();
         // Values are the raw field texts, including the masked CEP, and are not validated here;
         // the map becomes the "address" object of the request body.
         Map addressMap = MapsKt.mapOf(new Pair<>("street", street), new Pair<>("number", number), new Pair<>("city", city),
                 new Pair<>("state", state), new Pair<>("cep", cep), new Pair<>("reference", reference),
                 new Pair<>("complement", complement), new Pair<>("neighborhood", neighborhood));
         FrameLayout countdownFrame = (FrameLayout)this.findCachedViewById(R.id.countdownFrame);
         // Visibility 0 is View.VISIBLE; while the frame is visible, onBackPressed ignores the
         // back key, and hideCountdown or finishProcessing hide it again.
         countdownFrame.setVisibility(0);
         TextView messageTextView = (TextView)this.findCachedViewById(R.id.messageTextView);
         messageTextView.setText(this.getString(R.string.processandoPagamento));
         // An accessibility announcement that throws is only logged, so the request is still sent.
         try {
            TextView shownMessageTextView = (TextView)this.findCachedViewById(R.id.messageTextView);
            CommonUtilsKt.announceAccessibility(this, shownMessageTextView.getText().toString());
         } catch (Exception e) {
            e.printStackTrace();
         }

         PaymentResultCallback callback = new PaymentResultCallback(market, this, checkoutPayment);
         // Card data is encrypted with the market's public key; on failure no payment data is sent
         Map paymentMap;
         try {
            Market paymentMarket;
            if (SessionCache.cachedMarket == null) {
               try {
                  AppPreferences preferences = CaltanorApplication.Companion.getDatabase();
                  if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                     paymentMarket = null;
                  } else {
                     paymentMarket = new Gson().fromJson(preferences.getString("CURRENT_MARKET_V7"), Market.class);
                     SessionCache.cachedMarket = paymentMarket;
                  }
               } catch (Exception e) {
                  SessionCache.cachedMarket = null;
                  paymentMarket = null;
               }
            } else {
               paymentMarket = SessionCache.cachedMarket;
            }

            // If the market is null or the key cannot be decoded or used, the exception lands in
            // one of the catches below and paymentMap becomes null.
            PublicKey key = CommonUtilsKt.decodePublicKey(paymentMarket.getMpayPublicKey());
            Pair[] paymentFields = new Pair[10];
            paymentFields[0] = new Pair<>("client_name", CommonUtilsKt.encrypt(checkoutPayment.clientName, key));
            paymentFields[1] = new Pair<>("value_to_authorize", CommonUtilsKt.encrypt(checkoutPayment.valueToAuthorize, key));
            // The brand is derived by detectBrand from the checkout data and is encrypted like
            // every other field.
            paymentFields[2] = new Pair<>("brand", CommonUtilsKt.encrypt(CheckoutMerconnectPay.detectBrand(checkoutPayment), key));
            paymentFields[3] = new Pair<>("order_number", CommonUtilsKt.encrypt(checkoutPayment.orderNumber, key));
            paymentFields[4] = new Pair<>("card_holder_birth_date", CommonUtilsKt.encrypt(checkoutPayment.cardHolderBirthDate, key));
            paymentFields[5] = new Pair<>("card_holder_name", CommonUtilsKt.encrypt(checkoutPayment.cardHolderName, key));
            paymentFields[6] = new Pair<>("card_number", CommonUtilsKt.encrypt(checkoutPayment.getCardNumber(), key));
            // The month is zero-padded to two digits and the year is printed as stored, so month 7
            // and year 29 give "07/29".
            String expirationDate = String.format("%02d/%d", Arrays.copyOf(new Object[]{Integer.valueOf(checkoutPayment.expirationMonth),
                    Integer.valueOf(checkoutPayment.expirationYear)}, 2));
            paymentFields[7] = new Pair<>("card_expiration_date", CommonUtilsKt.encrypt(expirationDate, key));
            paymentFields[8] = new Pair<>("security_code", CommonUtilsKt.encrypt(checkoutPayment.securityCode, key));
            paymentFields[9] = new Pair<>("card_holder_cpf", CommonUtilsKt.encrypt(checkoutPayment.cardHolderCpf, key));
            paymentMap = MapsKt.mapOf(paymentFields);
         } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            paymentMap = null;
         } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            paymentMap = null;
         } catch (InvalidKeyException e) {
            e.printStackTrace();
            paymentMap = null;
         } catch (BadPaddingException e) {
            e.printStackTrace();
            paymentMap = null;
         } catch (Exception e) {
            e.printStackTrace();
            paymentMap = null;
         }

         // This third lookup supplies only the market id for the request body.
         Market orderMarket;
         if (SessionCache.cachedMarket == null) {
            try {
               AppPreferences preferences = CaltanorApplication.Companion.getDatabase();
               if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                  orderMarket = null;
               } else {
                  orderMarket = new Gson().fromJson(preferences.getString("CURRENT_MARKET_V7"), Market.class);
                  SessionCache.cachedMarket = orderMarket;
               }
            } catch (Exception e) {
               SessionCache.cachedMarket = null;
               orderMarket = null;
            }
         } else {
            orderMarket = SessionCache.cachedMarket;
         }

         String company = "";
         String marketId;
         // An absent market or a market without an id sends an empty market_id.
         if (orderMarket == null || (marketId = orderMarket.getId()) == null) {
            marketId = "";
         }

         // The company defaults to "" when the order has no payment type or the type has no
         // company.
         PaymentType paymentType = Order.Companion.getInstance().getPaymentType();
         if (paymentType != null) {
            String paymentCompany = paymentType.getCompany();
            if (paymentCompany != null) {
               company = paymentCompany;
            }
         }

         int orderId = Order.Companion.getInstance().getId();
         Pair[] parameters = new Pair[7];
         parameters[0] = new Pair<>("order_id", Integer.valueOf(orderId));
         // test_mode and should_include_on_clearsale are fixed values, not read from the form or
         // the market.
         parameters[1] = new Pair<>("test_mode", Boolean.FALSE);
         parameters[2] = new Pair<>("company", company);
         parameters[3] = new Pair<>("market_id", marketId);
         parameters[4] = new Pair<>("payment", paymentMap);
         parameters[5] = new Pair<>("address", addressMap);
         parameters[6] = new Pair<>("should_include_on_clearsale", Boolean.TRUE);
         String json = new JSONObject(MapsKt.mapOf(parameters)).toString();
         // The authorizer's string result is handed to PaymentResultCallback through
         // StringResultHandler.
         PaymentAuthorizer.instance.authorizePayment(json, new StringResultHandler(callback));
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.online_payment_activity);
      // Replaces the spinner's indeterminate drawable with the SpinKit double-bounce animation.
      ProgressBar progressBar = (ProgressBar)this.findViewById(R.id.spin_kit);
      DoubleBounce sprite = new DoubleBounce();
      progressBar.setIndeterminateDrawable(sprite);
      PaymentType paymentType = Order.Companion.getInstance().getPaymentType();
      // The dates and CVV container is hidden (8 is View.GONE) only when the company is exactly
      // ""; a missing payment type or a null company compares unequal to "" and leaves it shown.
      if (Objects.equals(paymentType != null ? paymentType.getCompany() : null, "")) {
         LinearLayout cardDatesAndCvvContainer = (LinearLayout)this.findCachedViewById(R.id.cardDatesAndCvvContainer);
         cardDatesAndCvvContainer.setVisibility(8);
      }

      // Each mask listener formats the same field it listens on, for example typed digits 12345678
      // in the CEP field show as 12345-678 and card digits appear in four groups of four.
      EditText maskedField = (EditText)this.findCachedViewById(R.id.cardHolderCPFEditText);
      EditText maskTarget = (EditText)this.findCachedViewById(R.id.cardHolderCPFEditText);
      maskedField.addTextChangedListener(new MaskedTextChangedListener("[000].[000].[000]-[00]", maskTarget));
      maskedField = (EditText)this.findCachedViewById(R.id.cardHolderBirthDateEditText);
      maskTarget = (EditText)this.findCachedViewById(R.id.cardHolderBirthDateEditText);
      maskedField.addTextChangedListener(new MaskedTextChangedListener("[00]/[00]/[0000]", maskTarget));
      maskedField = (EditText)this.findCachedViewById(R.id.cepEditText);
      maskTarget = (EditText)this.findCachedViewById(R.id.cepEditText);
      maskedField.addTextChangedListener(new MaskedTextChangedListener("[00000]-[000]", maskTarget));
      maskedField = (EditText)this.findCachedViewById(R.id.creditCardNumberEditText);
      maskTarget = (EditText)this.findCachedViewById(R.id.creditCardNumberEditText);
      maskedField.addTextChangedListener(new MaskedTextChangedListener("[0000] [0000] [0000] [0000]", maskTarget));
      // The masks are attached before these setText calls, so the prefilled values also pass
      // through the mask listeners; the CEP field also gets a CepFocusListener that reacts to its
      // focus changes.
      ClientAddresss clientAddress = ClientAddresss.Companion.getInstance();
      ((EditText)this.findCachedViewById(R.id.cardHolderNameEditText)).setText(this.userProfile.getName());
      ((EditText)this.findCachedViewById(R.id.cardHolderCPFEditText)).setText(this.userProfile.getCpf());
      ((EditText)this.findCachedViewById(R.id.cardHolderBirthDateEditText)).setText(this.userProfile.getBirthDate());
      ((EditText)this.findCachedViewById(R.id.cepEditText)).setText(clientAddress.getCep());
      ((EditText)this.findCachedViewById(R.id.neighborhoodEditText)).setText(clientAddress.getNeighborhood());
      ((EditText)this.findCachedViewById(R.id.cityEditText)).setText(clientAddress.getCity());
      ((EditText)this.findCachedViewById(R.id.stateEditText)).setText(clientAddress.getState());
      ((EditText)this.findCachedViewById(R.id.streetEditText)).setText(clientAddress.getStreet());
      ((EditText)this.findCachedViewById(R.id.numberEditText)).setText(clientAddress.getNumber());
      ((EditText)this.findCachedViewById(R.id.stateEditText)).setText(clientAddress.getState());
      ((EditText)this.findCachedViewById(R.id.complementEditText)).setText(clientAddress.getComplement());
      ((EditText)this.findCachedViewById(R.id.referenceEditText)).setText(clientAddress.getReferenceSpot());
      ((EditText)this.findCachedViewById(R.id.cepEditText)).setOnFocusChangeListener(new CepFocusListener(this));
      // The launch intent goes through handleViewIntent here, and onNewIntent does the same for
      // intents delivered later.
      CommonUtilsKt.handleViewIntent(this.getIntent(), this.getApplicationContext());
      // The save-card box is unchecked and then hidden with View.GONE, so it is never offered on
      // this screen.
      CheckBox saveCardCheckBox = (CheckBox)this.findCachedViewById(R.id.checkSalvarCartao);
      saveCardCheckBox.setChecked(false);
      saveCardCheckBox = (CheckBox)this.findCachedViewById(R.id.checkSalvarCartao);
      saveCardCheckBox.setVisibility(8);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Same market lookup as in submitPayment; without a market none of the price lines are
      // updated, but form validation is still registered below.
      Market market;
      if (SessionCache.cachedMarket == null) {
         try {
            AppPreferences preferences = CaltanorApplication.Companion.getDatabase();
            if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
               market = null;
            } else {
               market = new Gson().fromJson(preferences.getString("CURRENT_MARKET_V7"), Market.class);
               SessionCache.cachedMarket = market;
            }
         } catch (Exception e) {
            SessionCache.cachedMarket = null;
            market = null;
         }
      } else {
         market = SessionCache.cachedMarket;
      }

      String company = "";
      if (market != null) {
         Order order = Order.Companion.getInstance();
         CustomBag customBag = order.getCustomBag();
         double customBagValue;
         // A missing custom bag counts as 0.0 in the total and gives an empty name.
         if (customBag != null) {
            customBagValue = customBag.getCustomBagsValue();
         } else {
            customBagValue = 0.0;
         }

         CustomBag namedCustomBag = order.getCustomBag();
         String customBagName;
         if (namedCustomBag == null || (customBagName = namedCustomBag.getName()) == null) {
            customBagName = "";
         }

         double zero = 0;
         TextView customBagsValueTextView = (TextView)this.findCachedViewById(R.id.customBagsValueTextView);
         // The bag line reads "name: value " with a trailing space, and it is hidden only when the
         // bag value is not above zero.
         if (customBagValue > zero) {
            CustomBag currentCustomBag = Order.Companion.getInstance().getCustomBag();
            customBagsValueTextView.setText(new StringBuilder().append(customBagName).append(": ")
                    .append(currentCustomBag != null
                            ? CommonUtilsKt.formatCurrency(Double.valueOf(currentCustomBag.getCustomBagsValue())) : null)
                    .append(' ').toString());
         } else {
            customBagsValueTextView.setVisibility(8);
         }

         DeliveryMethod deliveryMethod = order.getDeliveryMethod();
         Resources resources;
         int deliveryLabelId;
         if (deliveryMethod != null && deliveryMethod.isDrivethru()) {
            resources = this.getResources();
            deliveryLabelId = R.string.drivethru_tax;
         } else {
            resources = this.getResources();
            deliveryLabelId = R.string.delivery_tax;
         }
         resources.getString(deliveryLabelId);

         // A missing service tax counts as 0.0 both on the service line and in the total.
         Double serviceTax = order.getServiceTax();
         double serviceTaxValue;
         if (serviceTax != null) {
            serviceTaxValue = serviceTax;
         } else {
            serviceTaxValue = 0.0;
         }

         TextView taxTextView;
         StringBuilder taxText;
         Double taxValue;
         // Three layouts are chosen here: a market that sums fees shows one line with the delivery
         // label and the combined value; a drive-thru order whose delivery tax is exactly 0.0
         // shows only the service fee; any other order shows the service and delivery lines
         // separately.
         if (market.getShouldSumServiceWithDeliveryTax()) {
            TextView deliveryTaxTextView = (TextView)this.findCachedViewById(R.id.deliveryTaxTextView);
            deliveryTaxTextView.setVisibility(8);
            taxTextView = (TextView)this.findCachedViewById(R.id.serviceTaxTextView);
            taxText = new StringBuilder();
            taxText.append(order.getDeliveryTaxLabel());
            taxText.append(": ");
            taxValue = order.getServicePlusDeliveryTaxes();
         } else {
            DeliveryMethod currentDeliveryMethod = order.getDeliveryMethod();
            if (currentDeliveryMethod != null && currentDeliveryMethod.isDrivethru() && order.getDeliveryTax() == 0.0) {
               TextView deliveryTaxTextView = (TextView)this.findCachedViewById(R.id.deliveryTaxTextView);
               deliveryTaxTextView.setVisibility(8);
               taxTextView = (TextView)this.findCachedViewById(R.id.serviceTaxTextView);
               taxText = new StringBuilder();
               taxText.append(this.getString(R.string.service_fee));
               taxText.append(": ");
               taxValue = serviceTaxValue;
            } else {
               TextView serviceTaxTextView = (TextView)this.findCachedViewById(R.id.serviceTaxTextView);
               serviceTaxTextView.setText(new StringBuilder().append(this.getString(R.string.service_fee))
                       .append(": ").append(CommonUtilsKt.formatCurrency(Double.valueOf(serviceTaxValue))).toString());
               taxTextView = (TextView)this.findCachedViewById(R.id.deliveryTaxTextView);
               taxText = new StringBuilder();
               taxText.append(order.getDeliveryTaxLabel());
               taxText.append(": ");
               taxValue = order.getDeliveryTax();
            }
         }
         // The view, label and value picked by the branch above are written together here, so each
         // branch must set all three.
         taxTextView.setText(taxText.append(CommonUtilsKt.formatCurrency(taxValue)).toString());

         double totalDiscounts = Order.Companion.getInstance().getTotalDiscounts();
         // The discount line is made visible only for a positive discount; otherwise it keeps the
         // visibility the layout gives it.
         if (totalDiscounts > zero) {
            TextView discountTextView = (TextView)this.findCachedViewById(R.id.discountTextView);
            discountTextView.setVisibility(0);
            discountTextView = (TextView)this.findCachedViewById(R.id.discountTextView);
            String discountFormat = this.getString(R.string.discount_value);
            String discountText = String.format(discountFormat, Arrays.copyOf(new Object[]{CommonUtilsKt.formatCurrency(totalDiscounts)}, 1));
            discountTextView.setText(discountText);
         }

         double cartTotal = CartManager.Companion.getInstance().getTotalPrice();
         // The total is computed here directly from its parts, for example delivery 5 + cart 40 +
         // bag 2 + service 1.5 - discounts 3 = 45.5, and it does not use
         // getServicePlusDeliveryTaxes.
         double finalPrice = order.getDeliveryTax() + cartTotal + customBagValue + serviceTaxValue - totalDiscounts;
         TextView orderTotalTextView = (TextView)this.findCachedViewById(R.id.orderTotalTextView);
         String totalFormat = this.getResources().getString(R.string.total_value);
         String totalText = String.format(totalFormat, Arrays.copyOf(new Object[]{CommonUtilsKt.formatCurrency(Double.valueOf(finalPrice))}, 1));
         orderTotalTextView.setText(totalText);
         TextView cartTotalTextView = (TextView)this.findCachedViewById(R.id.cartTotalTextView);
         String cartTotalFormat = this.getResources().getString(R.string.labelTotalCarrinhoPg);
         String cartTotalText = String.format(cartTotalFormat,
                 Arrays.copyOf(new Object[]{CommonUtilsKt.formatCurrency(CartManager.Companion.getInstance().getTotalPrice())}, 1));
         cartTotalTextView.setText(cartTotalText);
      }

      PaymentType paymentType = Order.Companion.getInstance().getPaymentType();
      if (paymentType != null) {
         String paymentCompany = paymentType.getCompany();
         if (paymentCompany != null) {
            company = paymentCompany;
         }
      }

      // companyMatches is true when the company is "", which includes an order with no payment
      // type; the validator is registered again on every resume.
      boolean companyMatches = company.equals("");
      VvalidatorKt.form(this, new CardPaymentFormConfigurer(this, false, companyMatches));
   }

   /**
    * Looks a view up once and caches the result, so repeated calls return the same instance. A
    * null result is cached too, but because get then returns null the lookup is simply repeated on
    * the next call.
    */
   public View findCachedViewById(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * After too many payment attempts the phone login runs again; onPhoneNumberReady then resets
    * the attempt counter so the user can retry.
    */
   public final void refreshPayment() {
      // onPhoneNumberReady, run once the phone login delivers a number, resets retryCount.
      this.startPhoneLogin();
   }

   public final void openConfirmation() {
      Intent intent = new Intent(this, ConfirmationActivity.class);
      // The extra is added only for a pending anti-fraud analysis; otherwise ConfirmationActivity
      // starts with a plain intent.
      if (this.antiFraudPending) {
         intent.putExtra("UNDER_ANTIFRAUD_ANALISIS", this.getString(R.string.esperandoPagamentoOnline));
      }

      this.startActivity(intent);
   }

   public final void hideCountdown() {
      // The null check makes this a no-op when the layout has no countdown frame.
      if ((FrameLayout)this.findCachedViewById(R.id.countdownFrame) != null) {
         FrameLayout countdownFrame = (FrameLayout)this.findCachedViewById(R.id.countdownFrame);
         countdownFrame.setVisibility(8);
      }
   }

   /**
    * Click handler from the layout, hence the View parameter, which is not used.
    */
   public final void finishProcessing(View v) {
      if (this.antiFraudPending) {
         this.openConfirmation();
      } else {
         this.hideCountdown();
      }
   }

   @Override
   public void onBackPressed() {
      FrameLayout countdownFrame = (FrameLayout)this.findCachedViewById(R.id.countdownFrame);
      // Back navigation is blocked while the payment is being processed
      if (countdownFrame.getVisibility() != 0) {
         super.onBackPressed();
      }
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      CommonUtilsKt.handleViewIntent(intent, this.getApplicationContext());
   }

   public final void pagamentoToAgendamento(View v) {
      Intent intent = new Intent(this, ScheduleActivity.class);
      // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ScheduleActivity in the task and closes the
      // activities above it, including this one.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.startActivity(intent);
   }

   public final void pagamentoToCarrinho(View v) {
      // Same CLEAR_TOP navigation as the schedule button, back to CartActivity.
      Intent intent = new Intent(this, CartActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.startActivity(intent);
   }

   public final void pagamentoToInformacoes(View v) {
      // Finishing returns to whichever activity started this screen.
      this.finish();
   }

   @Override
   public void onPhoneNumberReady(String phoneNumber) {
      this.retryCount = 0;
   }
}
