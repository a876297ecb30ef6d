/*
 * Covers the loyalty club's login, registration, offers list, offer detail and logout for several
 * club companies, through the real screens against a new test backend for each test. Most tests
 * set the company on the backend, open the store selection and tap the club tab to reach the
 * login. Others first write the logged-in flag and the user's CPF into the app database, so the
 * club tab goes straight to the offers. Teardown clears OfferRepository's static club member CPF,
 * which would otherwise carry over into the next test.
 */
package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.StandIn;
import app.catalog.OfferRepository;
import backend.Backend;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.vasconcelos.R;

/** The loyalty club, from the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest {
    private Backend backend;

    @Before
    public void startBackend() {
        backend = StandIn.start();
    }

    @After
    public void stopBackend() {
        // A static field outlives the test, so it is reset before the backend stops.
        OfferRepository.clubMemberCpf = null;
        StandIn.stop(backend);
    }

    /** The club login through the store selection's club tab, for the brand's club company. */
    private LoginCRMActivity clubLogin(String company) {
        // The company must be set before the club tab is tapped, since it decides which login flow
        // appears.
        backend.setCrmCompany(company);
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Clube Vasconcelos");
        return StandIn.top(LoginCRMActivity.class);
    }

    private static int rows(ClubOffersActivity club) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) club.findViewById(R.id.offersRecyclerView)).getAdapter();
        // Returns zero while no adapter is set, so waits can poll before the list exists.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void propzLoginRefusesAWrongCheckDigitAndRegistersWithThePhone() {
        LoginCRMActivity login = clubLogin("propz");
        // The number of calls so far, used to show that the invalid CPF sends nothing.
        int calls = backend.calls().size();
        EditText cpf = login.findViewById(R.id.cpfEditText);
        StandIn.steps(login, "#termsCheckBox", "CPF=12345678900", "Acessar");
        // Clearing focus makes the field validate its content and show the error.
        cpf.clearFocus();
        assertEquals("CPF inválido", String.valueOf(cpf.getError()));
        // Lets pending work run once before the call count is compared.
        StandIn.waitFor(() -> true);
        assertEquals(calls, backend.calls().size());
        StandIn.steps(login, "CPF=52998224725", "Acessar");
        StandIn.shows(login, "Cadastrar");
        // Propz registers the CPF with the phone on the loyalty-state request.
        StandIn.steps(login, "Telefone=85988887777", "Cadastrar");
        StandIn.top(ClubOffersActivity.class);
        assertEquals("52998224725", CaltanorApplication.getDatabase().getString("CRM_USER_ID"));
        // The phone is sent with the +55 country code in front of the typed number.
        assertTrue(backend.calls().stream().anyMatch(c -> c.body.contains("\"+5585988887777\"")));
    }

    @Test
    public void mercafacilRegistrationHandsTheCpfToTheProfileForm() {
        LoginCRMActivity login = clubLogin("mercafacil");
        StandIn.steps(login, "CPF=52998224725", "Acessar");
        StandIn.shows(login, "Cadastrar");
        StandIn.steps(login, "#phoneEditText", "Telefone=85988887777", "Salvar", "Cadastrar");
        EditProfileActivity profile = StandIn.top(EditProfileActivity.class);
        // The profile form receives the CPF and shows it formatted with dots and a dash.
        StandIn.shows(profile, "529.982.247-25");
    }

    @Test
    public void mercafacilOffersPagedWithoutDuplicates() {
        LoginCRMActivity login = clubLogin("mercafacil");
        StandIn.steps(login, "CPF=12345678909", "Acessar");
        ClubOffersActivity club = StandIn.top(ClubOffersActivity.class);
        StandIn.shows(club, "Olá, Maria Souza!");
        // Laid out with fewer rows than its threshold, the list asks for its next page at once.
        StandIn.waitFor(() -> club.page == 2 && !club.initialized);
        StandIn.shows(club, "Café do Clube");
        assertEquals(4, rows(club));
        // Four rows after reaching page 2, and only one call containing user-sales.
        assertEquals(1, backend.calls().stream().filter(c -> c.toString().contains("user-sales")).count());
    }

    @Test
    public void izioLoginRegistersOrLoadsTheClubProducts() {
        LoginCRMActivity login = clubLogin("izio");
        StandIn.steps(login, "CPF=52998224725", "Acessar");
        StandIn.shows(login, "Cadastrar");
        // The first CPF leads to registration. Retrying with a CPF that is already a member opens
        // the club products.
        StandIn.steps(login, "Tentar novamente", "CPF=12345678909", "Acessar");
        ClubOffersActivity club = StandIn.top(ClubOffersActivity.class);
        StandIn.shows(club, "Café Torrado e Moído 500g");
    }

    @Test
    public void zoomboxMemberSeesTheClubProducts() {
        backend.setCrmCompany("zoombox");
        // A stored logged-in flag and CPF skip the login screen.
        CaltanorApplication.getDatabase().putBoolean("IS_CRM_LOGGED", true);
        CaltanorApplication.getDatabase().putString("CRM_USER_ID", "12345678909");
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Clube Vasconcelos");
        StandIn.shows(StandIn.top(ClubOffersActivity.class), "Café Torrado e Moído 500g");
    }

    @Test
    public void propzOffersKeepTheCompleteRegistrationBox() {
        LoginCRMActivity login = clubLogin("propz");
        StandIn.steps(login, "#termsCheckBox", "CPF=98765432100", "Acessar");
        ClubOffersActivity club = StandIn.top(ClubOffersActivity.class);
        StandIn.shows(club, "Completar cadastro");
        // The list stays on page 1 with four rows while the complete-registration box is visible.
        StandIn.waitFor(() -> club.page == 1 && !club.initialized);
        assertEquals(View.VISIBLE, club.findViewById(R.id.containerCompleteLogin).getVisibility());
        assertEquals(4, rows(club));
        StandIn.steps(club, "Completar cadastro");
        StandIn.shows(club, "Complete o seu cadastro para aproveitar todas as ofertas do clube.");
        StandIn.steps(club, "OK");
        // Dismissing the notice reloads the offers from offset 0, which makes a second such call,
        // and the list again shows four rows.
        StandIn.waitFor(() -> backend.calls().stream().filter(c -> c.toString().contains("offset=0")).count() == 2);
        StandIn.waitFor(() -> rows(club) == 4);
    }

    @Test
    public void offerDetail() {
        // A club member as the club login leaves one.
        CaltanorApplication.getDatabase().putBoolean("IS_CRM_LOGGED", true);
        CaltanorApplication.getDatabase().putString("CRM_USER_ID", "12345678909");
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Clube Vasconcelos");
        ClubOffersActivity club = StandIn.top(ClubOffersActivity.class);
        StandIn.steps(club, "Café 500g com preço de clube");
        Activity detail = StandIn.top(OfferDetailsCRMActivity.class);
        StandIn.shows(detail, "Café 500g com preço de clube");
        StandIn.shows(detail, "ou enquanto durarem os estoques");
        StandIn.steps(detail, "Ir para a loja");
        StandIn.top(AddressActivity.class);
    }

    @Test
    public void logoutEndsTheClubSession() {
        CaltanorApplication.getDatabase().putBoolean("IS_CRM_LOGGED", true);
        CaltanorApplication.getDatabase().putString("CRM_USER_ID", "12345678909");
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Clube Vasconcelos");
        StandIn.steps(StandIn.top(ClubOffersActivity.class), "Menu");
        MainMenuActivity menu = StandIn.top(MainMenuActivity.class);
        StandIn.steps(menu, "Sair do clube");
        // Declining keeps the session. Confirming clears the flag, and the club tab then leads to
        // the login again.
        StandIn.steps(menu, "Não");
        assertTrue(CaltanorApplication.getDatabase().getBoolean("IS_CRM_LOGGED"));
        StandIn.steps(menu, "Sair do clube");
        StandIn.steps(menu, "Sim");
        StandIn.steps(StandIn.top(LoginCRMActivity.class), "Loja online");
        StandIn.steps(StandIn.top(AddressActivity.class), "Clube Vasconcelos");
        StandIn.top(LoginCRMActivity.class);
        assertFalse(CaltanorApplication.getDatabase().getBoolean("IS_CRM_LOGGED"));
    }
}
