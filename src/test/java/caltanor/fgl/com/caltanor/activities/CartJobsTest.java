package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.StandIn;
import app.cart.CartManager;
import app.cart.Client;
import backend.Backend;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

/** Cart and checkout, from the store selection through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    private Backend backend;

    @Before
    public void startBackend() {
        backend = StandIn.start();
    }

    @After
    public void stopBackend() {
        StandIn.stop(backend);
    }

    /** The cart button's total, with plain spaces. */
    private static String total(CartActivity cart) {
        // The currency format puts a non-breaking space after R$; it is turned into a plain one so
        // that totals compare with ordinary strings.
        return ((Button) cart.findViewById(R.id.cartButton)).getText().toString().replace('\u00a0', ' ');
    }

    /**
     * A product that is missing from the cart counts as 0, as it does after it is removed.
     */
    private static int amountOf(int productId) {
        kotlin.Pair<Product, Integer> item = CartManager.Companion.getInstance().cartItems.get(productId);
        return item == null ? 0 : item.getSecond();
    }

    private List<JsonObject> lists(String name) {
        List<JsonObject> found = new ArrayList<>();
        for (java.util.Map.Entry<String, JsonElement> list : backend.state("lists").getAsJsonObject().entrySet()) {
            if (list.getValue().getAsJsonObject().get("name").getAsString().equals(name)) {
                found.add(list.getValue().getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * Counts the cart checks sent so far, to tell whether a step checked the cart again.
     */
    private int checks() {
        return (int) backend.calls().stream().filter(call -> call.route.endsWith("/orders/check")).count();
    }

    @Test
    public void cartRowsNoteAndClearWithTheirTotals() {
        CartActivity cart = CheckoutSteps.cart(CheckoutSteps.delivery(), CheckoutSteps.RICE, 2);
        // The fees show on the cart screen, but the cart button's total counts only the items: 2 ×
        // 21,90 = 43,80.
        StandIn.shows(cart, "Taxa de entrega: R$ 7,90 | Taxa de serviço: R$ 2,00");
        assertEquals("R$ 43,80", total(cart));
        StandIn.steps(cart, "#addButton");
        // One more unit gives 3 × 21,90 = 65,70; two removals then leave 1 unit at 21,90.
        StandIn.waitFor(() -> total(cart).equals("R$ 65,70"));
        StandIn.steps(cart, "#removeButton", "#removeButton");
        StandIn.waitFor(() -> total(cart).equals("R$ 21,90"));
        assertEquals(1, amountOf(1001));
        StandIn.steps(cart, "Adicionar observação");
        StandIn.shows(cart, "Observações sobre o produto");
        CheckoutSteps.typeInDialog("Sem amassar o pacote");
        StandIn.steps(cart, "Confirmar");
        StandIn.shows(cart, "Observação adicionada");
        // The note is kept on the cart's first product and is read back through CartManager.
        assertEquals("Sem amassar o pacote", CartManager.Companion.getInstance().getPreference(CartManager.Companion.getInstance().getProducts().get(0)));
        StandIn.steps(cart, "Esvaziar", "Sim");
        StandIn.waitFor(() -> cart.findViewById(R.id.emptyCartView).getVisibility() == View.VISIBLE);
        assertEquals("R$ 0,00", total(cart));
        assertEquals(0, CartManager.Companion.getInstance().getItemCount());
    }

    @Test
    public void cartSavedAsANewList() {
        CartActivity cart = CheckoutSteps.cart(CheckoutSteps.pickup(), CheckoutSteps.RICE, 2);
        StandIn.steps(cart, "Salvar lista", "Telefone=" + CheckoutSteps.PHONE, "Salvar");
        StandIn.shows(cart, "Compras do mês");
        StandIn.shows(cart, "Churrasco de domingo");
        StandIn.steps(cart, "Criar lista");
        StandIn.shows(cart, "Digite o nome da nova lista de compras:");
        StandIn.steps(cart, "#editDialog=Festa de sábado", "Salvar");
        StandIn.waitFor(() -> "Lista salva com sucesso!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject list = lists("Festa de sábado").get(0);
        assertEquals(CheckoutSteps.PHONE, list.get("owner").getAsString());
        assertEquals("201", list.get("market_id").getAsString());
        assertEquals(2, list.getAsJsonObject("items").getAsJsonObject("1001").get("amount").getAsInt());
    }

    @Test
    public void checkedCartProblemsAreCappedAndRemoved() {
        CartActivity cart = CheckoutSteps.cart(CheckoutSteps.pickup(), CheckoutSteps.RICE, 3);
        // Goes back to the catalogue to add one cola, so the cart holds one item to cap and one to
        // drop.
        StandIn.steps(cart, "back");
        cart = CheckoutSteps.cart(StandIn.top(ProductsActivity.class), "Refrigerante Cola 2L", 1);
        // Stock is lowered after both items are in the cart, so the check run by the next cart
        // button tap finds both problems.
        backend.setStock(1001, 2);
        backend.setStock(1011, 0);
        StandIn.steps(cart, "#cartButton");
        StandIn.shows(cart, "Temos só 2 unidade(s) de Arroz Branco Tipo 1 5kg.");
        StandIn.shows(cart, "Refrigerante Cola 2L não está mais disponível e foi retirado do carrinho.");
        assertEquals(2, amountOf(1001));
        assertEquals(0, amountOf(1011));
        CartActivity fixed = cart;
        // Three rice capped to 2, with the cola removed, leave 2 × 21,90 = 43,80.
        StandIn.waitFor(() -> total(fixed).equals("R$ 43,80"));
        StandIn.steps(cart, "OK", "#cartButton");
        // OK closes the special-day notice, and Voltar goes back to the cart.
        StandIn.steps(StandIn.top(ScheduleActivity.class), "OK", "Voltar");
        // The cart passed and has not changed since: it goes on without being checked again.
        int checks = checks();
        StandIn.steps(StandIn.top(CartActivity.class), "#cartButton");
        StandIn.top(ScheduleActivity.class);
        assertEquals(checks, checks());
    }

    @Test
    public void windowWithTheSpecialDayThenTheLastCartKept() {
        CartActivity cart = CheckoutSteps.cart(CheckoutSteps.pickup(), CheckoutSteps.RICE, 2);
        StandIn.steps(cart, "#cartButton");
        ScheduleActivity schedule = StandIn.top(ScheduleActivity.class);
        StandIn.shows(schedule, "Amanhã é feriado municipal: as entregas terminam às 16h.");
        StandIn.steps(schedule, "OK", "Continuar");
        // Continuing without a chosen window is refused with a toast, and the screen stays where
        // it is.
        StandIn.waitFor(() -> "Por favor, selecione um horário.".equals(ShadowToast.getTextOfLatestToast()));
        CheckoutSteps.tomorrowsFirstWindow(schedule);
        // The phone dialog comes after the window is chosen; saving it opens the customer form.
        StandIn.steps(schedule, "Continuar", "Telefone=" + CheckoutSteps.PHONE, "Salvar");
        InformationActivity information = StandIn.top(InformationActivity.class);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setTimeZone(TimeZone.getTimeZone("America/Fortaleza"));
        // Tomorrow's date is taken in America/Fortaleza, which is at -0300 like the order times;
        // adding 24 hours to now lands on the next day there.
        String tomorrow = day.format(new Date(System.currentTimeMillis() + 24 * 3600_000L));
        // The first window tomorrow runs from 08:00 to 10:00 local time.
        assertEquals(tomorrow + "T08:00:00-0300", Order.Companion.getInstance().getStartDTime());
        assertEquals(tomorrow + "T10:00:00-0300", Order.Companion.getInstance().getEndDTime());
        // The customer form keeps the cart as the list "Meu Último Carrinho", the same one on each visit.
        StandIn.waitFor(() -> lists("Meu Último Carrinho").size() == 1);
        JsonObject kept = lists("Meu Último Carrinho").get(0);
        assertEquals(2, kept.getAsJsonObject("items").getAsJsonObject("1001").get("amount").getAsInt());
        // Goes back to the cart from the customer form to add a third unit and pass the schedule
        // again.
        StandIn.steps(information, "Carrinho");
        cart = StandIn.top(CartActivity.class);
        StandIn.steps(cart, "#addButton", "#cartButton");
        schedule = StandIn.top(ScheduleActivity.class);
        StandIn.steps(schedule, "OK");
        CheckoutSteps.tomorrowsFirstWindow(schedule);
        StandIn.steps(schedule, "Continuar");
        StandIn.top(InformationActivity.class);
        // The second visit updates the same list to 3 units instead of adding another list with
        // that name, and its id is unchanged.
        StandIn.waitFor(() -> lists("Meu Último Carrinho").get(0).getAsJsonObject("items").getAsJsonObject("1001").get("amount").getAsInt() == 3);
        assertEquals(1, lists("Meu Último Carrinho").size());
        assertEquals(kept.get("id"), lists("Meu Último Carrinho").get(0).get("id"));
    }

    @Test
    public void customerFormErrorsThenSavedWithTheMeliuzPhone() {
        InformationActivity information = CheckoutSteps.information(CheckoutSteps.cart(CheckoutSteps.delivery(), CheckoutSteps.RICE, 2));
        // The name is left empty, the e-mail has no domain, and the CPF differs from the accepted
        // 12345678909 in its last digit; all three errors show at once.
        StandIn.steps(information, "E-mail=maria", "CPF=12345678900", "Continuar");
        StandIn.shows(information, "Insira seu nome e sobrenome");
        StandIn.shows(information, "O email não é válido");
        StandIn.shows(information, "Esse CPF não é válido");
        assertFalse(backend.calls().stream().anyMatch(call -> call.route.equals("customers/save")));
        StandIn.steps(information, "Nome completo=Maria Souza", "E-mail=maria@mail.example", "CPF=12345678909", "Data de nascimento=15041985",
                "Observações do pedido=Sem sacola plástica", "Tenho cadastro no Méliuz", "OK");
        RecyclerView bags = information.findViewById(R.id.bagsRecyclerView);
        // The first bag option is chosen by clicking its row's radio button directly.
        bags.getChildAt(0).findViewById(R.id.radioButton).performClick();
        RecyclerView options = information.findViewById(R.id.missingItemsOptionsRecyclerView);
        // The missing-items options fill in asynchronously. The wait ends at three drawn rows, and
        // the second row's option has id 2.
        StandIn.waitFor(() -> options.getChildCount() == 3);
        options.getChildAt(1).findViewById(R.id.radioButton).performClick();
        StandIn.steps(information, "Continuar", "Aceitar");
        StandIn.top(OrderFinalizationActivity.class);
        JsonObject customer = backend.state("customers").getAsJsonObject().getAsJsonObject(CheckoutSteps.PHONE);
        assertEquals("12345678909", customer.get("cpf").getAsString());
        assertEquals("maria@mail.example", customer.get("email").getAsString());
        // The order note gains the Méliuz line with the phone, on its own line after the typed
        // note.
        assertEquals("Sem sacola plástica\nNúmero Meliuz: 85999990001", Client.companion.getInstance().preferences);
        assertEquals(1, Order.Companion.getInstance().getCustomBag().getId());
        assertEquals(Integer.valueOf(2), Order.Companion.getInstance().getMissingItemsOptionId());
    }

    @Test
    public void couponAndFriendCreditTotals() {
        OrderFinalizationActivity checkout = CheckoutSteps.checkout(CheckoutSteps.information(CheckoutSteps.cart(CheckoutSteps.pickup(), CheckoutSteps.RICE, 2)));
        // The friend credit is applied on arrival: 43,80 − 10,00 = 33,80 at pickup.
        StandIn.shows(checkout, "Crédito utilizado: - R$ 10,00");
        StandIn.shows(checkout, "Total: R$ 33,80");
        StandIn.steps(checkout, "Crédito de indicação");
        StandIn.shows(checkout, "Seus créditos: R$ 10,00  Máximo por compra: R$ 20,00");
        // Lowering the credit to 5 gives 43,80 − 5,00 = 38,80.
        StandIn.steps(checkout, "Valor do crédito=5", "Aplicar");
        StandIn.shows(checkout, "Crédito utilizado: - R$ 5,00");
        StandIn.shows(checkout, "Total: R$ 38,80");
        StandIn.steps(checkout, "Adicionar cupom", "Código do cupom=carnaval20", "Aplicar");
        StandIn.waitFor(() -> "Este cupom expirou.".equals(ShadowToast.getTextOfLatestToast()));
        // The refused coupon leaves no discount behind, on the screen or in the order.
        StandIn.shows(checkout, "Total: R$ 43,80");
        assertEquals(0.0, Order.Companion.getInstance().getTotalDiscounts(), 0.001);
        StandIn.steps(checkout, "Adicionar cupom", "Código do cupom=bemvindo10", "Aplicar");
        // 10% of 43,80 is 4,38, so the total is 39,42, and the code shows in upper case.
        StandIn.shows(checkout, "10% na sua compra: - R$ 4,38");
        StandIn.shows(checkout, "Total: R$ 39,42");
        StandIn.shows(checkout, "BEMVINDO10");
    }

    @Test
    public void installmentsAndTheCashChangeCheck() {
        OrderFinalizationActivity checkout = CheckoutSteps.checkout(CheckoutSteps.information(CheckoutSteps.cart(CheckoutSteps.delivery(), CheckoutSteps.RICE, 5)));
        // Five rice units with delivery give 109,50 + 7,90 + 2,00 − 10,00 credit = 109,40.
        StandIn.shows(checkout, "Total: R$ 109,40");
        StandIn.steps(checkout, "Pagar na entrega");
        PaymentTypesActivity types = StandIn.top(PaymentTypesActivity.class);
        StandIn.steps(types, "Cartão de crédito");
        // The toast's 90.60 is what brings 109,40 up to 200,00, and it is written with a dot,
        // unlike the screen's amounts.
        assertEquals("Faltam R$ 90.60 para parcelar em 3 vezes.", ShadowToast.getTextOfLatestToast());
        StandIn.steps(types, "2X");
        StandIn.top(OrderFinalizationActivity.class);
        StandIn.shows(checkout, "Cartão de crédito - 2X");
        assertEquals(2, Order.Companion.getInstance().getNumberOfParcels());
        StandIn.steps(checkout, "Alterar");
        types = StandIn.top(PaymentTypesActivity.class);
        StandIn.steps(types, "Dinheiro");
        StandIn.shows(types, "Precisa de troco para quanto?");
        CheckoutSteps.typeInDialog("50");
        StandIn.steps(types, "Confirmar");
        // Change for 50 is refused because it is below the 109,40 total, so Dinheiro is chosen
        // again on the same screen.
        StandIn.waitFor(() -> "O valor informado é menor que o total do pedido.".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.steps(types, "Dinheiro");
        StandIn.shows(types, "Precisa de troco para quanto?");
        CheckoutSteps.typeInDialog("150");
        StandIn.steps(types, "Confirmar");
        StandIn.top(OrderFinalizationActivity.class);
        StandIn.shows(checkout, "Dinheiro - Troco para R$ 150,00");
        assertEquals(150.0, Order.Companion.getInstance().getCash(), 0.001);
    }

    @Test
    public void cashOrderConfirmedAfterA405ThenFinishedToTheCatalogue() {
        OrderFinalizationActivity checkout = CheckoutSteps.checkout(CheckoutSteps.information(CheckoutSteps.cart(CheckoutSteps.delivery(), CheckoutSteps.RICE, 2)));
        StandIn.steps(checkout, "Pagar na entrega");
        // Não preciso picks cash with no change.
        StandIn.steps(StandIn.top(PaymentTypesActivity.class), "Dinheiro", "Não preciso");
        StandIn.top(OrderFinalizationActivity.class);
        // The window closes while the customer is paying.
        Order.Companion.getInstance().setDeliveryTimes("2020-01-02T08:00:00-0300", "2020-01-02T10:00:00-0300");
        StandIn.steps(checkout, "Finalizar pedido");
        StandIn.shows(checkout, "O horário de entrega escolhido não está mais disponível. Escolha outro.");
        StandIn.steps(checkout, "OK");
        ScheduleActivity schedule = StandIn.top(ScheduleActivity.class);
        StandIn.steps(schedule, "OK");
        CheckoutSteps.tomorrowsFirstWindow(schedule);
        StandIn.steps(schedule, "Continuar");
        StandIn.steps(StandIn.top(InformationActivity.class), "Continuar");
        StandIn.steps(CheckoutSteps.loaded(StandIn.top(OrderFinalizationActivity.class)), "Pagar na entrega");
        StandIn.steps(StandIn.top(PaymentTypesActivity.class), "Dinheiro", "Não preciso");
        StandIn.steps(StandIn.top(OrderFinalizationActivity.class), "Finalizar pedido");
        ConfirmationActivity confirmation = StandIn.top(ConfirmationActivity.class);
        String number = Order.Companion.getInstance().getOrderNumber();
        StandIn.shows(confirmation, "Pedido nº " + number);
        StandIn.shows(confirmation, "Maria Souza, seu pedido foi realizado com sucesso!");
        StandIn.shows(confirmation, "Vasconcelos Meireles");
        // Delivery with two rice units gives 43,80 + 7,90 + 2,00 − 10,00 credit = 43,70, which
        // matches the stored total_price.
        StandIn.shows(confirmation, "R$ 43,70");
        JsonObject order = null;
        for (java.util.Map.Entry<String, JsonElement> stored : backend.state("orders").getAsJsonObject().entrySet()) {
            if (stored.getValue().getAsJsonObject().get("order_number").getAsString().equals(number)) {
                order = stored.getValue().getAsJsonObject();
            }
        }
        // Cash is sent as payment type 1, and the two rice units make a single item row.
        assertEquals(1, order.get("payment_type_id").getAsInt());
        assertEquals(43.7, order.get("total_price").getAsDouble(), 0.001);
        assertEquals(1, order.getAsJsonArray("items").size());
        // Finishing goes back to the catalogue with an empty cart.
        StandIn.steps(confirmation, "Concluir");
        ProductsActivity products = StandIn.top(ProductsActivity.class);
        assertEquals(0, CartManager.Companion.getInstance().getItemCount());
        assertTrue(((TextView) products.findViewById(R.id.cartButton)).getText().toString().contains("0,00"));
    }
}
