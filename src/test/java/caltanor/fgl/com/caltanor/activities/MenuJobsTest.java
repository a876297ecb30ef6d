package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;


import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.StandIn;
import app.api.callbacks.PhoneSession;
import app.cart.Client;
import backend.Backend;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.MainMenuItem;
import caltanor.fgl.com.vasconcelos.R;

/** Menus, profile and information screens, from the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    private Backend backend;

    @Before
    public void startBackend() {
        backend = StandIn.start();
    }

    @After
    public void stopBackend() {
        // Signs out first so that a Firebase user set by one test does not carry into the next.
        FirebaseAuth.getInstance().signOut();
        StandIn.stop(backend);
    }

    /** Signed in as the phone login leaves it (stored phone, and the client's in memory). */
    private static void signedIn() {
        // Both places are set so that any screen reading either source sees the same signed-in
        // customer.
        PhoneSession.saveLoggedPhone(true, "85999990001");
        Client.companion.getInstance().phoneNumber = "85999990001";
    }

    /** The main menu through the store selection's bottom tab. */
    private static MainMenuActivity mainMenu() {
        // The Menu tab of the store selection opens the main menu without choosing a store.
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Menu");
        return StandIn.top(MainMenuActivity.class);
    }

    /** The general menu through the catalogue's drawer, after a pickup at Vasconcelos Aldeota. */
    private static MenuGeralActivity generalMenu() {
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Retirar na loja", "Vasconcelos Aldeota", "Drive-thru Aldeota");
        ProductsActivity products = StandIn.top(ProductsActivity.class);
        // Waits for the catalogue's cart to load before opening the drawer, so the drawer taps are
        // not made while the screen is still loading.
        StandIn.waitFor(() -> products.cartLoaded);
        StandIn.steps(products, "Abrir menu", "Mais");
        return StandIn.top(MenuGeralActivity.class);
    }

    /** Goes back once the screen shows the text. */
    private static void back(Activity activity, String text) {
        // Checking the text first proves the expected screen was reached before it is left.
        StandIn.shows(activity, text);
        StandIn.steps(activity, "back");
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so each toast is checked before the next one appears.
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mainMenuGreetsFollowsTheBrandAndLogsOutOfTheClub() {
        // With a club company configured but nobody signed in, the menu offers sign-in and shows
        // neither the club entry nor the logout entry.
        backend.setCrmCompany("zoombox");
        MainMenuActivity menu = mainMenu();
        StandIn.shows(menu, "Entrar");
        assertFalse(menu.menuItems.contains(MainMenuItem.CRM) || menu.menuItems.contains(MainMenuItem.LOGOUT));
        StandIn.stop(backend);
        backend = StandIn.start();
        signedIn();
        // Marks the club session as logged in directly in the app's database.
        CaltanorApplication.getDatabase().putBoolean("IS_CRM_LOGGED", true);
        menu = mainMenu();
        StandIn.shows(menu, "Olá, Maria Souza");
        StandIn.steps(menu, "Sair do clube");
        // Confirming the logout clears the club flag and opens the club login screen.
        StandIn.steps(menu, "Sim");
        StandIn.top(LoginCRMActivity.class);
        assertFalse(CaltanorApplication.getDatabase().getBoolean("IS_CRM_LOGGED"));
    }

    @Test
    public void phoneLoginByPromptRefusesTooFewDigits() {
        MainMenuActivity menu = mainMenu();
        // Seven digits are too few for a phone, so the prompt refuses them.
        StandIn.steps(menu, "Meus pedidos", "Telefone=8599999", "Salvar");
        StandIn.shows(menu, "Por favor, digite um telefone válido");
        // OK dismisses the error; the full eleven-digit number is then accepted and the orders
        // list opens.
        StandIn.steps(menu, "OK", "Meus pedidos", "Telefone=85999990001", "Salvar");
        StandIn.shows(StandIn.top(OrdersActivity.class), "Pedido Nº 90403");
        // The accepted phone is stored under TELEFONE1.
        assertEquals("85999990001", CaltanorApplication.getDatabase().getString("TELEFONE1"));
    }

    @Test
    public void phoneLoginBySignIn() {
        // With Firebase as the auth provider, the menu takes the phone from the current Firebase
        // user and does not prompt for it.
        backend.setAuthProvider("firebase");
        // The fake user supplies only an id and a phone in international form.
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser() {
            @Override
            public String getUid() {
                return "uid-2";
            }

            @Override
            public String getPhoneNumber() {
                return "+5585999990002";
            }
        });
        StandIn.steps(mainMenu(), "Meus pedidos");
        StandIn.top(OrdersActivity.class);
        // The stored phone is the user's number without its leading "+55".
        assertEquals("85999990002", CaltanorApplication.getDatabase().getString("TELEFONE1"));
        // The session is also recorded as logged in.
        assertTrue(CaltanorApplication.getDatabase().getBoolean("LOGGED"));
    }

    @Test
    public void profileLoadedLookedUpAndSaved() {
        signedIn();
        // The greeting row opens the profile editor.
        StandIn.steps(mainMenu(), "Olá, Maria Souza");
        EditProfileActivity profile = StandIn.top(EditProfileActivity.class);
        StandIn.shows(profile, "123.456.789-09");
        StandIn.shows(profile, "60150-160");
        // A new postal code is typed and then the number field is tapped; the street shown next
        // comes from looking up that code.
        StandIn.steps(profile, "#postalCodeEditText=60175047", "#numberEditText");
        StandIn.shows(profile, "Rua Frederico Borges");
        // Saving with a new number and a new name leads to the club offers screen.
        StandIn.steps(profile, "Número=22", "Nome completo=Maria Souza Lima", "Salvar");
        StandIn.top(ClubOffersActivity.class);
        // Customers are keyed by phone and club customers by the tax id's digits alone, so
        // 123.456.789-09 is stored as 12345678909.
        JsonObject customer = backend.state("customers").getAsJsonObject().getAsJsonObject("85999990001");
        assertEquals("Maria Souza Lima", customer.get("name").getAsString());
        JsonObject club = backend.state("crm_customers").getAsJsonObject().getAsJsonObject("12345678909");
        // The looked-up street and the typed number are both saved in the club record's address.
        assertEquals("Rua Frederico Borges", club.getAsJsonObject("address").get("street").getAsString());
        assertEquals("22", club.getAsJsonObject("address").get("number").getAsString());
    }

    @Test
    public void brandInfoFromStoresToReviews() {
        StandIn.steps(mainMenu(), "Nossas lojas");
        BrandInfoActivity info = StandIn.top(BrandInfoActivity.class);
        // The first store's payment method and review show by default.
        StandIn.shows(info, "Pagamento na entrega - Vale-alimentação");
        StandIn.shows(info, "Entrega rápida e frutas fresquinhas.");
        ((Spinner) info.findViewById(R.id.marketsSpinner)).setSelection(1);
        StandIn.shows(info, "Loja do Meireles, só entrega.");
        StandIn.shows(info, "Atendimento muito bom no chat.");
        StandIn.shows(info, "Próximos horários: Hoje");
    }

    @Test
    public void storeInfo() {
        StandIn.steps(generalMenu(), "Sobre o supermercado");
        MarketInfoActivity market = StandIn.top(MarketInfoActivity.class);
        // The general menu's store screen lists services, payment methods and reviews.
        StandIn.shows(market, "Entrega em domicílio e retirada no drive-thru");
        StandIn.shows(market, "Pagamento na entrega - Cartão de débito");
        StandIn.shows(market, "Entrega rápida e frutas fresquinhas.");
    }

    @Test
    public void helpAndAboutClubTabs() {
        MainMenuActivity menu = mainMenu();
        StandIn.steps(menu, "Ajuda");
        HelpActivity help = StandIn.top(HelpActivity.class);
        StandIn.shows(help, "Compre no Vasconcelos sem sair de casa.");
        // "Sobre o app" switches the tab, and "Voltar" returns to the main menu.
        StandIn.steps(help, "Sobre o app", "Voltar");
        StandIn.steps(StandIn.top(MainMenuActivity.class), "Sobre o clube");
        StandIn.shows(StandIn.top(AboutCRMActivity.class), "Cadastre seu CPF e ganhe preços exclusivos.");
    }

    @Test
    public void privacyDataRequestMailed() {
        signedIn();
        StandIn.steps(mainMenu(), "Privacidade");
        PrivacyActivity privacy = StandIn.top(PrivacyActivity.class);
        StandIn.steps(privacy, "Solicitar meus dados");
        // The confirmation shows the email masked, keeping only its first two characters.
        StandIn.shows(privacy, "um email será enviado para ma***@mail.example");
        StandIn.steps(privacy, "Confirmar");
        // The request is sent asynchronously, so the test waits until exactly one mail request is
        // stored.
        StandIn.waitFor(() -> backend.state("data_mails").getAsJsonArray().size() == 1);
        // The stored request carries the full email, not the masked one.
        assertEquals("maria@mail.example", backend.state("data_mails").getAsJsonArray().get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void friendCampaignCodeCopied() {
        signedIn();
        StandIn.steps(generalMenu(), "Código de amigo");
        FriendCampaignActivity friend = StandIn.top(FriendCampaignActivity.class);
        StandIn.shows(friend, "O código pode ser usado 5 vezes");
        // Tapping the code copies it and confirms with a toast.
        StandIn.steps(friend, "AMIGO0001");
        toast("Código copiado!");
    }

    @Test
    public void couponsShownAndCopied() {
        StandIn.steps(generalMenu(), "Cupons de desconto");
        PromotionsActivity coupons = StandIn.top(PromotionsActivity.class);
        StandIn.shows(coupons, "10% de desconto, válido até 31/12/2030");
        // A coupon code is copied the same way.
        StandIn.steps(coupons, "BEMVINDO10");
        toast("Cupom copiado!");
    }

    @Test
    public void suggestionTooShortThenSent() {
        StandIn.steps(generalMenu(), "Sugerir um produto");
        SugestaoProdutoActivity suggestion = StandIn.top(SugestaoProdutoActivity.class);
        // A tap within a second of the last one is dropped: the user's pauses pass on the device's clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // "Sal" has three letters, below the minimum of four, so nothing is sent.
        StandIn.steps(suggestion, "Nome do produto=Sal", "Enviar");
        toast("Não é possível fazer uma sugestão com menos de 4 letras");
        // Two more seconds pass so that the second tap is not dropped as well.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        StandIn.steps(suggestion, "Nome do produto=Sal grosso", "Enviar");
        // A valid suggestion returns to the general menu.
        StandIn.top(MenuGeralActivity.class);
        toast("Produto sugerido com sucesso!");
        // The stored message holds the suggested name.
        assertEquals("Sal grosso", backend.state("suggestions").getAsJsonArray().get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void suggestionNotSentKeepsTheScreen() {
        StandIn.steps(generalMenu(), "Sugerir um produto");
        SugestaoProdutoActivity suggestion = StandIn.top(SugestaoProdutoActivity.class);
        backend.shutdown();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        StandIn.steps(suggestion, "Nome do produto=Sal grosso", "Enviar");
        // The failure shows only as a log entry under the task's tag, so the test waits for that
        // entry.
        StandIn.waitFor(() -> !ShadowLog.getLogsForTag("SugestaoTask").isEmpty());
        // On failure the screen stays open, no success toast appears and the typed name is kept.
        assertFalse(suggestion.isFinishing());
        assertFalse(ShadowToast.showedToast("Produto sugerido com sucesso!"));
        assertEquals("Sal grosso", ((EditText) suggestion.findViewById(R.id.edSugestaoProduto)).getText().toString());
    }

    @Test
    public void flipbooksAndViewer() {
        // Flipbooks are reached from the store selection without signing in.
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Encartes");
        FlipbooksActivity flipbooks = StandIn.top(FlipbooksActivity.class);
        StandIn.steps(flipbooks, "Especial churrasco");
        FlipbookVizualizationActivity viewer = StandIn.top(FlipbookVizualizationActivity.class);
        // The chosen flipbook opens with two pages in the viewer's pager.
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) viewer.findViewById(R.id.view_pager_encarte)).getAdapter().getItemCount());
    }

    @Test
    public void generalMenuRoutes() {
        // Signed in so that the orders and lists entries have data to show.
        signedIn();
        MenuGeralActivity menu = generalMenu();
        StandIn.steps(menu, "Avaliar pedido");
        // With no rating pending, the menu shows a toast and stays where it is.
        toast("Não há avaliações pendentes.");
        StandIn.steps(menu, "Meus pedidos");
        // Each entry is checked by a text its screen shows and then left with back, which returns
        // to the general menu.
        back(StandIn.top(OrdersActivity.class), "Pedido Nº 90403");
        StandIn.steps(StandIn.top(MenuGeralActivity.class), "Listas de compras");
        back(StandIn.top(ProductListActivity.class), "Compras do mês");
        StandIn.steps(StandIn.top(MenuGeralActivity.class), "Encartes");
        back(StandIn.top(FlipbooksActivity.class), "Encarte da semana");
        StandIn.steps(StandIn.top(MenuGeralActivity.class), "Ajuda");
        back(StandIn.top(HelpActivity.class), "Compre no Vasconcelos sem sair de casa.");
        // "Voltar" leaves the general menu for the catalogue.
        StandIn.steps(StandIn.top(MenuGeralActivity.class), "Voltar");
        StandIn.top(ProductsActivity.class);
    }
}
