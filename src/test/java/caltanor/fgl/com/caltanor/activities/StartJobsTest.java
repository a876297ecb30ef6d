/*
 * Checks app start and store selection through the real screens against a fresh local backend for
 * each test. It covers the version check on the splash screen, deep links, push messages, the
 * brand notice and tabs, and the delivery and pickup paths that lead to the catalogue. Tests
 * change backend switches such as the app version, the notice or a shutdown between launches. They
 * then assert which activity was started, what was shown or toasted, and what the app saved in its
 * database or session singletons.
 */
package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.StandIn;
import app.catalog.SessionCache;
import backend.Backend;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.caltanor.singletons.Order;
import host.AppStart;

/** App start and store selection, from the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private Backend backend;

    @Before
    public void startBackend() {
        backend = StandIn.start();
    }

    @After
    public void stopBackend() {
        StandIn.stop(backend);
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is on screen before
        // any step runs.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void splashChecksTheVersion() {
        // With the seeded version there is no update prompt, and the splash moves on to the
        // address screen.
        launch(SplashActivity.class, null);
        StandIn.startedFor(AddressActivity.class);
        // A mandatory announced version makes the update dialog block the app.
        backend.setAppVersion(600, true);
        SplashActivity splash = launch(SplashActivity.class, null);
        StandIn.shows(splash, "Há uma nova versão do Vasconcelos disponível.");
        StandIn.steps(splash, "Depois");
        // The mandatory dialog cannot be dismissed by cancelling.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        Intent restart = StandIn.startedFor(SplashActivity.class);
        // Choosing "Depois" on a mandatory update restarts the splash, and the restarted splash
        // finishes at once.
        assertTrue(launch(SplashActivity.class, restart).isFinishing());
        backend.setAppVersion(600, false);
        // The same version with mandatory false lets "Depois" continue to the address screen.
        StandIn.steps(launch(SplashActivity.class, null), "Depois");
        StandIn.startedFor(AddressActivity.class);
        // With the server down, the splash still continues to the address screen and reports the
        // connection problem in a toast.
        backend.shutdown();
        launch(SplashActivity.class, null);
        StandIn.startedFor(AddressActivity.class);
        assertEquals("Problemas com a conexão de internet. Verifique a sua conexão.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkGoesBackThroughSplash() {
        launch(HelpActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/loja?name=Vasconcelos%20Aldeota")));
        // The link screen sends the app back through the splash. Launching the splash with that
        // intent makes it greet the named store.
        launch(SplashActivity.class, StandIn.startedFor(SplashActivity.class));
        assertEquals("Bem-vindo ao Vasconcelos Aldeota! Informe o seu CEP para começar.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushesReceivedAndOpened() throws Exception {
        // A push user id is already saved once the app has started.
        assertFalse(CaltanorApplication.getDatabase().getString("PUSH_USER_ID_KEY").isEmpty());
        AddressActivity address = launch(AddressActivity.class, null);
        AppStart.push("{\"type\": \"promo\", \"body\": \"Sua mensagem\"}");
        StandIn.shows(address, "Sua mensagem");
        StandIn.steps(address, "OK");
        AppStart.push("{\"type\": \"chat_message\", \"chat_id\": 7}");
        StandIn.steps(address, "Ir para o chat");
        assertEquals(7, StandIn.startedFor(ChatActivity.class).getIntExtra("chat_id", 0));
        String order = "{\"market_id\": \"201\", \"order_number\": \"1001\", \"opened\": true}";
        // An order push is first sent with no rating pending and leads to the address screen. The
        // same push sent after the pending flag is set opens the rating screen with from_push and
        // stores the push's market id.
        AppStart.push(order);
        StandIn.startedFor(AddressActivity.class);
        CaltanorApplication.getDatabase().putBoolean("AVALIACAO_PENDENTE_KEY", true);
        AppStart.push(order);
        assertTrue(StandIn.startedFor(AvaliacaoActivity.class).getBooleanExtra("from_push", false));
        assertEquals("201", CaltanorApplication.getDatabase().getString("MARKET_PEDIDO_ID_KEY_PUSH"));
    }

    @Test
    public void brandNoticeAndTabs() {
        // A null market id makes this notice the brand's own; false keeps the app open after it.
        backend.setNotice(null, "Aviso da marca", false);
        AddressActivity address = launch(AddressActivity.class, null);
        StandIn.shows(address, "Aviso da marca");
        StandIn.steps(address, "OK");
        // The notice and the brand are answered in either order.
        StandIn.waitFor(() -> address.cepWatcher != null);
        assertEquals("[00000]-[000]", address.cepWatcher.getFormat());
        assertTrue(CaltanorApplication.getDatabase().getString("CURRENT_BRAND_V7").contains("Vasconcelos Supermercados"));
        assertTrue(AppStart.screen(address).contains("Retirar na loja"));
        StandIn.steps(address, "Clube Vasconcelos");
        StandIn.startedFor(LoginCRMActivity.class);
        // After the login flag is set, a newly launched address screen opens the club offers
        // instead of the login.
        CaltanorApplication.getDatabase().putBoolean("IS_CRM_LOGGED", true);
        StandIn.steps(launch(AddressActivity.class, null), "Clube Vasconcelos");
        StandIn.startedFor(ClubOffersActivity.class);
        StandIn.steps(launch(AddressActivity.class, null), "Encartes");
        StandIn.startedFor(FlipbooksActivity.class);
    }

    @Test
    public void deliveryFromPostalCodeToCatalogue() {
        AddressActivity address = launch(AddressActivity.class, null);
        StandIn.steps(address, "CEP=99999999", "Receber em casa");
        // The refusal arrives after the step returns, so the toast is polled for rather than read
        // at once.
        StandIn.waitFor(() -> "Ainda não atendemos o seu CEP.".equals(ShadowToast.getTextOfLatestToast()));
        // A served postal code leads through neighborhood and delivery choices to the fee dialog.
        StandIn.steps(address, "CEP=60000000", "Receber em casa", "Varjota", "Meireles", "Entrega agendada", "Rua=Rua das Flores",
                "Número=12", "Confirmar");
        StandIn.shows(address, "Sua Taxa de entrega foi calculada em R$ 7,90.");
        StandIn.steps(address, "OK");
        StandIn.startedFor(ProductsActivity.class);
        // The chosen neighborhood fixes the market, the neighborhood id and the delivery fee kept
        // for the order.
        assertEquals("202", SessionCache.getCachedMarket().getId());
        assertEquals(3, ClientAddresss.Companion.getInstance().getNeighborhoodId());
        assertEquals(7.9, Order.Companion.getInstance().getDeliveryMethod().getTax(), 0.001);
    }

    @Test
    public void pickupFromStoreListToCatalogue() {
        // Picking a store and a pickup mode goes straight to the catalogue without a fee dialog.
        StandIn.steps(launch(AddressActivity.class, null), "Retirar na loja", "Drive Messejana", "Drive-thru com armário");
        StandIn.startedFor(ProductsActivity.class);
        assertEquals("203", SessionCache.getCachedMarket().getId());
        assertEquals(5, Order.Companion.getInstance().getDeliveryMethod().getId());
    }
}
