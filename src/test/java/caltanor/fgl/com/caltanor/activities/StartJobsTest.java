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

/** App start (S1-S6) and store selection (A1-A4), from the real screens against the backend stand-in. */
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
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the app starts an activity; asserts which one and returns its intent. */
    private static Intent started(Class<?> expected) {
        Intent next = StandIn.started();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void shows(Activity activity, String text) {
        StandIn.waitFor(() -> AppStart.screen(activity).contains(text));
    }

    /** Each step as a user takes it, once the screen shows it ("hint=text" types into a field). */
    private static void steps(Activity activity, String... steps) {
        for (String step : steps) {
            shows(activity, step.split("=")[0]);
            AppStart.tap(activity, step);
        }
    }

    @Test
    public void splashChecksTheVersion() {
        launch(SplashActivity.class, null);
        started(AddressActivity.class);
        backend.setAppVersion(600, true);
        SplashActivity splash = launch(SplashActivity.class, null);
        shows(splash, "Há uma nova versão do Vasconcelos disponível.");
        steps(splash, "Depois");
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        Intent restart = started(SplashActivity.class);
        assertTrue(launch(SplashActivity.class, restart).isFinishing());
        backend.setAppVersion(600, false);
        steps(launch(SplashActivity.class, null), "Depois");
        started(AddressActivity.class);
        backend.shutdown();
        launch(SplashActivity.class, null);
        started(AddressActivity.class);
        assertEquals("Problemas com a conexão de internet. Verifique a sua conexão.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkGoesBackThroughSplash() {
        launch(HelpActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/loja?name=Vasconcelos%20Aldeota")));
        launch(SplashActivity.class, started(SplashActivity.class));
        assertEquals("Bem-vindo ao Vasconcelos Aldeota! Informe o seu CEP para começar.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushesReceivedAndOpened() throws Exception {
        assertFalse(CaltanorApplication.getDatabase().getString("PUSH_USER_ID_KEY").isEmpty());
        AddressActivity address = launch(AddressActivity.class, null);
        AppStart.push("{\"type\": \"promo\", \"body\": \"Sua mensagem\"}");
        shows(address, "Sua mensagem");
        steps(address, "OK");
        AppStart.push("{\"type\": \"chat_message\", \"chat_id\": 7}");
        steps(address, "Ir para o chat");
        assertEquals(7, started(ChatActivity.class).getIntExtra("chat_id", 0));
        String order = "{\"market_id\": \"201\", \"order_number\": \"1001\", \"opened\": true}";
        AppStart.push(order);
        started(AddressActivity.class);
        CaltanorApplication.getDatabase().putBoolean("AVALIACAO_PENDENTE_KEY", true);
        AppStart.push(order);
        assertTrue(started(AvaliacaoActivity.class).getBooleanExtra("from_push", false));
        assertEquals("201", CaltanorApplication.getDatabase().getString("MARKET_PEDIDO_ID_KEY_PUSH"));
    }

    @Test
    public void brandNoticeAndTabs() {
        backend.setNotice(null, "Aviso da marca", false);
        AddressActivity address = launch(AddressActivity.class, null);
        shows(address, "Aviso da marca");
        steps(address, "OK");
        // The notice and the brand are answered in either order.
        StandIn.waitFor(() -> address.cepWatcher != null);
        assertEquals("[00000]-[000]", address.cepWatcher.getFormat());
        assertTrue(CaltanorApplication.getDatabase().getString("CURRENT_BRAND_V7").contains("Vasconcelos Supermercados"));
        assertTrue(AppStart.screen(address).contains("Retirar na loja"));
        steps(address, "Clube Vasconcelos");
        started(LoginCRMActivity.class);
        CaltanorApplication.getDatabase().putBoolean("IS_CRM_LOGGED", true);
        steps(launch(AddressActivity.class, null), "Clube Vasconcelos");
        started(ClubOffersActivity.class);
        steps(launch(AddressActivity.class, null), "Encartes");
        started(FlipbooksActivity.class);
    }

    @Test
    public void deliveryFromPostalCodeToCatalogue() {
        AddressActivity address = launch(AddressActivity.class, null);
        steps(address, "CEP=99999999", "Receber em casa");
        StandIn.waitFor(() -> "Ainda não atendemos o seu CEP.".equals(ShadowToast.getTextOfLatestToast()));
        steps(address, "CEP=60000000", "Receber em casa", "Varjota", "Meireles", "Entrega agendada", "Rua=Rua das Flores",
                "Número=12", "Confirmar");
        shows(address, "Sua Taxa de entrega foi calculada em R$ 7,90.");
        steps(address, "OK");
        started(ProductsActivity.class);
        assertEquals("202", SessionCache.getCachedMarket().getId());
        assertEquals(3, ClientAddresss.Companion.getInstance().getNeighborhoodId());
        assertEquals(7.9, Order.Companion.getInstance().getDeliveryMethod().getTax(), 0.001);
    }

    @Test
    public void pickupFromStoreListToCatalogue() {
        steps(launch(AddressActivity.class, null), "Retirar na loja", "Drive Messejana", "Drive-thru com armário");
        started(ProductsActivity.class);
        assertEquals("203", SessionCache.getCachedMarket().getId());
        assertEquals(5, Order.Companion.getInstance().getDeliveryMethod().getId());
    }
}
