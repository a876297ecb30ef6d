/*
 * Drives three online payment paths (card, PicPay and PayPal) through the app's real screens
 * against a local backend, then checks what that backend stored. Each test builds the same pickup
 * checkout of two rice bags through payOnline, picks the payment type, and finishes the order.
 * Before and after every test a fresh backend is started and stopped, so its in-memory payments,
 * orders and logs hold only that test's requests. The backend declines every authorization until a
 * test calls approvePayments(true), which is how a decline is followed by an approval.
 */
package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.StandIn;
import backend.Backend;
import caltanor.fgl.com.caltanor.singletons.Order;
import sale.clear.behavior.android.Behavior;

/** Payments at Vasconcelos Aldeota, from the store selection through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    private Backend backend;

    @Before
    public void startBackend() {
        backend = StandIn.start();
    }

    @After
    public void stopBackend() {
        StandIn.stop(backend);
    }

    /** The checkout of two bags of rice, paid online with the type picked in the list. */
    private static OrderFinalizationActivity payOnline(String type) {
        // Builds the checkout from the inside out: the pickup choice feeds the cart, the cart
        // feeds the customer information, and that reaches the finalization screen.
        OrderFinalizationActivity checkout = CheckoutSteps.checkout(CheckoutSteps.information(CheckoutSteps.cart(CheckoutSteps.pickup(), CheckoutSteps.RICE, 2)));
        StandIn.steps(checkout, "Pagar online");
        StandIn.steps(StandIn.top(PaymentTypesActivity.class), type);
        return checkout;
    }

    /**
     * Returns the newest entry of a stored collection. state hands back a deep copy, so the result
     * can be read freely. On an empty collection, get(size - 1) is get(-1) and throws.
     */
    private JsonObject stored(String log) {
        JsonElement all = backend.state(log);
        return all.getAsJsonArray().get(all.getAsJsonArray().size() - 1).getAsJsonObject();
    }

    private JsonObject order(String number) {
        // Orders are stored keyed by id, so the order is found by scanning for a matching
        // order_number. When none matches, an AssertionError is thrown so the test fails with the
        // missing number.
        for (Map.Entry<String, JsonElement> order : backend.state("orders").getAsJsonObject().entrySet()) {
            if (order.getValue().getAsJsonObject().get("order_number").getAsString().equals(number)) {
                return order.getValue().getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + number);
    }

    @Test
    public void cardDeclinedAndLoggedThenApprovedAndABadNumberRefused() {
        OrderFinalizationActivity checkout = payOnline("Cartão de crédito online");
        StandIn.steps(StandIn.top(PaymentTypesActivity.class), "1X");
        StandIn.steps(StandIn.top(OrderFinalizationActivity.class), "Finalizar pedido");
        OnlinePaymentActivity payment = StandIn.top(OnlinePaymentActivity.class);
        // The billing address comes from the postal code when the field is left.
        StandIn.steps(payment, "CEP=60150160", "#cvcCartao");
        StandIn.shows(payment, "Rua Barbosa de Freitas (Rua)");
        StandIn.shows(payment, "Fortaleza (Cidade)");
        // This number differs from the accepted one only in its last digit. The app refuses it on
        // the screen, and the next assertion shows no payment request reached the backend.
        StandIn.steps(payment, "Número do cartão=4111111111111112", "Mês=12", "Ano=2030", "CVV=123", "Pagar");
        StandIn.shows(payment, "O número do cartão é inválido");
        assertEquals(0, backend.state("payments").getAsJsonArray().size());
        StandIn.steps(payment, "Número do cartão=4111111111111111", "Pagar");
        // The backend declines here because approvePayments is still false, its default.
        StandIn.shows(payment, "Pagamento recusado pela operadora. Tente outra forma de pagamento.");
        int orderId = Order.Companion.getInstance().getId();
        // Waits until exactly one order log exists before reading it, so the decline's log entry
        // is present rather than racing the read.
        StandIn.waitFor(() -> backend.state("order_logs").getAsJsonArray().size() == 1);
        assertEquals(orderId, stored("order_logs").get("order_id").getAsInt());
        // Turning approval on lets the retry on the same screen succeed without rebuilding the
        // order.
        backend.approvePayments(true);
        StandIn.steps(payment, "Tentar novamente");
        StandIn.shows(StandIn.top(ConfirmationActivity.class), "Maria Souza, seu pedido foi realizado com sucesso!");
        JsonObject approved = stored("payments");
        assertTrue(approved.get("approved").getAsBoolean());
        // Only the last four digits and the month/year of the card are expected on the stored
        // payment.
        assertEquals("1111", approved.getAsJsonObject("payment").get("card_last_digits").getAsString());
        assertEquals("12/2030", approved.getAsJsonObject("payment").get("card_expiration_date").getAsString());
    }

    @Test
    public void picPayApprovedWithItsLinkAndTheAntifraudSessionOnTheOrder() {
        OrderFinalizationActivity checkout = payOnline("PicPay");
        StandIn.top(OrderFinalizationActivity.class);
        // The session id is taken before finalizing so it can be compared with what the stored
        // order carries.
        String session = checkout.getAntiFraudSessionId();
        StandIn.steps(checkout, "Finalizar pedido");
        PicPayCheckoutActivity picPay = StandIn.top(PicPayCheckoutActivity.class);
        backend.approvePayments(true);
        StandIn.steps(picPay, "Pagar com PicPay");
        ConfirmationActivity confirmation = StandIn.top(ConfirmationActivity.class);
        StandIn.shows(confirmation, "Maria Souza, seu pedido foi registrado. Conclua o pagamento no PicPay.");
        String number = Order.Companion.getInstance().getOrderNumber();
        StandIn.steps(confirmation, "Pagar com PicPay");
        // Backend.json rewrites gateway.example links to point at its own base URL, so the
        // expected link is built from backend.url().
        assertEquals(backend.url() + "/gateway.example/picpay/pay/" + number, StandIn.started().getDataString());
        // The anti-fraud session of the checkout is on the stored order, with every collector's data.
        assertEquals(session, order(number).getAsJsonObject("request").get("antifraud_session_id").getAsString());
        Map<String, String> collected = Behavior.instance.getCollectedData(session);
        assertTrue(collected.containsKey("Battery"));
        assertTrue(collected.containsKey("ScreenWidth"));
        assertTrue(collected.containsKey("Manufacturer"));
    }

    @Test
    public void payPalNonceAuthorizedToTheConfirmation() {
        OrderFinalizationActivity checkout = payOnline("PayPal");
        StandIn.steps(StandIn.top(OrderFinalizationActivity.class), "Finalizar pedido");
        // The drop-in's server can't be had: its result, with a nonce, is handed back as the drop-in returns it.
        Intent dropIn = StandIn.startedFor(DropInActivity.class);
        DropInRequest request = dropIn.getParcelableExtra("com.braintreepayments.api.EXTRA_CHECKOUT_REQUEST");
        assertEquals("standin-client-token-117", request.getAuthorization());
        // An anonymous subclass with an instance initializer sets the nonce field directly.
        PaymentMethodNonce nonce = new PayPalAccountNonce() {
            {
                mNonce = "fake-paypal-nonce";
            }
        };
        // Only the nonce getter is overridden, which is all this flow reads from the result.
        DropInResult result = new DropInResult() {
            @Override
            public PaymentMethodNonce getPaymentMethodNonce() {
                return nonce;
            }
        };
        backend.approvePayments(true);
        // Hands the result to the checkout as if the drop-in had returned, using the checkout's
        // own request code so its result handling accepts it. Approval is already on, so the
        // authorization that follows succeeds.
        shadowOf(checkout).callOnActivityResult(checkout.getBrainTreeRequest(), Activity.RESULT_OK,
                new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, result));
        StandIn.shows(StandIn.top(ConfirmationActivity.class), "Maria Souza, seu pedido foi realizado com sucesso!");
        JsonObject paid = stored("payments");
        assertEquals("paypal", paid.get("company").getAsString());
        assertTrue(paid.get("approved").getAsBoolean());
        assertEquals("fake-paypal-nonce", paid.getAsJsonObject("payment").get("payment_method_nonce").getAsString());
    }
}
