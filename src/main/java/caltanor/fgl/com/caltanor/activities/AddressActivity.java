package caltanor.fgl.com.caltanor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.kittinunf.fuel.core.Method;
import com.google.gson.Gson;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.api.callbacks.AppNoticeConverter;
import app.api.callbacks.AppNoticeHandler;
import app.api.callbacks.BrandFetchHandler;
import app.api.callbacks.BrandRequestHandler;
import app.api.callbacks.BrandResponseConverter;
import app.api.callbacks.PageLoadFlowAction;
import app.api.callbacks.ResponseDispatcher;
import app.api.callbacks.ToastHolder;
import app.cart.CartManager;
import app.catalog.AlertDialogs;
import app.catalog.MixCache;
import app.catalog.SessionCache;
import app.checkout.notice.DeliveryMethodsDialog;
import app.ui.binding.ContentBinding;
import app.ui.callbacks.AddressMarketListener;
import app.ui.callbacks.AddressNeighborhoodListener;
import app.ui.callbacks.AddressNoticeHandler;
import app.ui.callbacks.AddressSaveListener;
import app.ui.callbacks.BrandSelectCallback;
import app.ui.callbacks.DeliveryMethodSelectedHandler;
import app.ui.callbacks.MarketPickupCallback;
import app.util.CommonUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import caltanor.fgl.com.caltanor.enums.DeliveryType;
import caltanor.fgl.com.caltanor.enums.PersonType;
import caltanor.fgl.com.caltanor.model.Brand;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Store selection. Delivery: CEP -> markets for it -> neighbourhood (when the CEP does not give it) -> market ->
 * person type (when the market asks) -> delivery method -> street and number with the fee (when the method needs the
 * full address) -> catalogue. Pickup: store list -> store -> delivery method -> catalogue.
 */
public final class AddressActivity extends AppCompatActivity {

    /** The brand this app sells for, as BrandInfoActivity and OrdersActivity send it. */
    public static final int BRAND_ID = 117;

    public ContentBinding binding;
    /** The CEP mask, attached by AddressViewUpdater once the brand is loaded. */
    public MaskedTextChangedListener cepWatcher;
    /** The open delivery-method dialog; whichever path leaves the screen closes it. */
    public DeliveryMethodsDialog deliveryMethodsDialog;
    /** The markets found for the CEP, kept while the neighbourhood is chosen. */
    public List<Market> markets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reopened with "logout" only to close, as SplashActivity does with the same extra.
        if (getIntent().getBooleanExtra("logout", false)) {
            finish();
            return;
        }
        binding = ContentBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.findMarketsButton.setOnClickListener(view -> findMarkets());
        binding.drivethruSelect.setOnClickListener(view -> loadPickupMarkets());

