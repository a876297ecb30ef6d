/*
 * Drives the catalogue, search and product detail screens with real taps against a new test
 * backend for each test, opened before the test and stopped after it. Most tests begin at
 * catalogue(), which picks pickup at one store and waits until the first page has settled. They
 * then act through StandIn steps and check the screen, the cart singleton, the stored profile, or
 * the backend's recorded calls and state. The helpers read the first product description of each
 * listed mix and count matching requests, so a test can assert both what is shown and how many
 * fetches it took.
 */
package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import app.StandIn;
import app.cart.CartManager;
import backend.Backend;
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.vasconcelos.R;
import host.AppStart;

/** Catalogue jobs, from the store picked on the store screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {
    /**
     * The current test's backend; requests() and the state checks read its recorded calls and
     * stored data.
     */
    private Backend backend;

    /**
     * Runs before each test, so every test gets its own backend.
     */
    @Before
    public void startBackend() {
        backend = StandIn.start();
    }

    @After
    public void stopBackend() {
        // Pairs with startBackend, so each test's backend ends with that test.
        StandIn.stop(backend);
    }

    /** The catalogue of Vasconcelos Aldeota, reached as a user picks it for pickup, once its categories and offers are in. */
    private static ProductsActivity catalogue() {
        // Taps pickup, then the store, then its drive-thru point, in that order, as a user does on
        // the store screen.
        StandIn.steps(StandIn.open(AddressActivity.class, null), "Retirar na loja", "Vasconcelos Aldeota", "Drive-thru Aldeota");
        ProductsActivity products = StandIn.top(ProductsActivity.class);
        // All three conditions must hold: the cart is loaded, the featured section is on screen,
        // and no wait message remains. Checking only for the featured text could return while a
        // loading notice still covers the page.
        StandIn.waitFor(() -> products.cartLoaded && AppStart.screen(products).contains("Destaques") && !AppStart.screen(products).contains("Aguarde"));
        return products;
    }

    /** The cart total on the cart button. */
    private static String cart(ProductsActivity products) {
        // Swaps non-breaking spaces for plain ones, so a total rendered with a non-breaking space
        // after R$ compares equal to "R$ 21,90".
        return products.content.cartButton.getText().toString().replace('\u00a0', ' ');
    }

    /** The descriptions of the listed mixes' first products, in list order. */
    private static List<String> listed(List<Mix> mixes) {
        // Each mix is represented only by its thumb product, so a mix holding several products
        // still yields one entry.
        return mixes.stream().map(mix -> mix.getThumbProduct().getDescription()).collect(Collectors.toList());
    }

    /**
     * Counts backend calls whose text contains the path. The match is by substring, so a longer
     * path that contains this one is counted too.
     */
    private int requests(String path) {
        return (int) backend.calls().stream().filter(call -> call.toString().contains(path)).count();
    }

    /** The search screen, from the catalogue's search button. */
    private static ProductsSearchActivity search() {
        // Waits through the full catalogue() load first, then taps the search button.
        StandIn.steps(catalogue(), "Buscar produtos");
        return StandIn.top(ProductsSearchActivity.class);
    }

    @Test
    public void browseNoticeBannersCategoriesTabsAndFilters() {
        // The store notice is set before the catalogue opens, so its dialog appears on arrival and
        // has to be dismissed with OK.
        backend.setNotice("201", "Loja com estacionamento em obras.", false);
        ProductsActivity products = catalogue();
        StandIn.shows(products, "Loja com estacionamento em obras.");
        StandIn.steps(products, "OK");
        // Three banners are expected in the featured view; the adapter may still be null until the
        // banners arrive.
        StandIn.waitFor(() -> products.content.bannersViewPager.getAdapter() != null
                && products.content.bannersViewPager.getAdapter().getItemCount() == 3);
        StandIn.shows(products, "Destaques");
        StandIn.steps(products, "Abrir menu", "Mercearia");
        StandIn.shows(products, "Arroz Integral 1kg");
        // Once a category is open, the banners are hidden, and the category and filter tab rows
        // each hold three tabs.
        assertEquals(View.GONE, products.content.bannersViewPager.getVisibility());
        assertEquals(3, products.content.categoriesTabLayout.getTabCount());
        assertEquals(3, products.content.filtersTabLayout.getTabCount());
        StandIn.steps(products, "Feijão");
        StandIn.waitFor(() -> listed(products.productMixes).equals(Arrays.asList("Feijão Carioca 1kg", "Feijão Preto 1kg")));
        // The count of this subcategory's request after its first load, compared at the end of the
        // test.
        int fetched = requests("items?category_id=11");
        StandIn.steps(products, "Massas e Molhos");
        StandIn.shows(products, "Macarrão Espaguete 500g");
        // Returning to the earlier filter must reuse the items already loaded: the request count
        // stays equal to the one taken before leaving.
        StandIn.steps(products, "Arroz e Feijão");
        StandIn.waitFor(() -> listed(products.productMixes).contains("Arroz Integral 1kg"));
        assertEquals("the subcategory comes from the cache", fetched, requests("items?category_id=11"));
    }

    @Test
    public void sortsByNameAndPrice() {
        ProductsActivity products = catalogue();
        StandIn.steps(products, "Abrir menu", "Mercearia");
        StandIn.shows(products, "Arroz Integral 1kg");
        StandIn.steps(products, "Ordenar");
        // The sort button opens a popup menu, and its item titles are read in order from the
        // latest popup.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            labels.add(popup.getMenu().getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList("A-Z", "Z-A", "Menor Preço", "Maior Preço"), labels);
        // Ascending price puts both beans before the two rices, so this expected order fixes the
        // relative prices of these four items.
        AppStart.tap(products, "Menor Preço");
        StandIn.waitFor(() -> listed(products.productMixes).equals(Arrays.asList("Feijão Carioca 1kg", "Feijão Preto 1kg",
                "Arroz Integral 1kg", "Arroz Branco Tipo 1 5kg")));
        // Sorting A-Z reorders the same four items by description.
        StandIn.steps(products, "Ordenar", "A-Z");
        StandIn.waitFor(() -> listed(products.productMixes).equals(Arrays.asList("Arroz Branco Tipo 1 5kg", "Arroz Integral 1kg",
                "Feijão Carioca 1kg", "Feijão Preto 1kg")));
    }

    @Test
    public void addsByTapUpToTheStockAndAsksTheOption() {
        // A stock of one for item 1001, so a second add must be refused.
        backend.setStock(1001, 1);
        ProductsActivity products = catalogue();
        // Switches to list view, where each row has the add button tapped below.
        AppStart.tap(products, "Alternar entre grade e lista");
        StandIn.steps(products, "#listAddButton");
        // After one unit is added, the cart button shows R$ 21,90.
        StandIn.waitFor(() -> cart(products).equals("R$ 21,90"));
        // A second tap hits the stock of one. A toast says so, and the cart stays at one item.
        AppStart.tap(products, "#listAddButton");
        StandIn.waitFor(() -> "Quantidade máxima atingida para este pedido.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, CartManager.getInstance().getTotalItemCount());
        StandIn.steps(products, "Abrir menu", "Hortifrúti");
        // This category's product asks for an option before it is added. Picking "Maduras" brings
        // the cart to two items and R$ 25,39, which is R$ 3,49 more.
        StandIn.steps(products, "OK", "#listAddButton", "Maduras");
        StandIn.waitFor(() -> CartManager.getInstance().getTotalItemCount() == 2);
        StandIn.waitFor(() -> cart(products).equals("R$ 25,39"));
        // The chosen option is stored as "question: answer" under item 1018.
        assertEquals("Como prefere as bananas?: Maduras", CartManager.getInstance().getItemPreferences().get(1018).getFirst());
        // Reloaded as on a restart, the cart still holds the item chosen in the dialog.
        CartManager.Companion.loadCart();
        // After loadCart rebuilds the cart from storage, item 1018 is still there.
        assertTrue(CartManager.getInstance().cartItems.containsKey(1018));
    }

    @Test
    public void ageGateSavesAnAdultsBirthDateAndSendsAMinorToTheOffers() {
        ProductsActivity products = catalogue();
        StandIn.steps(products, "Abrir menu", "Bebidas");
        // An adult birth date typed into the age dialog opens the beer category and is saved to
        // the stored profile.
        StandIn.steps(products, "Cervejas", "dd/mm/aaaa=01/01/1990", "Confirmar");
        StandIn.shows(products, "Cerveja Pilsen Lata 350ml");
        assertEquals("01/01/1990", UserProfile.Companion.loadFromStorage().getBirthDate());
        // Clearing the saved birth date makes the gate ask again on the next visit.
        UserProfile profile = UserProfile.Companion.loadFromStorage();
        profile.setBirthDate(null);
        profile.createOrUpdateStorage();
        // The current year minus 16 gives a sixteen-year-old, below the 18 the toast names, so the
        // category is refused.
        StandIn.steps(products, "Refrigerantes", "Cervejas", "dd/mm/aaaa=01/01/" + (Calendar.getInstance().get(Calendar.YEAR) - 16),
                "Confirmar");
        StandIn.waitFor(() -> "A categoria Cervejas não é permitida para menores de 18 anos".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.shows(products, "Destaques");
        // After the refusal, the catalogue returns to the featured view, whose category id is 0.
        assertEquals(0, products.category.getId());
    }

    @Test
    public void bannerShowsItsProductsOrItsFlipbook() {
        ProductsActivity products = catalogue();
        StandIn.waitFor(() -> products.content.bannersViewPager.getAdapter() != null
                && products.content.bannersViewPager.getAdapter().getItemCount() == 3);
        // The first banner holds products. Tapping it lists exactly these four, and each carries
        // banner as its order origin.
        StandIn.steps(products, "#bannerImageView");
        StandIn.waitFor(() -> listed(products.productMixes).containsAll(Arrays.asList("Arroz Branco Tipo 1 5kg", "Refrigerante Guaraná 2L",
                "Mamão Formosa", "Amaciante Concentrado 2L")) && products.productMixes.size() == 4);
        assertEquals(OrderItemOrigin.BANNER, products.getOrderItemOrigin(products.productMixes.get(0).getThumbProduct()));
        StandIn.steps(products, "back");
        StandIn.shows(products, "Destaques");
        // ViewPager2's first child is its inner RecyclerView. Scrolling it by one width moves to
        // the second banner, which opens a flipbook of three pages.
        RecyclerView pages = (RecyclerView) products.content.bannersViewPager.getChildAt(0);
        pages.scrollBy(pages.getWidth(), 0);
        assertEquals(1, products.content.bannersViewPager.getCurrentItem());
        StandIn.steps(products, "#bannerImageView");
        FlipbookVizualizationActivity flipbook = StandIn.top(FlipbookVizualizationActivity.class);
        assertEquals(3, ((ViewPager2) flipbook.findViewById(R.id.view_pager_encarte))
                .getAdapter().getItemCount());
        // Closed, the catalogue moves its banners on no more.
        products.finish();
        // Lets the finish take effect before the banner position is sampled.
        AppStart.follow();
        int position = products.position;
        // Advancing the clock 11 seconds after closing must leave the banner position unchanged.
        AppStart.later(11000);
        assertEquals(position, products.position);
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height leaves the related grid its room below the product
    public void detailShowsRelatedAndAddsAPack() {
        ProductsActivity products = catalogue();
        StandIn.steps(products, "Abrir menu", "Mercearia");
        StandIn.steps(products, "Café e Matinais");
        StandIn.waitFor(() -> listed(products.productMixes).contains("Achocolatado em Pó 400g"));
        // A mix of two products, as the backend may send one: the milk, and the chocolate drink on the second page.
        Mix milk = products.productMixes.get(listed(products.productMixes).indexOf("Leite Integral 1L"));
        // Gives the milk mix a second product, the chocolate drink, so its detail screen pages
        // between two products.
        milk.setProducts(Arrays.asList(milk.getThumbProduct(),
                products.productMixes.get(listed(products.productMixes).indexOf("Achocolatado em Pó 400g")).getThumbProduct()));
        StandIn.steps(products, "Alternar entre grade e lista", "Leite Integral 1L");
        ProductDetailActivity detail = StandIn.top(ProductDetailActivity.class);
        StandIn.shows(detail, "Biscoito Cream Cracker 400g");
        // Four units plus a box of 12 make 16, shown as the amount and totalling R$ 87,84.
        StandIn.steps(detail, "+ 4 unid", "+ 12 (1 caixa)");
        StandIn.waitFor(() -> ((TextView) detail.findViewById(R.id.amountLabel)).getText().toString().equals("16"));
        StandIn.shows(detail, "R$ 87,84");
        // Swiped to the chocolate drink, a quantity button adds that product.
        ((ViewPager2) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        // On the second page the same button acts on the chocolate drink. Its amount reads 4,
        // while item 1008 stays at 16 in the cart.
        StandIn.steps(detail, "+ 4 unid");
        StandIn.waitFor(() -> ((TextView) detail.findViewById(R.id.amountLabel)).getText().toString().equals("4"));
        assertEquals(16, (int) CartManager.getInstance().cartItems.get(1008).getSecond());
        // A related product opened from the detail screen carries the see-more origin.
        StandIn.steps(detail, "Biscoito Cream Cracker 400g");
        ProductDetailActivity related = StandIn.top(ProductDetailActivity.class);
        assertEquals(OrderItemOrigin.SEE_MORE, related.orderOrigin);
    }

    @Test
    public void addsTheProductToAnExistingList() {
        ProductsActivity products = catalogue();
        StandIn.steps(products, "Arroz Branco Tipo 1 5kg");
        ProductDetailActivity detail = StandIn.top(ProductDetailActivity.class);
        // Opens the list dialog from the overflow menu. A phone login comes before the existing
        // list is picked.
        StandIn.steps(detail, "Mais opções", "Adicionar à lista de compras", "Telefone=85999990001", "Salvar", "Churrasco de domingo");
        StandIn.waitFor(() -> "Lista salva com sucesso!".equals(ShadowToast.getTextOfLatestToast()));
        // The backend holds list 452 with item 1001 at amount 1 and the login phone recorded as
        // "by".
        JsonObject item = backend.state("lists").getAsJsonObject().getAsJsonObject("452").getAsJsonObject("items").getAsJsonObject("1001");
        assertEquals(1, item.get("amount").getAsInt());
        assertEquals("85999990001", item.get("by").getAsString());
    }

    @Test
    public void searchPagesAndANewQueryStartsOver() {
        ProductsActivity products = catalogue();
        StandIn.steps(products, "Buscar produtos");
        ProductsSearchActivity search = StandIn.top(ProductsSearchActivity.class);
        // A single letter matches many products, so the results arrive over several pages.
        StandIn.steps(search, "Buscar produtos=a");
        // The first page of ten is below the threshold of twenty, so the second follows; scrolling down asks for the third.
        StandIn.waitFor(() -> search.mixes.size() == 20 && !search.isLoading);
        ((RecyclerView) search.findViewById(R.id.productsRecyclerView)).scrollBy(0, 10000);
        // The third page adds nine more, for 29 in all, and was requested exactly once.
        StandIn.waitFor(() -> search.mixes.size() == 29 && !search.isLoading);
        assertEquals(1, requests("search?query=a&page=3"));
        // A new query replaces the earlier results instead of appending to them, and starts again
        // at page 1.
        StandIn.steps(search, "Buscar produtos=arroz");
        StandIn.waitFor(() -> listed(search.mixes).equals(Arrays.asList("Arroz Branco Tipo 1 5kg", "Arroz Integral 1kg")));
        assertEquals(1, requests("search?query=arroz&page=1"));
        StandIn.steps(search, "Arroz Integral 1kg");
        // When opened from search, the detail screen's origin is searching.
        assertEquals(OrderItemOrigin.SEARCHING, StandIn.top(ProductDetailActivity.class).orderOrigin);
    }

    @Test
    public void barcodeFindsAProductOrOffersTheSuggestion() {
        ProductsActivity products = catalogue();
        StandIn.steps(products, "Buscar produtos");
        ProductsSearchActivity search = StandIn.top(ProductsSearchActivity.class);
        // The barcode button is tapped a second time after permission is granted.
        StandIn.steps(search, "Código de barras", "allow", "Código de barras");
        // A known barcode opens that product's detail screen.
        StandIn.steps(StandIn.top(BarScannerActivity.class), "scan:7891000000083");
        ProductDetailActivity detail = StandIn.top(ProductDetailActivity.class);
        assertEquals("Leite Integral 1L", detail.products.get(0).getDescription());
        StandIn.steps(detail, "back");
        // An unknown barcode returns to search, where the suggestion button sends that barcode to
        // the backend's suggestions.
        StandIn.steps(StandIn.top(BarScannerActivity.class), "scan:7890000000000");
        StandIn.top(ProductsSearchActivity.class);
        StandIn.steps(search, "Sugerir este produto");
        StandIn.waitFor(() -> backend.state("suggestions").toString().contains("7890000000000"));
    }

    @Test
    public void voiceResultFillsTheQuery() {
        ProductsSearchActivity search = search();
        // The "say:" step supplies the recognised speech, which becomes the query.
        StandIn.steps(search, "Voz", "allow", "Voz", "say:feijão");
        StandIn.waitFor(() -> listed(search.mixes).equals(Arrays.asList("Feijão Carioca 1kg", "Feijão Preto 1kg")));
    }

    @Test
    public void suggestionOfAMissingProductIsSent() {
        ProductsSearchActivity search = search();
        StandIn.steps(search, "Buscar produtos=tapioca");
        StandIn.steps(search, "Sugerir este produto");
        // Compared with the app's own string resource, so the check follows whatever text that
        // resource holds.
        StandIn.waitFor(() -> getString(R.string.thanks_for_suggestion).equals(ShadowToast.getTextOfLatestToast()));
        // The first suggestion holds the typed query and the id of the store picked in
        // catalogue().
        JsonObject suggestion = backend.state("suggestions").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("tapioca", suggestion.get("message").getAsString());
        assertEquals("201", suggestion.get("market_id").getAsString());
    }

    @Test
    public void storeChatIsCreated() {
        ProductsActivity products = catalogue();
        StandIn.steps(products, "Abrir menu", "Chat com o mercado");
        // A phone login and then a name come before the chat opens. The chat id is read from the
        // intent extra, which defaults to 0 if absent.
        StandIn.steps(products, "Telefone=85999990001", "Salvar", "Nome=Maria", "Continuar");
        int chatId = StandIn.top(ChatActivity.class).getIntent().getIntExtra("chat_id", 0);
        JsonObject chat = backend.state("chats").getAsJsonObject().getAsJsonObject(String.valueOf(chatId));
        assertEquals("85999990001", chat.get("phone").getAsString());
        assertEquals("201", chat.get("market_id").getAsString());
    }

    @Test
    public void tutorialOnTheFirstRunAndExitConfirmed() {
        ProductsActivity products = catalogue();
        // The first run shows the tutorial overlay, and tapping it hides it.
        assertEquals(View.VISIBLE, products.content.tutorialImage.getVisibility());
        AppStart.tap(products, "Toque para fechar o tutorial");
        assertEquals(View.GONE, products.content.tutorialImage.getVisibility());
        // Answering "Não" to the exit prompt keeps the catalogue open; "Sim" finishes it.
        StandIn.steps(products, "back", "Não");
        StandIn.waitFor(() -> !AppStart.screen(products).contains("Tem certeza que deseja sair?"));
        assertFalse(products.isFinishing());
        StandIn.steps(products, "back", "Sim");
        StandIn.waitFor(products::isFinishing);
        ProductsActivity again = catalogue();
        // When the catalogue is opened again in the same test, the tutorial stays hidden.
        assertEquals(View.GONE, again.content.tutorialImage.getVisibility());
    }

    /**
     * Reads a string resource from the test application's context.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
