/*
 * Declares five buyer fields on the PicPay form and binds the confirm button to
 * PicPayPaymentAction. That action reaches the activity through its parent. On submit, it gathers
 * the order id, order number, payment company, the market id and the field texts. The buyer and
 * value fields go through CommonUtilsKt.encrypted and are nested under "payment" in a JSON
 * request. After a progress dialog is shown, the request goes to PaymentAuthorizer with a
 * PicPayPaymentHandler for this activity and order id.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.form.Form;
import com.afollestad.vvalidator.form.FormResult;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import app.api.callbacks.PaymentAuthorizer;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.util.CommonUtilsKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.PicPayCheckoutActivity;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONObject;

import unnamed.RegistrationFieldHints;

/**
 * Declares the PicPay checkout form fields and the confirm button action.
 */
public final class PicPayFormSetup extends Lambda<Unit> implements Function1<Form, Unit> {
    /**
     * Activity whose field views the submit action reads.
     */
    public final PicPayCheckoutActivity picPayCheckoutActivity;

    @Override
    public Unit invoke(Form it) {
        it.input(R.id.cpfEditText, "CPF", false, RegistrationFieldHints.cpfHint);
        it.input(R.id.phoneEditText, "Telefone", false, RegistrationFieldHints.phoneHint);
        it.input(R.id.emailEditText, "Email", false, RegistrationFieldHints.emailHint);
        it.input(R.id.nameEditText, "Nome", false, RegistrationFieldHints.nameHint);
        it.input(R.id.lastNameEditText, "Sobrenome", false, RegistrationFieldHints.surnameHint);

        // Passing this lets the action reach the activity through parent.
        it.submitWith(R.id.confirmButton, new PicPayPaymentAction(this));
        return Unit.INSTANCE;
    }

    public PicPayFormSetup(PicPayCheckoutActivity picPayCheckoutActivity) {
        super(1);
        this.picPayCheckoutActivity = picPayCheckoutActivity;
    }
}

/**
 * Monta os dados do pagamento PicPay a partir do pedido e do formulário
 * e envia o pedido de autorização.
 */
final class PicPayPaymentAction extends Lambda<Unit> implements Function1<FormResult, Unit> {
    /**
     * Back-reference used only to reach the checkout activity.
     */
    public final PicPayFormSetup parent;

    public PicPayPaymentAction(PicPayFormSetup parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Unit invoke(FormResult it) {
        PicPayCheckoutActivity owner = parent.picPayCheckoutActivity;
        int id = Order.Companion.getInstance().getId();
        String orderNumber = Order.Companion.getInstance().getOrderNumber();
        // A missing order number is sent as an empty string.
        if (orderNumber == null) {
            orderNumber = "";
        }
        PaymentType paymentType = Order.Companion.getInstance().getPaymentType();
        // Null when no payment type is set on the order.
        String company = paymentType != null ? paymentType.getCompany() : null;

        // Usa o mercado em cache ou o carrega das preferências
        Market market = null;
        // Same lookup as elsewhere: cached market, else the parsed preference. A failure leaves
        // market null.
        if (SessionCache.cachedMarket == null) {
            try {
                AppPreferences preferences = CaltanorApplication.Companion.getDatabase();
                if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                    market = new Gson().fromJson(preferences.getString("CURRENT_MARKET_V7"), Market.class);
                    SessionCache.cachedMarket = market;
                }
            } catch (Exception e) {
                SessionCache.cachedMarket = null;
            }
        } else {
            market = SessionCache.cachedMarket;
        }
        String marketId = "";
        // Without a market or its id, an empty market id is sent.
        if (market != null && market.getId() != null) {
            marketId = market.getId();
        }

        String valueToAuthorize = String.valueOf(Order.Companion.getInstance().getTotalPrice());
        // String.valueOf on the Editable yields the literal "null" when getText returns null.
        String name = String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.nameEditText)).getText());
        String lastName = String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.lastNameEditText)).getText());
        String phone = String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.phoneEditText)).getText());
        String email = String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.emailEditText)).getText());
        String document = String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.cpfEditText)).getText());

        // Only these seven buyer and value entries pass through encrypted. Market, company, order
        // id and the test flag stay in plain form.
        Map<?, ?> paymentData = CommonUtilsKt.encrypted(MapsKt.mapOf(
                new Pair<>("value_to_authorize", valueToAuthorize),
                new Pair<>("order_number", orderNumber),
                new Pair<>("buyer_first_name", name),
                new Pair<>("buyer_last_name", lastName),
                new Pair<>("buyer_phone_number", phone),
                new Pair<>("buyer_email", email),
                new Pair<>("buyer_document", document)
        ));

        Map<String, Object> parameters = MapsKt.mapOf(
                new Pair<String, Object>("market_id", marketId),
                new Pair<String, Object>("company", company),
                new Pair<String, Object>("order_id", id),
                new Pair<String, Object>("test_mode", Boolean.FALSE),
                new Pair<String, Object>("payment", paymentData)
        );

        // The whole map, with the encrypted payment map nested, is serialized to a single JSON
        // string.
        String request = new JSONObject(parameters).toString();
        CommonUtilsKt.showProgressDialog(owner, "Aguarde um momento...");
        // The handler receives the order id read at the start, not a fresh read from Order.
        PaymentAuthorizer.instance.authorizePayment(request, new PicPayPaymentHandler(owner, id));
        return Unit.INSTANCE;
    }
}
