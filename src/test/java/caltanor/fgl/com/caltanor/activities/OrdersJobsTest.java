package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.StandIn;
import app.api.callbacks.PhoneSession;
import app.cart.CartManager;
import app.checkout.notice.OperatingTimesDialog;
import backend.Backend;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.vasconcelos.R;
import host.AppStart;

/**
 * Orders from the real screens against the backend stand-in and its returning customer: orders 90401 (pending),
 * 90402 (delivered, to rate) and 90403 (pickup with a locker code). The screen is tall enough to lay out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OrdersJobsTest {
    private static final String PHONE = "85999990001";
    private Backend backend;

    @Before
    public void startBackend() {
        backend = StandIn.start();
    }

    @After
    public void stopBackend() {
        StandIn.stop(backend);
    }

    /** The main menu as the store selection's Menu tab opens it, once the brand is loaded. */
    private static MainMenuActivity mainMenu() {
        AddressActivity address = StandIn.open(AddressActivity.class, null);
        // Waits until the brand is saved in the app's database, so the main menu is not opened
        // before the app has its brand.
        StandIn.waitFor(() -> !CaltanorApplication.getDatabase().getString("CURRENT_BRAND_V7").isEmpty());
        StandIn.steps(address, "Menu");
        return StandIn.top(MainMenuActivity.class);
    }

    /** The orders list of the signed-in customer, through the main menu. */
    private static OrdersActivity orders() {
        // Storing the phone as logged in lets "Meus pedidos" open the list without asking for a
        // phone.
        PhoneSession.saveLoggedPhone(true, PHONE);
        StandIn.steps(mainMenu(), "Meus pedidos");
        OrdersActivity orders = StandIn.top(OrdersActivity.class);
        // The row of order 90401 appearing is the sign that the list has loaded.
        StandIn.shows(orders, "Pedido Nº 90401");
        return orders;
    }

    /** The order's detail from its row, once its items are loaded (the edit button waits for them). */
    private static OrderDescriptionDetailActivity detail(String number) {
        StandIn.steps(orders(), "Pedido Nº " + number);
        OrderDescriptionDetailActivity detail = StandIn.top(OrderDescriptionDetailActivity.class);
        // The edit button is enabled only once the items have loaded, so its state is what the
        // test waits on.
        StandIn.waitFor(() -> detail.findViewById(R.id.editOrderButton).isEnabled());
        return detail;
    }

    private JsonObject stored(String collection, String id) {
        return backend.state(collection).getAsJsonObject().getAsJsonObject(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void toastShows(String text) {
        // Polls until the latest toast matches, so a toast must be checked before the next one
        // replaces it.
        StandIn.waitFor(() -> text.equals(toast()));
    }

    @Test
    public void ordersListAfterPhoneLoginWithRateAndChat() {
        // Without a stored session, "Meus pedidos" asks for the phone and opens the list once it
        // is saved.
        StandIn.steps(mainMenu(), "Meus pedidos", "Telefone=" + PHONE, "Salvar");
        OrdersActivity orders = StandIn.top(OrdersActivity.class);
        StandIn.shows(orders, "Pedido Nº 90401");
        String screen = AppStart.screen(orders);
        // AppStart.screen renders the view tree as indented "Class: text" lines, so each row's
        // texts are checked together and in order.
        assertTrue(screen, screen.contains("Pedido Nº 90403\n   AppCompatTextView: Retirada em loja\n   AppCompatTextView: R$ 18,98\n"
                + "   AppCompatTextView: Saiu para entrega\n   AppCompatButton: Chat"));
        assertTrue(screen, screen.contains("Pedido Nº 90402\n   AppCompatTextView: Rua Barbosa de Freitas, 150 - Apto 301\n"
                + "   AppCompatTextView: R$ 30,78\n   AppCompatTextView: Entregue\n   AppCompatButton: Avaliar"));
        // The date column, day then month abbreviation, comes just before order 90401's title.
        assertTrue(screen, screen.contains("15\n   AppCompatTextView: JAN\n   AppCompatTextView: Pedido Nº 90401"));
        // With limit -1, split keeps trailing empty parts, so the part count minus one is the
        // number of occurrences; exactly one rate button appears, on the delivered order.
        assertEquals(1, screen.split("Avaliar", -1).length - 1);

        StandIn.steps(orders, "Avaliar");
        // startedFor returns the intent that started the rating screen, whose extras carry the
        // order number and store id 201.
        Intent rate = StandIn.startedFor(AvaliacaoActivity.class);
        assertTrue(rate.getBooleanExtra("from_pedidos", false));
        assertEquals("90402", rate.getStringExtra("orderNumber"));
        assertEquals("201", rate.getStringExtra("marketId"));
        // The chat button of the pickup order opens a chat for that order.
        StandIn.tapInRow(orders, "Pedido Nº 90403", "chatButton");
        Intent chat = StandIn.startedFor(ChatActivity.class);
        assertEquals("90403", chat.getStringExtra("order_number"));
        assertEquals(403, stored("chats", String.valueOf(chat.getIntExtra("chat_id", 0))).get("order_id").getAsInt());
    }

    @Test
    public void orderDetailWithItsItems() {
        OrderDescriptionDetailActivity detail = detail("90401");
        // Every line of the pending order's detail is shown, with the totals adding up: R$ 35,88 +
        // R$ 6,90 = R$ 42,78.
        for (String line : new String[]{"Pedido Nº 90401", "Vasconcelos Aldeota", "Aguardando confirmação",
                "Endereço: Rua Barbosa de Freitas, 150 - Apto 301", "Horário: 15/01/2030 10:00 às 12:00", "Pagamento na entrega - Dinheiro",
                "Subtotal: R$ 35,88", "Taxa de entrega: R$ 6,90", "Total: R$ 42,78", "Arroz Branco Tipo 1 5kg", "Leite Integral 1L"}) {
            StandIn.shows(detail, line);
        }
        // A pending delivery offers the options menu but no locker button.
        assertTrue(detail.findViewById(R.id.popupMenuButton).isShown());
        assertFalse(detail.findViewById(R.id.openLockerButtton).isShown());
    }

    @Test
    public void cancelAsksForAReasonThenCancelsTheStoredOrder() {
        OrderDescriptionDetailActivity detail = detail("90401");
        // Confirming the cancellation with an empty reason only shows a toast.
        StandIn.steps(detail, "#popupMenuButton", "Alterar ou cancelar pedido", "Cancelar pedido", "Confirmar");
        toastShows("Preencha o campo antes de confirmar.");
        // The stored order stays pending after the refused attempt.
        assertEquals("pending", stored("orders", "401").get("status").getAsString());
        // "#editDialog=..." types the reason into the dialog's field.
        StandIn.steps(detail, "#popupMenuButton", "Alterar ou cancelar pedido", "Cancelar pedido", "#editDialog=Comprei em outra loja", "Confirmar");
        StandIn.shows(detail, "Seu pedido de cancelamento foi enviado ao mercado.");
        // Both the new status and the reason are stored.
        assertEquals("canceled", stored("orders", "401").get("status").getAsString());
        assertEquals("Comprei em outra loja", stored("orders", "401").get("cancellation_reason").getAsString());
    }

    @Test
    public void newDeliveryWindowIsHighlightedSentAndShown() {
        OrderDescriptionDetailActivity detail = detail("90401");
        StandIn.steps(detail, "#popupMenuButton", "Alterar ou cancelar pedido", "Alterar horário");
        StandIn.shows(detail, "Escolha o horário");
        // The hours dialog is picked out by its class from all the dialogs shown so far.
        Dialog hours = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof OperatingTimesDialog).findFirst().get();
        // The slots load asynchronously, so the test waits until at least one "10:00 às 12:00"
        // slot is in the view tree.
        StandIn.waitFor(() -> !slots(hours.getWindow().getDecorView(), "10:00 às 12:00").isEmpty());
        // Nothing is selected yet, so the confirm button starts out disabled.
        assertFalse(hours.findViewById(R.id.changeHourButton).isEnabled());
        // The day after tomorrow's slots are all open; its 10:00 slot is the last one showing that time.
        List<TextView> slots = slots(hours.getWindow().getDecorView(), "10:00 às 12:00");
        // The text sits inside a card, and the card is what takes the click.
        CardView slot = (CardView) slots.get(slots.size() - 1).getParent();
        slot.performClick();
        // Selecting a slot enables the confirm button.
        StandIn.waitFor(() -> hours.findViewById(R.id.changeHourButton).isEnabled());
        // The views are searched again after the selection, and the last match is the one checked.
        List<TextView> rebound = slots(hours.getWindow().getDecorView(), "10:00 às 12:00");
        int appColor = ContextCompat.getColor(detail, R.color.app_color);
        // The chosen slot is drawn with the app color as its card background and with white text.
        assertEquals(appColor, ((CardView) rebound.get(rebound.size() - 1).getParent()).getCardBackgroundColor().getDefaultColor());
        assertEquals(ContextCompat.getColor(detail, R.color.white), rebound.get(rebound.size() - 1).getCurrentTextColor());

        // Confirms the change by tapping the button found by its id.
        StandIn.steps(detail, "#changeHourButton");
        toastShows("Pedido alterado com sucesso");
        // The new start is stored as an ISO date-time at 10:00.
        String start = stored("orders", "401").get("deliver_start_time").getAsString();
        assertTrue(start, start.contains("T10:00:00"));
        // Reorders the stored date into the screen's format; for example, "2030-01-17T10:00:00"
        // gives 17/01/2030 from characters 8–9, 5–6 and 0–3.
        String day = start.substring(8, 10) + "/" + start.substring(5, 7) + "/" + start.substring(0, 4);
        // The detail then shows the new window.
        StandIn.shows(detail, "Horário: " + day + " 10:00 às 12:00");
    }

    /** The visible slot texts of the hours dialog that read so, in the grid's order. */
    private static List<TextView> slots(View view, String text) {
        // Walks the tree depth-first, parent before children, so matches come in the order the
        // views are nested.
        List<TextView> found = new ArrayList<>();
        // A view matches only if it is a TextView whose whole text equals the given text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            found.add((TextView) view);
        }
        // The loop condition also checks for a ViewGroup, so a leaf view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(slots(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    @Test
    public void editOrderThroughSearchAndANewPriceThenRefusedItems() {
        // The rice was ordered at R$ 24,90; the catalogue's offer now sells it at R$ 21,90.
        OrderDescriptionDetailActivity detail = detail("90401");
        // "Editar pedido" opens the editing checkout, loaded with the order's items.
        StandIn.steps(detail, "Editar pedido");
        OrderEditingCheckoutActivity editing = StandIn.top(OrderEditingCheckoutActivity.class);
        StandIn.shows(editing, "Arroz Branco Tipo 1 5kg");
        // A touch on the search field opens the search (the device is in touch mode: no loop through the focus).
        StandIn.steps(editing, "#titleEditText");
        // Only checks that the search screen was started; the test goes on using the editing
        // screen.
        StandIn.startedFor(ProductsSearchActivity.class);

        // Adding a rice meets the offer's new price, so the app asks before going on.
        StandIn.tapInRow(editing, "Arroz Branco Tipo 1 5kg", "addButton");
        StandIn.shows(editing, "O preço deste produto mudou para R$ 21,90. Deseja continuar?");
        StandIn.steps(editing, "Continuar");
        // The shared CartManager cart holds the edited amounts, and the test waits until rice
        // reaches 2.
        StandIn.waitFor(() -> CartManager.getInstance().cartItems.get(1001).getSecond() == 2);
        StandIn.steps(editing, "Concluir edição");
        StandIn.shows(editing, "Seu pedido foi editado com sucesso!");
        StandIn.steps(editing, "OK");
        JsonObject rice = item(stored("orders", "401"), 1001);
        assertEquals(2, rice.get("amount").getAsInt());
        // Both units are priced at the new offer, 2 × 21,90 = 43,80, not at the 24,90 of the
        // order.
        assertEquals(43.8, rice.get("total_price").getAsDouble(), 0.001);
        detail = StandIn.top(OrderDescriptionDetailActivity.class);
        // The next edit waits until the finished one has cleared CartManager.editingOrder.
        StandIn.waitFor(() -> CartManager.editingOrder == null);

        StandIn.steps(detail, "Editar pedido");
        editing = StandIn.top(OrderEditingCheckoutActivity.class);
        StandIn.shows(editing, "Leite Integral 1L");
        // With milk's stock at zero, one more unit is refused when the edit is finished.
        backend.setStock(1008, 0);
        StandIn.tapInRow(editing, "Leite Integral 1L", "addButton");
        StandIn.steps(editing, "Concluir edição");
        // The refusal names the quantity that cannot be added and the product.
        StandIn.shows(editing, "Não há estoque para mais 1 unidade(s) de Leite Integral 1L.");
        // The stored milk amount stays at 2.
        assertEquals(2, item(stored("orders", "401"), 1008).get("amount").getAsInt());
    }

    private static JsonObject item(JsonObject order, int itemId) {
        // Stored items form an array, so the item is found by scanning for its item_id.
        for (JsonElement item : order.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("item_id").getAsInt() == itemId) {
                return item.getAsJsonObject();
            }
        }
        // An item that is not found fails the test, with the whole order in the message.
        throw new AssertionError("no item " + itemId + " in " + order);
    }

    @Test
    public void chatShowsTheSocketsMessagesSendsAndClosesWhenTheSocketGoes() {
        // Opens the chat from the pending order's row.
        StandIn.tapInRow(orders(), "Pedido Nº 90401", "chatButton");
        ChatActivity chat = StandIn.top(ChatActivity.class);
        StandIn.shows(chat, "Olá! Estamos acompanhando o seu pedido. Como podemos ajudar?");
        int chatId = chat.getChatId();
        // The app marks the chat as read by the customer, and the test waits for that before
        // pushing a message.
        StandIn.waitFor(() -> stored("chats", String.valueOf(chatId)).has("read_by_customer_at"));
        // A message from the store is pushed over the socket and must appear without any refresh.
        backend.marketMessage(chatId, "Seu pedido já está em separação.");
        StandIn.shows(chat, "Seu pedido já está em separação.");

        StandIn.steps(chat, "Digite sua mensagem=Pode trocar o leite por desnatado?", "Enviar");
        // A sent message is shown with a line break after its text.
        StandIn.shows(chat, "Pode trocar o leite por desnatado?\n");
        // Sending clears the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.messageEditText)).getText().toString());
        assertTrue(stored("chats", String.valueOf(chatId)).toString().contains("\"text\":\"Pode trocar o leite por desnatado?\""));

        backend.shutdown();
        StandIn.waitFor(chat::isFinishing);
        toastShows("Não foi possível conectar ao chat. Tente novamente.");
    }

    @Test
    public void ratingNeedsEveryStarBarIsSentOrRefused() {
        StandIn.steps(orders(), "Avaliar");
        AvaliacaoActivity rating = StandIn.top(AvaliacaoActivity.class);
        // The rating screen's guard takes a tap only a second after the last one (or the start).
        StandIn.aSecondLater();
        // With no stars set, the rating is refused with a toast.
        StandIn.steps(rating, "Avaliar");
        toastShows("Por favor, avalie todas as categories.");
        // The star values are set on each bar by id, and the comment field is filled by its label.
        StandIn.steps(rating, "#punctualityRatingBar=5", "#qualityRatingBar=4", "#varietyRatingBar=3", "Deixe um comentário=Chegou tudo certo");

        backend.setOrderStatus("90402", "delivering");
        StandIn.aSecondLater();
        StandIn.steps(rating, "Avaliar");
        toastShows("Não foi possível enviar sua avaliação. Tente novamente.");
        assertFalse(rating.isFinishing());

        // Once the order is done, sending succeeds and the screen closes.
        backend.setOrderStatus("90402", "done");
        StandIn.aSecondLater();
        StandIn.steps(rating, "Avaliar");
        StandIn.waitFor(rating::isFinishing);
        toastShows("Obrigado pela sua opinião!");
        // The order is stored as rated.
        assertTrue(stored("orders", "402").get("rated").getAsBoolean());
        // The last stored rating is the one just sent.
        JsonObject sent = backend.state("ratings").getAsJsonArray().get(backend.state("ratings").getAsJsonArray().size() - 1).getAsJsonObject();
        // The sent body holds the order number, the comment, the three star values and the store
        // id, in this order.
        assertEquals("{\"order_number\":\"90402\",\"review\":\"Chegou tudo certo\",\"r_delivery_time\":5,\"r_items_quality\":4,"
                + "\"r_items_variety\":3,\"market_id\":\"201\"}", sent.toString());
    }

    @Test
    public void pendingRatingCheckFromTheGeneralMenu() {
        // Reaches the general menu by choosing store pickup, as a new user would.
        AddressActivity address = StandIn.open(AddressActivity.class, null);
        StandIn.steps(address, "Retirar na loja", "Vasconcelos Aldeota", "Drive-thru Aldeota");
        ProductsActivity products = StandIn.top(ProductsActivity.class);
        StandIn.shows(products, "Destaques");
        AppStart.tap(products, "Abrir menu");
        StandIn.aSecondLater();
        StandIn.steps(products, "Mais");
        MenuGeralActivity menu = StandIn.top(MenuGeralActivity.class);
        StandIn.steps(menu, "Avaliar pedido");
        // With nothing recorded on the device, there is no rating to ask for.
        toastShows("Não há avaliações pendentes.");

        // What the confirmation screen keeps of the last order placed on this device.
        CaltanorApplication.getDatabase().putBoolean("AVALIACAO_PENDENTE_KEY", true);
        // Together with the pending flag, these keys name the store of the last order and that
        // order's id, both directly and under a key built from the store id; with them the menu
        // opens the rating for 90402.
        CaltanorApplication.getDatabase().putString("MERCADO_ULTIMO_PEDIDO_KEY", "201");
        CaltanorApplication.getDatabase().putString("ULTIMO_PEDIDO_ID_KEY", "90402");
        CaltanorApplication.getDatabase().putString("PEDIDO_ID_DB201", "90402");
        StandIn.steps(menu, "Avaliar pedido");
        AvaliacaoActivity rating = StandIn.top(AvaliacaoActivity.class);
        // The rating screen names the order read from those keys.
        StandIn.shows(rating, "SEU PEDIDO:  90402  FOI ENTREGUE!");
        // The screen is started with the from_infos flag set.
        assertTrue(rating.getIntent().getBooleanExtra("from_infos", false));
    }

    @Test
    public void lockerCodeDialogWithItsQrCode() {
        OrderDescriptionDetailActivity detail = detail("90403");
        // A pickup order shows the locker's location as its address.
        StandIn.shows(detail, "Endereço: Armário 3, entrada lateral da loja");
        StandIn.steps(detail, "Abrir armário");
        StandIn.shows(detail, "Código para abrir o armário");
        // The dialog shows the locker code as text.
        StandIn.shows(detail, "LKR-90403");
        Dialog locker = ShadowDialog.getLatestDialog();
        // The QR image is filled in asynchronously.
        StandIn.waitFor(() -> ((ImageView) locker.findViewById(R.id.qrcodeImageView)).getDrawable() != null);
        // The image comes from a request to a public chart service whose chl parameter is the
        // locker code.
        StandIn.waitFor(() -> backend.calls().stream().anyMatch(c -> c.toString().startsWith("GET /chart.googleapis.com/chart?")
                && c.url.queryParameter("chl").equals("LKR-90403")));
    }
}
