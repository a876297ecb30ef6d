/*
 * Fills the PicPay checkout screen from the shared Order, CartManager and Client singletons.
 * onCreate resolves the current market from SessionCache or, failing that, from JSON in
 * preferences, then fills the fee, custom bag, discount and total labels. It then pre-fills the
 * masked CPF and phone fields and the name and email fields, and only after that hands the form to
 * vvalidator through PicPayFormSetup. Every view lookup goes through findCachedViewById, which
 * keeps findViewById results in viewCache. The computed total is only displayed, and nothing here
 * writes it back to the order.
 */
package caltanor.fgl.com.caltanor.activities;

import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.afollestad.vvalidator.VvalidatorKt;
import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.google.android.material.textfield.TextInputEditText;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.cart.CartManager;
import app.cart.Client;
import app.ui.callbacks.PicPayFormSetup;
import app.util.CommonUtilsKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.CustomBag;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

public final class PicPayCheckoutActivity extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    public HashMap viewCache;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picpay_checkout_activity);

        String deliveryTax;

        // Falls back to the market stored in the preferences when the session cache is empty
        Market currentMarket = SessionCache.cachedMarket;
        if (currentMarket == null) {
            try {
                AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
                // An empty stored string leaves currentMarket null, and a parse failure clears the
                // cache, so every later check on the market has to accept null.
                if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                    String json = preferences.getString("CURRENT_MARKET_V7");
                    // The chained assignment parses the JSON once and keeps the parsed market in
                    // SessionCache for later screens.
                    currentMarket = SessionCache.cachedMarket = new Gson().fromJson(json, Market.class);
                }
            } catch (Exception e) {
                SessionCache.cachedMarket = null;
                currentMarket = SessionCache.cachedMarket;
            }
        }
        final Order currentOrder = Order.Companion.getInstance();
        final DeliveryMethod deliveryMethod = currentOrder.getDeliveryMethod();

        // A null delivery method is treated like any non-drive-thru order and gets the
        // delivery_tax string.
        if (deliveryMethod != null && deliveryMethod.isDrivethru()) {
            deliveryTax = getString(R.string.drivethru_tax);
        } else {
            deliveryTax = getString(R.string.delivery_tax);
        }
        // With no custom bag the value stays 0, which hides the bag line and adds nothing to the
        // total below.
        double customBagsValue = (double)0;
        if(currentOrder.getCustomBag() != null) {
            customBagsValue = currentOrder.getCustomBag().getCustomBagsValue();
        }
        String customBagName = "";
        if(currentOrder.getCustomBag() != null && currentOrder.getCustomBag().getName() != null) {
            customBagName = currentOrder.getCustomBag().getName();
        }
        // The bag line appears only for a positive value, as the bag name, a colon, the formatted
        // value and a trailing space.
        if (customBagsValue > 0) {
            final TextView customBagsValueTextView = (TextView)findCachedViewById(R.id.customBagsValueTextView);
            final CustomBag customBag = Order.Companion.getInstance().getCustomBag();
            customBagsValueTextView.setText(customBagName + ": " + (customBag != null ? CommonUtilsKt.formatCurrency(Double.valueOf(customBag.getCustomBagsValue())) : null) + " ");
        } else {
            final TextView customBagsValueTextView = (TextView)findCachedViewById(R.id.customBagsValueTextView);
            customBagsValueTextView.setVisibility(View.GONE);
        }
        // There are three fee layouts. If the market merges service and delivery fees, one line
        // shows the combined value under the delivery label. A drive-thru order with no delivery
        // tax shows only the service fee. Otherwise each fee gets its own line. A null market
        // always falls into the second or third case.
        if(currentMarket != null && currentMarket.getShouldSumServiceWithDeliveryTax()) {
            final TextView deliveryTaxLabel = (TextView)findCachedViewById(R.id.deliveryTaxTextView);
            deliveryTaxLabel.setVisibility(View.GONE);

            final TextView taxService = (TextView)findCachedViewById(R.id.serviceTaxTextView);
            taxService.setText(currentOrder.getDeliveryTaxLabel() + ": " + CommonUtilsKt.formatCurrency(Double.valueOf(currentOrder.getServicePlusDeliveryTaxes())));
        } else if(currentOrder.getDeliveryMethod() != null && currentOrder.getDeliveryMethod().isDrivethru() && currentOrder.getDeliveryTax() == 0.0) {
            final TextView deliveryTaxLabel = (TextView)findCachedViewById(R.id.deliveryTaxTextView);
            deliveryTaxLabel.setVisibility(View.GONE);

            final TextView taxService = (TextView)findCachedViewById(R.id.serviceTaxTextView);
            final Double serviceTax = currentOrder.getServiceTax();
            taxService.setText(getString(R.string.service_fee) + ": " + (serviceTax != null ? CommonUtilsKt.formatCurrency(serviceTax) : null));
        } else {
            final TextView taxService = (TextView)findCachedViewById(R.id.serviceTaxTextView);
            final Double serviceTax = currentOrder.getServiceTax();
            taxService.setText(getString(R.string.service_fee) + ": " + (serviceTax != null ? CommonUtilsKt.formatCurrency(serviceTax) : null));

            final TextView deliveryTaxLabel = (TextView)findCachedViewById(R.id.deliveryTaxTextView);
            deliveryTaxLabel.setText(currentOrder.getDeliveryTaxLabel() + ": " + CommonUtilsKt.formatCurrency(Double.valueOf(currentOrder.getDeliveryTax())));
        }

        final double totalDiscounts = currentOrder.getTotalDiscounts();
        // The discount line is made visible only for a positive discount; otherwise it keeps the
        // visibility set in the layout.
        if (totalDiscounts > 0) {
            final TextView discount = (TextView)findCachedViewById(R.id.discountTextView);
            discount.setVisibility(View.VISIBLE);

            final TextView discountView = (TextView)findCachedViewById(R.id.discountTextView);
            final String discountFormat = getString(R.string.discount_value);
            final Object[] discountArgs = {CommonUtilsKt.formatCurrency(totalDiscounts)};
            final String discountString = String.format(discountFormat, Arrays.copyOf(discountArgs, discountArgs.length));
            discountView.setText(discountString);
        }

        // Total = cart + bags + delivery tax + service tax (0 when null) − discounts. For example,
        // cart 50, bags 2, delivery 8, service 3 and discount 5 gives 58. Delivery and service are
        // added separately even when the merged-fee layout shows a single combined line.
        final double cartAndBags = CartManager.Companion.getInstance().getTotalPrice() + customBagsValue;
        final double withDelivery = currentOrder.getDeliveryTax() + cartAndBags;
        final Double serviceTaxValue = currentOrder.getServiceTax();
        final double amount = withDelivery + (serviceTaxValue != null ? serviceTaxValue.doubleValue() : 0.0) - totalDiscounts;

        final TextView orderTotalTextView = (TextView)findCachedViewById(R.id.orderTotalTextView);
        final String totalPriceFormat = getResources().getString(R.string.total_value);
        final Object[] totalPriceArgs = {CommonUtilsKt.formatCurrency(Double.valueOf(amount))};
        final String totalPriceString = String.format(totalPriceFormat, Arrays.copyOf(totalPriceArgs, totalPriceArgs.length));
        orderTotalTextView.setText(totalPriceString);

        final TextView cartTotalTextView = (TextView)findCachedViewById(R.id.cartTotalTextView);
        final String totalCartFmt = getResources().getString(R.string.labelTotalCarrinhoPg);

        // This label shows the cart total alone, without bags, fees or discounts.
        final Object[] totalCartArgs = {CommonUtilsKt.formatCurrency(CartManager.Companion.getInstance().getTotalPrice())};
        final String totalCartString = String.format(totalCartFmt, Arrays.copyOf(totalCartArgs, totalCartArgs.length));
        cartTotalTextView.setText(totalCartString);
        final Client client = Client.companion.getInstance();

        final String clientName = client.name;
        // The name is split on single spaces: the first piece fills the first-name field and the
        // last piece the last-name field. So "A B C" gives "A" and "C" and drops the middle, and a
        // one-word name fills both fields with the same word. A null name leaves both fields null.
        final List<String> nameParts = clientName != null ? StringsKt.split(clientName, new String[]{" "}, false, 0) : null;
        final String firstName = nameParts != null ? (String)CollectionsKt.firstOrNull(nameParts) : null;
        final String lastName = nameParts != null ? (nameParts.isEmpty() ? null : nameParts.get(nameParts.size() - 1)) : null;

        final TextInputEditText cpfEditText = (TextInputEditText)findCachedViewById(R.id.cpfEditText);
        // Each 0 in the brackets stands for one digit, so the CPF mask takes 11 digits and the
        // phone mask 11.
        final String cpfFormat = "[000].[000].[000]-[00]";
        final TextInputEditText cpfEditText2 = (TextInputEditText)findCachedViewById(R.id.cpfEditText);
        // The mask listener is attached before setText, so the stored CPF and phone values set
        // afterwards pass through it.
        cpfEditText.addTextChangedListener(new MaskedTextChangedListener(cpfFormat, cpfEditText2));
        final TextInputEditText cpfEditText3 = (TextInputEditText)findCachedViewById(R.id.cpfEditText);
        cpfEditText3.setText(client.cpf);

        final TextInputEditText phoneEditText = (TextInputEditText)findCachedViewById(R.id.phoneEditText);
        final String phoneFormat = "([00]) [0] [0000]-[0000]";
        final TextInputEditText phoneEditText2 = (TextInputEditText)findCachedViewById(R.id.phoneEditText);
        phoneEditText.addTextChangedListener(new MaskedTextChangedListener(phoneFormat, phoneEditText2));
        final TextInputEditText phoneEditText3 = (TextInputEditText)findCachedViewById(R.id.phoneEditText);
        phoneEditText3.setText(client.phoneNumber);

        final TextInputEditText emailEditText = (TextInputEditText)findCachedViewById(R.id.emailEditText);
        emailEditText.setText(client.email);

        final TextInputEditText nameEditText = (TextInputEditText)findCachedViewById(R.id.nameEditText);
        nameEditText.setText(firstName);

        final TextInputEditText lastNameEditText = (TextInputEditText)findCachedViewById(R.id.lastNameEditText);
        lastNameEditText.setText(lastName);

        // Validation is wired last, after every field holds its initial value.
        VvalidatorKt.form(this, new PicPayFormSetup(this));
    }

    /**
     * The map is created on the first lookup. When findViewById returns null, null is stored and
     * the next get also returns null, so a missing view is looked up again on every call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}