        Gson gson = new Gson();
        // The brand decides the buttons, the tabs and the first-run club redirect (BrandSelectCallback).
        CommonUtilsKt.bearerTokenRefreshResponseObject(
                CommonUtilsKt.buildMerconnectOAuthRequest("https://api.example/mapp/v2/brands/" + BRAND_ID, Method.GET, null, null),
                new BrandResponseConverter(gson), new BrandFetchHandler(new BrandSelectCallback(this)));
        // The brand's notice; no market is chosen yet.
        CommonUtilsKt.bearerTokenRefreshResponseObject(
                CommonUtilsKt.buildMerconnectOAuthRequest("https://api.example/mapp/v2/app_notices", Method.GET, null,
                        Collections.singletonList(new Pair<>("brand_id", BRAND_ID))),
                new AppNoticeConverter(gson), new AppNoticeHandler(new AddressNoticeHandler(this)));
    }

    /** Search button: the markets that deliver to the typed CEP. */
    public final void findMarkets() {
        String cep = binding.editTextCEP.getText().toString();
        // The mask gives "00000-000".
        if (cep.length() < 9) {
            showToast(getString(R.string.address_invalid_cep));
            return;
        }
        CommonUtilsKt.showProgressDialog(this, "Aguarde...");
        // MarketsResponseHandler refills ClientAddresss from the same body before the markets arrive here.
        Function2<List<Market>, String, Unit> callback = this::onMarketsFound;
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildMerconnectOAuthRequest("https://api.example/mapp/v2/markets/by_cep", Method.GET, null,
                        Arrays.asList(new Pair<>("cep", cep), new Pair<>("brand_id", BRAND_ID))),
                new ResponseDispatcher(callback));
    }

    /** Markets for the CEP; (null, null) means no market delivers there (404). */
    private Unit onMarketsFound(List<Market> found, String error) {
        CommonUtilsKt.dismissProgressDialog();
        if (error != null) {
            showToast(error);
        } else if (found == null || found.isEmpty()) {
            showToast(getString(R.string.address_no_markets));
        } else {
            markets = found;
            ClientAddresss address = ClientAddresss.Companion.getInstance();
            // A CEP that covers several neighbourhoods comes back without one: the user picks it.
            if (address.getNeighborhoodId() == 0 && !address.getNeighborhoods().isEmpty()) {
                AlertDialogs.showSingleChoice(this, getString(R.string.address_choose_neighborhood), true,
                        address.getNeighborhoods(), new AddressNeighborhoodListener(this));
            } else {
                chooseMarket();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * AddressNeighborhoodListener has saved the neighbourhood in ClientAddresss, where the delivery methods and the
     * fee read it; the choice goes on with the markets found for the CEP.
     */
    public final void onNeighborhoodSelected(String cep, int neighborhoodId) {
        chooseMarket();
    }

    private void chooseMarket() {
        if (markets.size() == 1) {
            onMarketSelected(markets.get(0));
        } else {
            AlertDialogs.showSingleChoice(this, getString(R.string.address_choose_market), true, markets,
                    new AddressMarketListener(this));
        }
    }

    /** The delivery market: cached for the catalogue, then as MarketSelectCallback does for pickup. */
    public final void onMarketSelected(Market market) {
        SessionCache.setCachedMarket(market);
        if (market.getRestrictDeliveryMethodsByPersonType()) {
            requestPersonType(DeliveryType.DELIVERY);
        } else {
            CartManager.Companion.getInstance().wholesaleMode = false;
            selectDeliveryType(DeliveryType.DELIVERY, null);
        }
    }

    /** Markets that restrict delivery methods by person type ask for it; companies buy at wholesale prices. */
    public final void requestPersonType(DeliveryType type) {
        List<String> options = Arrays.asList(getString(R.string.person_type_physical), getString(R.string.person_type_juridical));
        AlertDialogs.showSingleChoice(this, getString(R.string.person_type_title), true, options, (index, item) -> {
            PersonType personType = PersonType.values()[index];
            CartManager.Companion.getInstance().wholesaleMode = personType == PersonType.JURIDICAL;
            selectDeliveryType(type, personType);
        });
    }

    /** The cached market's delivery methods of this type, for the chosen neighbourhood (none for pickup). */
    public final void selectDeliveryType(DeliveryType type, PersonType personType) {
        Market market = SessionCache.getCachedMarket();
        int neighborhoodId = ClientAddresss.Companion.getInstance().getNeighborhoodId();
        CommonUtilsKt.showProgressDialog(this, "Aguarde...");
        Function2<List<DeliveryMethod>, String, Unit> callback = (methods, error) -> {
            CommonUtilsKt.dismissProgressDialog();
            if (error != null) {
                showToast(error);
            } else {
                List<DeliveryMethod> ofType = new ArrayList<>();
                for (DeliveryMethod method : methods) {
                    if (method.getType() == type) {
                        ofType.add(method);
                    }
                }
                showDeliveryMethods(ofType);
            }
            return Unit.INSTANCE;
        };
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildMerconnectOAuthRequest("https://api.example/mapp/v2/markets/" + market.getId() + "/delivery_methods",
                        Method.GET, null, Arrays.asList(new Pair<>("neighborhood_id", neighborhoodId == 0 ? null : neighborhoodId),
                                new Pair<>("person_type", personType != null ? personType.getStringValue() : null))),
                new BrandRequestHandler(callback));
    }

    private void showDeliveryMethods(List<DeliveryMethod> methods) {
        if (methods.isEmpty()) {
            showToast(getString(R.string.address_no_delivery_methods));
            return;
        }
        deliveryMethodsDialog = new DeliveryMethodsDialog(this, methods, new DeliveryMethodSelectedHandler(this));
        Brand brand = SessionCache.getCachedBrand();
        // A brand may skip the dialog when there is only one method to take.
        if (brand != null && brand.getShouldSkipDeliveryMethodsModal() && methods.size() == 1
                && !Boolean.FALSE.equals(methods.get(0).getAvailable())) {
            deliveryMethodsDialog.onMethodSelected.invoke(methods.get(0), deliveryMethodsDialog);
        } else {
            deliveryMethodsDialog.show();
        }
    }

    /** Pickup button: the stores of the brand that hand orders over at the store. */
    public final void loadPickupMarkets() {
        CommonUtilsKt.showProgressDialog(this, "Aguarde...");
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildMerconnectOAuthRequest("https://api.example/mapp/v2/markets/drivethru", Method.GET, null,
                        Collections.singletonList(new Pair<>("brand_id", BRAND_ID))),
                new PageLoadFlowAction(new MarketPickupCallback(this)));
    }

    /** Street and number for a method that needs the full address; confirming estimates the fee (AddressSaveListener). */
    public static final void openFullAddress(AddressActivity activity) {
        ClientAddresss address = ClientAddresss.Companion.getInstance();
        View view = activity.getLayoutInflater().inflate(R.layout.address_street_dialog, null);
        EditText streetField = view.findViewById(R.id.streetEditText);
        EditText numberField = view.findViewById(R.id.numberEditText);
        streetField.setText(address.getStreet());
        // The street found for the CEP stays as it is; only a CEP without one lets the user type it.
        streetField.setEnabled(address.getCanEditStreet());
        numberField.setText(address.getNumber());
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.address_full_title)
                .setView(view)
                .setPositiveButton(R.string.confirmar, new AddressSaveListener(activity, streetField, numberField))
                .setNegativeButton(R.string.cancelar, null)
                .show();
    }

    /** The address is complete: the catalogue of the cached market opens over this screen. */
    public static final void openSimpleAddress(AddressActivity activity) {
        if (activity.deliveryMethodsDialog != null) {
            activity.deliveryMethodsDialog.dismiss();
        }
        // The catalogue cache may hold another market's products.
        MixCache.instance.reset();
        activity.startActivity(new Intent(activity, ProductsActivity.class));
    }

    private void showToast(String message) {
        Toast previous = ToastHolder.toast;
        if (previous != null) {
            previous.cancel();
        }
        ToastHolder.toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        ToastHolder.toast.show();
    }
}
