/*
 * Walks the app from the splash screen through a user's flows, launching each activity with the
 * intent the previous screen started (taken with StandIn.started) or with one built here, so each
 * screen opens over the state that earlier steps left. launch checks every activity against its
 * own source file. If the source calls setContentView, the content frame must hold a view, and
 * every id the source looks up on the activity must be found. At the end the launched set must
 * equal the activities the manifest declares in this package, so a new activity fails the test
 * until a step here opens it.
 */
package caltanor.fgl.com.caltanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.StandIn;
import app.api.callbacks.PhoneSession;
import app.catalog.SessionCache;
import app.checkout.notice.DeliveryMethodsDialog;
import app.ui.callbacks.OfferClickCallback;
import backend.Backend;
import caltanor.fgl.com.caltanor.model.OrderDescription;
import caltanor.fgl.com.caltanor.model.ProductList;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Every activity of the manifest opens with the intent its starter builds, over the state the app has at that point,
 * and finds its layout and every view its code looks up on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLaunchTest {

    /** Lookups on the activity itself (not on a dialog's or a row's view). */
    private static final Pattern LOOKUP = Pattern.compile("(?<![\\w\\])>.])(?:(?:this|\\w+Activity\\.this|activity)\\.)?"
            + "(?:findViewById(?:<\\w+>)?|findCachedView|findCachedViewById|_\\$_findCachedViewById|findViewCached|getCachedView)\\(R\\.id\\.(\\w+)\\)");

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds the names of the launched activity classes, compared at the end with the manifest's; a
     * TreeSet, so a failure lists both sides sorted.
     */
    private final Set<String> launched = new TreeSet<>();

    private <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the lookups
        // below see the inflated layout and any views added in those callbacks.
        T activity = Robolectric.buildActivity(type, intent != null ? intent : new Intent(app, type)).setup().get();
        String name = type.getSimpleName();
        // The relative path resolves against the working directory, so the test must run from the
        // module root; the Kotlin file is read when no .java file of that name exists.
        Path dir = Paths.get("src/main/java/caltanor/fgl/com/caltanor/activities");
        Path file = Files.exists(dir.resolve(name + ".java")) ? dir.resolve(name + ".java") : dir.resolve(name + ".kt");
        String source = new String(Files.readAllBytes(file), "UTF-8");
        if (source.contains("setContentView(")) {
            // android.R.id.content is the frame that setContentView fills; it is checked only when
            // the source sets a layout itself.
            assertTrue(name, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
        // LOOKUP finds id lookups made on the activity: bare ones, or on this,
        // SomethingActivity.this or activity, including the Kotlin cached-view forms. Its
        // lookbehind rejects a match that follows a word character, '.', ')', ']' or '>', so
        // lookups on a dialog's or a row's view are left out. Group 1 is the id name.
        for (Matcher m = LOOKUP.matcher(source); m.find(); ) {
            // The id name is resolved reflectively on R.id, so a name with no such field throws
            // and fails the test; a null view means the launched layout lacks that id.
            assertNotNull(name + ": " + m.group(1), activity.findViewById(R.id.class.getField(m.group(1)).getInt(null)));
        }
        launched.add(type.getName());
        return activity;
    }

    /**
     * Steps the main looper until the latest dialog is an AlertDialog, because the list item or
     * button clicked next belongs to it.
     */
    private static AlertDialog dialog() {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Extras come as key and value pairs, each value Serializable and added in its own Bundle. An
     * odd count leaves the last key without a value and throws.
     */
    private Intent to(Class<?> type, Object... extras) {
        Intent intent = new Intent(app, type);
        for (int i = 0; i < extras.length; i += 2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable((String) extras[i], (Serializable) extras[i + 1]);
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Test
    public void everyActivityOpensWithItsLayout() throws Exception {
        Backend backend = StandIn.start();
        try {
            // Start: splash -> store selection -> pickup store -> its drive-thru method -> catalogue.
            SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class));
            // Each started() takes the next intent the app started, in order, so every step that
            // starts an activity must be followed by a started() that consumes it.
            AddressActivity address = launch(AddressActivity.class, StandIn.started());
            StandIn.waitFor(() -> SessionCache.cachedBrand != null);
            address.loadPickupMarkets();
            // Picks the first pickup store in the list dialog; its delivery methods dialog is set
            // on the address screen once they load.
            dialog().getListView().performItemClick(null, 0, 0);
            StandIn.waitFor(() -> address.deliveryMethodsDialog != null);
            DeliveryMethodsDialog methods = address.deliveryMethodsDialog;
            // Invokes the dialog's selection callback with its first method, which starts the
            // catalogue.
            methods.onMethodSelected.invoke(methods.deliveryMethods.get(0), methods);
            ProductsActivity products = launch(ProductsActivity.class, StandIn.started());
            // The catalogue fills its cart and its mixes asynchronously, and both must be in
            // before a product is taken from the first mix.
            StandIn.waitFor(() -> products.cartLoaded && !products.productMixes.isEmpty());
            Mix mix = products.productMixes.get(0);
            Product product = mix.getProducts().get(0);
            ProductsActivity.addProductToCart(products, product);
            ProductsActivity.openProductDetail(products, mix, 0);
            launch(ProductDetailActivity.class, StandIn.started());
            // Signed in as the phone login leaves it (a customer of the stand-in).
            PhoneSession.saveLoggedPhone(true, "85999990001");
            products.showChatDialog("85999990001");
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            launch(ChatActivity.class, StandIn.started());
            // These open with a plain intent over the state built so far: a chosen store and
            // method, a cart with one product, and a signed-in phone.
            for (Class<? extends Activity> type : Arrays.asList(ProductsSearchActivity.class, BarScannerActivity.class,
                    MenuGeralActivity.class, PromotionsActivity.class, SugestaoProdutoActivity.class, CartActivity.class,
                    ScheduleActivity.class, InformationActivity.class, OnlinePaymentActivity.class, PicPayCheckoutActivity.class,
                    BrandInfoActivity.class, MarketInfoActivity.class, HelpActivity.class, AboutCRMActivity.class,
                    MaintenanceActivity.class, MainMenuActivity.class, EditProfileActivity.class, PrivacyActivity.class,
                    FriendCampaignActivity.class, LoginCRMActivity.class, OrdersActivity.class)) {
                launch(type, null);
            }
            OrderFinalizationActivity finalization = launch(OrderFinalizationActivity.class, null);
            StandIn.waitFor(() -> finalization.paymentTypes != null);
            // Called as a click handler with the onDelivery view as the clicked view; it starts
            // PaymentTypesActivity.
            finalization.changeOnDeliveryPaymentType(finalization.findViewById(R.id.onDelivery));
            launch(PaymentTypesActivity.class, StandIn.started());
            Order.Companion.getInstance().setOrderNumber("1001"); // as OrderUpdater leaves it once the order is created
            launch(ConfirmationActivity.class, null);
            FlipbooksActivity flipbooks = launch(FlipbooksActivity.class, to(FlipbooksActivity.class, "FROM_MENU_GERAL", true));
            StandIn.waitFor(() -> !flipbooks.flipbooks.isEmpty());
            launch(FlipbookVizualizationActivity.class, to(FlipbookVizualizationActivity.class, "chosen", flipbooks.flipbooks.get(0)));
            ClubOffersActivity club = launch(ClubOffersActivity.class, to(ClubOffersActivity.class, "USER_CPF", "12345678909"));
            new OfferClickCallback(club).invoke(product);
            launch(OfferDetailsCRMActivity.class, StandIn.started());
            // The list InformationActivity kept of the last cart.
            ProductListActivity lists = launch(ProductListActivity.class, null);
            StandIn.waitFor(() -> !lists.productLists.isEmpty());
            ProductList list = lists.productLists.get(0);
            new ItemAction(0, lists).invoke(list);
            launch(ProductListDetailActivity.class, StandIn.started());
            launch(ProductListReminderConfigActivity.class, to(ProductListReminderConfigActivity.class, "list_id", list.getId()));
            // An order as the orders list describes it.
            OrderDescription order = new Gson().fromJson("{id:1,order_number:'1001',market_name:'Vasconcelos Aldeota',"
                    + "deliver_start_time:'2030-01-02T10:00:00Z',deliver_end_time:'2030-01-02T12:00:00Z',payment_type_name:'Dinheiro',"
                    + "address:'Rua Silva Paulet, 10',market_id:201,subtotal_with_additions:20.5,can_rate:true,"
                    + "status:{status:'done',color:'#27AE60',display_name:'Entregue'}}", OrderDescription.class);
            launch(AvaliacaoActivity.class, to(AvaliacaoActivity.class, "from_pedidos", true, "orderNumber", order.getNumber(),
                    "marketId", String.valueOf(order.getMarketId())));
            OrderDescriptionDetailActivity detail = launch(OrderDescriptionDetailActivity.class,
                    to(OrderDescriptionDetailActivity.class, "order_description", order));
            detail.editOrder(detail.findViewById(android.R.id.content));
            launch(OrderEditingCheckoutActivity.class, StandIn.started());

            Set<String> declared = new TreeSet<>();
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.startsWith(ActivityLaunchTest.class.getPackage().getName())) {
                    declared.add(info.name);
                }
            }
            // Fails on a declared activity that the walk never opened, or on an opened one the
            // manifest does not declare.
            assertEquals(declared, launched);
        } finally {
            StandIn.stop(backend);
        }
    }
}
