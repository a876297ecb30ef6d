package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.StandIn;
import app.api.callbacks.PhoneSession;
import app.cart.CartManager;
import backend.Backend;
import caltanor.fgl.com.vasconcelos.R;
import host.AppStart;

/**
 * Shopping lists from the real screens against the backend stand-in and its returning customer at Vasconcelos
 * Aldeota: her list 451 "Compras do mês" (rice 1, beans 2, milk 6; a reminder on Fridays at 09:00) and 452 "Churrasco de
 * domingo", shared with her by 85999990002. The screen is tall enough to lay out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ListsJobsTest {
    /**
     * Set before each test and released after it, so no stored list carries over from one test to
     * the next.
     */
    private Backend backend;

    @Before
    public void startBackend() {
        backend = StandIn.start();
    }

    @After
    public void stopBackend() {
        StandIn.stop(backend);
    }

    /** The signed-in customer's lists: pickup at the store, the catalogue's drawer, "Mais", "Listas de compras". */
    private static ProductListActivity lists() {
        // The phone is stored before any screen opens, because the lists menu loads the lists of
        // the signed-in customer.
        PhoneSession.saveLoggedPhone(true, "85999990001");
        // Choosing pickup, then the store, then its pickup point is the path that lands on the
        // catalogue; StandIn.steps taps each label in turn.
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Retirar na loja", "Vasconcelos Aldeota", "Drive-thru Aldeota");
        ProductsActivity products = StandIn.top(ProductsActivity.class);
        StandIn.shows(products, "Destaques");
        AppStart.tap(products, "Abrir menu");
        // Lets a second pass on the device clock before the next tap, since taps that come too
        // close together can be dropped by the app's tap guard.
        StandIn.aSecondLater();
        StandIn.steps(products, "Mais");
        StandIn.steps(StandIn.top(MenuGeralActivity.class), "Listas de compras");
        ProductListActivity lists = StandIn.top(ProductListActivity.class);
        // Waiting for the second list's name means the whole list has loaded before callers look
        // at it.
        StandIn.shows(lists, "Churrasco de domingo");
        return lists;
    }

    /** The list's screen from its row, once its items are loaded. */
    private static ProductListDetailActivity list(String name, String firstItem) {
        // Each call runs lists() again, so the whole sign-in and navigation repeats every time a
        // list is opened.
        StandIn.steps(lists(), name);
        ProductListDetailActivity list = StandIn.top(ProductListDetailActivity.class);
        // The first item's name is the signal that the items request has finished; without it,
        // taps could land on an empty screen.
        StandIn.shows(list, firstItem);
        return list;
    }

    private JsonObject stored(int listId) {
        // The lists are stored as one object keyed by the id as a string, so 451 is looked up as
        // "451"; an id that is not there gives null.
        return backend.state("lists").getAsJsonObject().getAsJsonObject(String.valueOf(listId));
    }

    private static void toastShows(String text) {
        // Polls until the most recent toast reads exactly this text, so each toast must be checked
        // before the next one replaces it.
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myListsAndDeletingOne() {
        ProductListActivity lists = lists();
        StandIn.shows(lists, "Compras do mês");
        // A long press on a row asks the same as its delete button.
        ((RecyclerView) lists.findViewById(R.id.productListsRecyclerView)).getChildAt(0).performLongClick();
        // The long press must open the same confirmation as the delete button, naming the list
        // that was pressed.
        StandIn.shows(lists, "Deseja excluir a lista \"Compras do mês\"?");
        StandIn.steps(lists, "Não");
        // tapInRow finds the row that shows the text and taps the view with that id inside it.
        StandIn.tapInRow(lists, "Churrasco de domingo", "deleteButton");
        StandIn.shows(lists, "Deseja excluir a lista \"Churrasco de domingo\"?");
        StandIn.steps(lists, "Sim");
        // Deletion completes asynchronously, so the test waits for the row to leave the screen
        // before reading the stored state.
        StandIn.waitFor(() -> !AppStart.screen(lists).contains("Churrasco de domingo"));
        assertEquals("[]", stored(452).get("members").toString());
        StandIn.shows(lists, "Compras do mês");
    }

    @Test
    public void plusAndMinusAreSavedOnLeaving() {
        ProductListDetailActivity list = list("Compras do mês", "Arroz Branco Tipo 1 5kg");
        // The detail also shows when the list was last updated.
        StandIn.shows(list, "Atualizado em: 01/12/2026 às 10:00");
        // Rice goes from 1 to 2; beans then go from 2 to 1 to 0, and at zero the beans row leaves
        // the screen.
        StandIn.tapInRow(list, "Arroz Branco Tipo 1 5kg", "addButton");
        StandIn.tapInRow(list, "Feijão Carioca 1kg", "removeButton");
        StandIn.tapInRow(list, "Feijão Carioca 1kg", "removeButton");
        StandIn.waitFor(() -> !AppStart.screen(list).contains("Feijão"));
        // Right after the taps the stored rice amount is still 1, because changes stay on the
        // screen until it is left.
        assertEquals(1, stored(451).getAsJsonObject("items").getAsJsonObject("1001").get("amount").getAsInt());
        // Leaving the screen is what sends the new amounts.
        StandIn.steps(list, "Voltar");
        StandIn.top(ProductListActivity.class);
        // The save lands after the lists screen is back on top, so the test polls until the rice
        // reaches 2.
        StandIn.waitFor(() -> stored(451).getAsJsonObject("items").getAsJsonObject("1001").get("amount").getAsInt() == 2);
        JsonObject items = stored(451).getAsJsonObject("items");
        // An amount of zero removes the item from the stored list rather than storing 0.
        assertFalse(items.has("1003"));
        // Milk, which was not touched, keeps its 6.
        assertEquals(6, items.getAsJsonObject("1008").get("amount").getAsInt());
    }

    @Test
    public void wholeListToTheCart() {
        ProductListDetailActivity list = list("Compras do mês", "Arroz Branco Tipo 1 5kg");
        // One button copies every item of the list into the cart and opens the cart screen.
        StandIn.steps(list, "Adicionar ao carrinho");
        StandIn.top(CartActivity.class);
        toastShows("Seu carrinho está pronto, vamos às compras!");
        CartManager cart = CartManager.getInstance();
        // Cart entries are keyed by item id, and their second value is the amount, matching the
        // list's 1, 2 and 6.
        assertEquals(1, (int) cart.cartItems.get(1001).getSecond());
        assertEquals(2, (int) cart.cartItems.get(1003).getSecond());
        assertEquals(6, (int) cart.cartItems.get(1008).getSecond());
    }

    @Test
    public void shareInvitesAFoundCustomerOrSharesTheAppWithAnUnknownNumber() {
        ProductListDetailActivity list = list("Compras do mês", "Arroz Branco Tipo 1 5kg");
        // A "Label=value" step types into the field with that label, and "#button1" taps the
        // dialog's positive button by id. The number typed belongs to a known customer, so an
        // invite is offered by name.
        StandIn.steps(list, "Opções", "Compartilhar lista", "DDD=85", "00000-0000=999990002", "#button1");
        StandIn.shows(list, "Deseja convidar João Lima para esta lista?");
        StandIn.steps(list, "Sim");
        toastShows("Convite enviado!");
        // Accepting the invite adds that number to the members of list 451.
        assertEquals("[\"85999990002\"]", stored(451).get("members").toString());

        StandIn.steps(list, "Opções", "Compartilhar lista", "DDD=85", "00000-0000=988887777", "#button1");
        StandIn.shows(list, "Usuário não encontrado");
        // Accepting the prompt opens the system chooser around a send intent that recommends the
        // app; no one is invited.
        StandIn.steps(list, "Sim");
        Intent chooser = StandIn.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Faça suas compras no Vasconcelos Aldeota pelo aplicativo Vasconcelos! Procure por app.example.market na loja de aplicativos.",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The members are unchanged by the second attempt.
        assertEquals("[\"85999990002\"]", stored(451).get("members").toString());
    }

    @Test
    public void renameSeeMembersAndLeaveASharedList() {
        // For a shared list, the first row waited on is the line naming who last changed it.
        ProductListDetailActivity list = list("Churrasco de domingo", "Alterado por: João Lima");
        // "#editDialog=..." types into the rename dialog's field by id before confirming.
        StandIn.steps(list, "Opções", "Renomear lista", "#editDialog=Churrasco da firma", "Confirmar");
        toastShows("Sua lista foi renomeada com sucesso!");
        StandIn.shows(list, "Churrasco da firma");
        // The new name is stored, not just shown.
        assertEquals("Churrasco da firma", stored(452).get("name").getAsString());

        StandIn.steps(list, "Opções", "Ver participantes");
        StandIn.shows(list, "Lista compartilhada com");
        StandIn.shows(list, "João Lima");
        StandIn.shows(list, "Maria Souza");
        // The participants dialog must be closed with OK before the options menu can be used
        // again.
        StandIn.steps(list, "OK", "Opções", "Sair da lista compartilhada");
        StandIn.shows(list, "Você saiu desta lista compartilhada.");
        // Leaving the shared list empties its stored members.
        assertEquals("[]", stored(452).get("members").toString());
        StandIn.steps(list, "OK");
        // After the final OK the detail screen closes itself.
        StandIn.waitFor(list::isFinishing);
    }

    @Test
    public void reminderLoadedAndSaved() {
        ProductListDetailActivity list = list("Compras do mês", "Arroz Branco Tipo 1 5kg");
        StandIn.steps(list, "Opções", "Configurar lembrete");
        ProductListReminderConfigActivity reminder = StandIn.top(ProductListReminderConfigActivity.class);
        // The stored weekday and time are shown as a sentence.
        StandIn.shows(reminder, "Você será lembrado toda semana, sexta-feira, às 09:00.");
        // A tap on a radio button checks it (the host's tap looks for a click listener, which radio buttons have none of).
        reminder.findViewById(R.id.periodModeRadioButton).performClick();
        // Period mode with the biweekly choice changes the sentence to a 15-day interval while
        // keeping 09:00.
        reminder.findViewById(R.id.biweekly).performClick();
        StandIn.shows(reminder, "Você será lembrado a cada 15 dia(s), às 09:00.");
        StandIn.steps(reminder, "Salvar lembrete");
        StandIn.waitFor(reminder::isFinishing);
        toastShows("Lembrete salvo com sucesso!");
        // In period mode the weekday is saved as null, the interval as 15, and the send time is
        // kept.
        assertEquals("{\"weekday\":null,\"time_interval\":15,\"send_time\":\"09:00\"}", stored(451).get("reminder").toString());
        // Saving closes only the reminder screen, so the same detail instance, not a new one, is
        // on top again.
        assertTrue(StandIn.top(ProductListDetailActivity.class) == list);
    }
}
