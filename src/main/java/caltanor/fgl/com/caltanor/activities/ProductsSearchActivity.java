/*
 * Runs a product search screen. Text typed into the search field is debounced and handed to a
 * query callback, and searchProducts sends the query with the current market and a page number to
 * the backend. Returned mixes are appended to the shared mixes list that the grid adapter reads.
 * The spinner is flipped by toggleLoadingIndicator once before each request and once when the
 * reply arrives, so those calls must stay paired. When a search returns nothing, or a barcode scan
 * comes back, the grid is hidden and a suggestion panel is shown; sendSuggestion then posts the
 * typed text or the failed barcode.
 */
package caltanor.fgl.com.caltanor.activities;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import com.google.gson.Gson;

import com.github.ybq.android.spinkit.SpinKitView;

import app.adapters.LayoutMode;
import app.adapters.MixAdapter;
import app.cart.CartManager;
import app.catalog.AppPreferences;
import app.catalog.OfferRepository;
import app.catalog.SessionCache;
import app.api.callbacks.Analytics;
import app.api.callbacks.BytesResultCallbackBinder;
import app.api.callbacks.TaskBinderSix;
import app.api.callbacks.ToastHolder;
import app.ui.callbacks.ProductsRefreshCallback;
import app.ui.callbacks.ProductSearchItemClickCallback;
import app.ui.callbacks.ProductSearchQueryCallback;
import app.ui.callbacks.ProductsSearchScrollListener;
import app.ui.callbacks.SearchDragListener;
import app.ui.callbacks.SearchProductSelectedHandler;
import app.ui.callbacks.VoiceSearchListener;
import app.util.CommonUtilsKt;
import app.util.DebouncedTextWatcher;
import app.util.BearerTokenRefreshHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.OrderDescription;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import org.json.JSONObject;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Search state lives in public fields so that the nested callback classes below can read and
 * change it directly.
 */
public final class ProductsSearchActivity extends AppCompatActivity {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Request code sent with the microphone permission request in startRecordingAudio.
     */
    public final int audioPermissionRequestCode = 111;
    /**
     * Read by startRecordingAudio: when true, a press stops the running recognizer instead of
     * starting a new one.
     */
    public boolean isRecording;

    /**
     * Backing list shared by reference with the grid adapter created in onCreate. Any change must
     * be followed by a notify call on the adapter for the grid to show it.
     */
    public final List<Mix> mixes = new ArrayList<>();

    public int currentPage = 1;
    /**
     * Barcode reported back by the scanner screen. While non-null, it lets sendSuggestion run even
     * with short text and is sent in place of the typed text. It is cleared after a suggestion is
     * sent or when a search leaves the list empty.
     */
    public String failedBarcode;

    /**
     * Null until the first recording, recreated on every recording start, and released in
     * onDestroy.
     */
    public SpeechRecognizer speechRecognizer;

    /**
     * Set to false when a search reply arrives or when the query is empty.
     */
    public boolean isLoading;

    /**
     * Maps view IDs to views already found by findCachedView, so repeated lookups skip
     * findViewById.
     */
    public HashMap viewCache;

    /**
     * Adds the product to the shared cart, using the product's own amountToAdd as the quantity and
     * tagging it as coming from search. The refresh callback is built from the activity, which
     * must not be null.
     */
    public static final void addProductToCart(ProductsSearchActivity activity, Product product) {
        Objects.requireNonNull(activity);
        CartManager.Companion.getInstance().addItem(product, activity, OrderItemOrigin.SEARCHING, product.getAmountToAdd(), new ProductsRefreshCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call below, otherwise the lookups would
        // find nothing and cache null.
        setContentView(R.layout.products_search_activity);

        // Resolves the current market from the session cache first. Otherwise the JSON stored
        // under the preferences key is parsed and cached. An empty stored value gives null, and
        // any read or parse failure clears the cache and gives null. The same lookup is repeated
        // in sendSuggestion and searchProducts.
        Market market = SessionCache.cachedMarket;
        if (market == null) {
            try {
                AppPreferences db = CaltanorApplication.Accessors.getDatabase();
                if (db.getString("CURRENT_MARKET_V7").length() == 0) {
                    market = null;
                } else {
                    Market.Companion companion = Market.Companion;
                    String str = db.getString("CURRENT_MARKET_V7");
                    Objects.requireNonNull(companion);
                    Intrinsics.checkNotNullParameter(str, "jp");
                    market = new Gson().fromJson(str, Market.class);
                    SessionCache.cachedMarket = market;
                }
            } catch (Exception ignored) {
                market = null;
                SessionCache.cachedMarket = null;
            }
        }
        // The scanner button is hidden (8 is View.GONE) only when a market is known and says not
        // to show the scanner; with no market the button stays visible.
        if (market != null && !market.getShouldShowBarcodeScanner())
            ((Button)this.findCachedView(R.id.scannerButton)).setVisibility(8);
        Category developing = new Category(1, "", null, null, null, false, null);
        ((RecyclerView)this.findCachedView(R.id.productsRecyclerView)).setLayoutManager(new GridLayoutManager((Context)this, 3));
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.productsRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "productsRecyclerView");
        List<Mix> mixList = this.mixes;
        LayoutMode layoutMode = LayoutMode.GRID;
        ProductSearchItemClickCallback itemClickCallback = new ProductSearchItemClickCallback(this);
        SearchProductSelectedHandler productSelectedHandler = new SearchProductSelectedHandler(this);
        // The adapter keeps the activity's mixes list itself, so later additions appear once the
        // adapter is notified.
        recyclerView.setAdapter(new MixAdapter(mixList, layoutMode, developing, itemClickCallback, productSelectedHandler));
        recyclerView = (RecyclerView)this.findCachedView(R.id.productsRecyclerView);
        RecyclerView layoutOwner = (RecyclerView)this.findCachedView(R.id.productsRecyclerView);
        Intrinsics.checkNotNullExpressionValue(layoutOwner, "productsRecyclerView");
        // The cast holds because a GridLayoutManager was installed above. The scroll listener
        // receives the activity, the value 20 and this manager.
        GridLayoutManager layoutManager = (GridLayoutManager) layoutOwner.getLayoutManager();
        recyclerView.addOnScrollListener(new ProductsSearchScrollListener(this, 20, layoutManager));
        EditText editText = (EditText) findCachedView(R.id.searchEditText);
        Intrinsics.checkNotNullExpressionValue(editText, "searchEditText");
        ProductSearchQueryCallback queryCallback = new ProductSearchQueryCallback(this);
        Intrinsics.checkNotNullParameter(editText, "$this$afterTextChangedDelayed");
        Intrinsics.checkNotNullParameter(queryCallback, "afterTextChanged");
        // Every edit goes through the debouncing watcher, which forwards to the query callback
        // built with this activity.
        editText.addTextChangedListener(new DebouncedTextWatcher(queryCallback));
        ((Button) findCachedView(R.id.cartButton)).setOnDragListener(new SearchDragListener(this));
    }

    /**
     * With camera permission granted (0 is PERMISSION_GRANTED), opens the scanner for a result
     * with request code 1, and that result arrives in onActivityResult. Otherwise the method only
     * requests the permission with code 99.
     */
    public final void openBarcodeScanner(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (ContextCompat.checkSelfPermission((Context)this, "android.permission.CAMERA") == 0) {
            this.startActivityForResult(new Intent(this.getApplicationContext(), BarScannerActivity.class), 1);
        } else if (ContextCompat.checkSelfPermission((Context)this, "android.permission.CAMERA") != 0)
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 99);
    }

    /**
     * Opens the editing checkout when an order is being edited, and the plain cart screen
     * otherwise.
     */
    public final void openCart(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.startActivity(CartManager.editingOrder == null ? new Intent((Context)this, CartActivity.class) : new Intent((Context)this, OrderEditingCheckoutActivity.class));
    }

    public final void sendSuggestion(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        String suggestion = ((EditText)this.findCachedView(R.id.searchEditText)).getText().toString();
        // Sends only when the text has more than three characters or a failed barcode is pending.
        // For example, "milk" (4 characters) is sent, while "egg" (3) is sent only if a barcode is
        // waiting.
        if (suggestion.length() > 3 || this.failedBarcode != null) {
            Market third = SessionCache.cachedMarket;
            if (third == null) {
                try {
                    AppPreferences db = CaltanorApplication.Accessors.getDatabase();
                    if (db.getString("CURRENT_MARKET_V7").length() == 0) {
                        third = null;
                    } else {
                        Market.Companion companion = Market.Companion;
                        String str = db.getString("CURRENT_MARKET_V7");
                        Objects.requireNonNull(companion);
                        Intrinsics.checkNotNullParameter(str, "jp");
                        third = new Gson().fromJson(str, Market.class);
                        SessionCache.cachedMarket = third;
                    }
                } catch (Exception ignored) {
                    third = null;
                    SessionCache.cachedMarket = null;
                }
            }
            // A missing market gives an empty ID rather than null, so the body still carries a
            // market_id key.
            String marketId = third != null ? third.getId() : null;
            if (marketId == null) {
                marketId = "";
            }

            // A failed barcode scan is suggested instead of the typed text
            String barcode = this.failedBarcode;
            if (barcode != null) {
                suggestion = barcode;
            }

            // Runs when the suggestion request completes. It clears the pending barcode and the
            // search field, then replaces any toast still on screen with a thank-you message.
            final class SuggestionSentCallback extends Lambda<Unit> implements Function0<Unit> {
                SuggestionSentCallback() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    ProductsSearchActivity activity = ProductsSearchActivity.this;
                    activity.failedBarcode = null;
                    ((EditText) activity.findCachedView(R.id.searchEditText)).setText("");
                    Context context = ProductsSearchActivity.this;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Cancelling the shared previous toast before showing the new one stops toasts
                    // from queuing one behind another.
                    Toast previousToast = ToastHolder.toast;
                    if (previousToast != null) {
                        previousToast.cancel();
                    }
                    ToastHolder.toast = null;
                    Toast toast = Toast.makeText(context, context.getString(R.string.thanks_for_suggestion), Toast.LENGTH_LONG);
                    ToastHolder.toast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                    return Unit.INSTANCE;
                }
            }

            SuggestionSentCallback sentCallback = new SuggestionSentCallback();
            Intrinsics.checkNotNullParameter(marketId, "marketId");
            Intrinsics.checkNotNullParameter(suggestion, "product");
            Pair[] params = new Pair[3];
            params[0] = new Pair<>("market_id", marketId);
            params[1] = new Pair<>("player_id", CaltanorApplication.Accessors.getDatabase().getString("PUSH_USER_ID_KEY"));
            params[2] = new Pair<>("message", suggestion);
            // The body is a JSON object whose single key, product_suggestion, wraps market_id,
            // player_id (read from preferences) and message. For example, message is "milk" for
            // typed text, or the barcode when one is pending.
            String body = new JSONObject(MapsKt.mapOf(new Pair<>("product_suggestion", MapsKt.mapOf(params)))).toString();
            // Built as an authorized POST carrying the JSON body.
            Request request = CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.backend.example/mapp/v2/product_suggestions", Method.POST, body, null, 4);
            BytesResultCallbackBinder handler = new BytesResultCallbackBinder(sentCallback);
            Intrinsics.checkNotNullParameter(request, "$this$bearerTokenRefreshResponse");
            Intrinsics.checkNotNullParameter(handler, "handler");
            // The response is routed through the bearer-token refresh handler, which wraps the
            // original request and the byte-result binder that calls sentCallback.
            request.response(new BearerTokenRefreshHandler(request, handler));
        }
    }

    /**
     * Toggles voice search. While recording, a press stops the recognizer. Without microphone
     * permission it asks for it, but only on API 23 or later, where runtime permissions exist.
     * Otherwise it starts a fresh listening session.
     */
    public final void startRecordingAudio(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.isRecording) {
            SpeechRecognizer recognizer = this.speechRecognizer;
            if (recognizer != null) {
                recognizer.stopListening();
            }
        } else if (ContextCompat.checkSelfPermission((Context)this, "android.permission.RECORD_AUDIO") != 0) {
            if (Build.VERSION.SDK_INT >= 23)
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, this.audioPermissionRequestCode);
        } else {
            // Any earlier recognizer is destroyed before a new one is created, so its connection
            // to the recognition service is released.
            if (this.speechRecognizer != null) {
                this.speechRecognizer.destroy();
            }
            this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer((Context)this);
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            // Requests free-form recognition in the device's current language, for example "pt-BR"
            // for a Brazilian Portuguese locale.
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
            intent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 9999999999L);
            SpeechRecognizer recognizer = this.speechRecognizer;
            if (recognizer != null) {
                // The listener is attached before startListening so that no recognition callback
                // is missed.
                recognizer.setRecognitionListener(new VoiceSearchListener(this));
            }

            recognizer = this.speechRecognizer;
            if (recognizer != null) {
                recognizer.startListening(intent);
            }
        }
    }

    /**
     * Shows the spinner first. A non-empty query logs two analytics search events, resolves the
     * market ID and fetches the given page of matching mixes, and the reply callback hides the
     * spinner again. An empty query makes no request.
     */
    public final void searchProducts(String searchText, final int page) {
        this.toggleLoadingIndicator();

        boolean third = (searchText.length() > 0 ? 1 : 0) != 0;
        // Success flag sent with both analytics events; it is 1 for every search and is sent
        // before any result is known.
        Integer success = 1;
        if (third) {
            Analytics analytics = Analytics.instance;
            Intrinsics.checkNotNullParameter(this, "activity");
            Intrinsics.checkNotNullParameter(searchText, "searchText");
            Map facebookParams = MapsKt.mapOf(new Pair<>("fb_search_string", searchText), new Pair<>("fb_success", success));
            Map appsFlyerParams = MapsKt.mapOf(new Pair<>("af_search_string", searchText), new Pair<>("af_success", success));
            analytics.logEvent2(this, "fb_mobile_search", null, facebookParams);
            analytics.logAppsFlyerEvent(this, "af_search", appsFlyerParams);

            // The market of an order being edited takes precedence over the current market
            OrderDescription editingOrder = CartManager.editingOrder;
            String foundMarketId;
            // String.valueOf never returns null, so the cached market is consulted only when no
            // order is being edited.
            if (editingOrder == null || (foundMarketId = String.valueOf(editingOrder.getMarketId())) == null) {
                Market the = SessionCache.cachedMarket;
                if (the == null) {
                    try {
                        AppPreferences db = CaltanorApplication.Accessors.getDatabase();
                        if (db.getString("CURRENT_MARKET_V7").length() == 0) {
                            the = null;
                        } else {
                            Market.Companion companion = Market.Companion;
                            String str = db.getString("CURRENT_MARKET_V7");
                            Objects.requireNonNull(companion);
                            Intrinsics.checkNotNullParameter(str, "jp");
                            the = new Gson().fromJson(str, Market.class);
                            SessionCache.cachedMarket = the;
                        }
                    } catch (Exception ignored) {
                        the = null;
                        SessionCache.cachedMarket = null;
                    }
                }
                foundMarketId = the != null ? the.getId() : null;
            }

            // With no market, the ID is empty and the search URL gets an empty path segment.
            String marketId = foundMarketId != null ? foundMarketId : "";

            // Handles the search reply, which carries the loaded mixes and a second string. It
            // flips the spinner back and clears isLoading. The mixes are appended only when that
            // string is null. It then refreshes the grid, and if the list is still empty it swaps
            // the grid for the suggestion panel.
            final class MixesLoadedCallback extends Lambda<Unit> implements Function2<List<? extends Mix>, String, Unit> {
                MixesLoadedCallback() {
                    super(2);
                }

                @Override
                public Unit invoke(List<? extends Mix> loadedMixes, String query) {
                    Intrinsics.checkNotNullParameter(loadedMixes, "mixes");
                    ProductsSearchActivity.this.toggleLoadingIndicator();
                    ProductsSearchActivity.this.isLoading = false;
                    if (query == null) {
                        ProductsSearchActivity.this.mixes.addAll(loadedMixes);
                    }

                    RecyclerView recyclerView = (RecyclerView) ProductsSearchActivity.this.findCachedView(R.id.productsRecyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "productsRecyclerView");
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    // An empty list here means nothing is on screen. The pending barcode is
                    // dropped, so a later suggestion uses the typed text.
                    if (ProductsSearchActivity.this.mixes.isEmpty()) {
                        recyclerView = (RecyclerView) ProductsSearchActivity.this.findCachedView(R.id.productsRecyclerView);
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "productsRecyclerView");
                        recyclerView.setVisibility(8);
                        ConstraintLayout suggestionContainer = (ConstraintLayout) ProductsSearchActivity.this.findCachedView(R.id.suggestionContainer);
                        Intrinsics.checkNotNullExpressionValue(suggestionContainer, "suggestionContainer");
                        suggestionContainer.setVisibility(0);
                        ProductsSearchActivity.this.failedBarcode = null;
                    }
                    return Unit.INSTANCE;
                }
            }

            MixesLoadedCallback mixesLoadedCallback = new MixesLoadedCallback();
            Intrinsics.checkNotNullParameter(marketId, "marketId");
            Intrinsics.checkNotNullParameter(searchText, "query");
            Intrinsics.checkNotNullParameter(mixesLoadedCallback, "callBack");
            String url = "https://api.backend.example/mapp/v2/markets/" + marketId + "/items/search";
            OfferRepository offerRepository = OfferRepository.INSTANCE;
            // The club member CPF held by OfferRepository is sent with every search as a query
            // parameter.
            String cpf = OfferRepository.clubMemberCpf;
            Pair[] params = new Pair[3];
            params[0] = new Pair<>("query", searchText);
            params[1] = new Pair<>("cpf", cpf);
            params[2] = new Pair<>("page", page);
            // Sent as a request with query, cpf and page as parameters. The reply is parsed as
            // JSON through the bearer-refresh helper and handed to the callback via TaskBinderSix.
            Request requestProducts = CommonUtilsKt.buildOAuthRequestWithDefaults(url, null, null, CollectionsKt.listOf(params), 3);
            CommonUtilsKt.handleBearerRefreshJson(requestProducts, new TaskBinderSix(mixesLoadedCallback));
        } else {
            // This second toggle undoes the one at the top of the method, so the spinner ends as
            // it was, while the suggestion panel stays hidden.
            this.isLoading = false;
            this.toggleLoadingIndicator();
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.productsRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "productsRecyclerView");
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Always hides the suggestion panel, then flips state. A visible spinner (0 is VISIBLE) is
     * hidden with its label and the grid is shown. A hidden spinner is shown with its label, and
     * the grid is left as it is. Calls must come in pairs for the spinner to end hidden.
     */
    public final void toggleLoadingIndicator() {
        ConstraintLayout suggestionContainer = (ConstraintLayout) this.findCachedView(R.id.suggestionContainer);
        Intrinsics.checkNotNullExpressionValue(suggestionContainer, "suggestionContainer");
        suggestionContainer.setVisibility(8);
        ProgressBar spinner = (ProgressBar) ((SpinKitView) this.findCachedView(R.id.spinkitView));
        Intrinsics.checkNotNullExpressionValue(spinner, "spinkitView");
        TextView waitingLabel;
        ProgressBar spinnerToUpdate;
        if (spinner.getVisibility() == 0) {
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.productsRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "productsRecyclerView");
            recyclerView.setVisibility(0);
            spinnerToUpdate = (ProgressBar) ((SpinKitView) this.findCachedView(R.id.spinkitView));
            Intrinsics.checkNotNullExpressionValue(spinnerToUpdate, "spinkitView");
            spinnerToUpdate.setVisibility(8);
            waitingLabel = (TextView) this.findCachedView(R.id.waitingLabel);
            Intrinsics.checkNotNullExpressionValue(waitingLabel, "waitingLabel");
            waitingLabel.setVisibility(8);
        } else {
            spinnerToUpdate = (ProgressBar) ((SpinKitView) this.findCachedView(R.id.spinkitView));
            Intrinsics.checkNotNullExpressionValue(spinnerToUpdate, "spinkitView");
            spinnerToUpdate.setVisibility(0);
            waitingLabel = (TextView) this.findCachedView(R.id.waitingLabel);
            Intrinsics.checkNotNullExpressionValue(waitingLabel, "waitingLabel");
            waitingLabel.setVisibility(0);
        }
    }

    /**
     * Shows the cart's total price, formatted as currency, on the cart button. It then redraws the
     * grid so item views can reflect cart changes.
     */
    public final void updateCartButton() {
        Button cartButton = (Button) this.findCachedView(R.id.cartButton);
        Intrinsics.checkNotNullExpressionValue(cartButton, "cartButton");
        cartButton.setText(CommonUtilsKt.formatCurrency(Double.valueOf(CartManager.Companion.getInstance().getTotalPrice())));
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.productsRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "productsRecyclerView");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((RecyclerView)this.findCachedView(R.id.productsRecyclerView)).setVisibility(8);
        ((ConstraintLayout)this.findCachedView(R.id.suggestionContainer)).setVisibility(0);
        Bundle extras = data != null ? data.getExtras() : null;
        this.failedBarcode = (String)(extras != null ? extras.get("failed_barcode") : null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the total each time the screen comes back, for example after the cart was
        // changed in CartActivity.
        this.updateCartButton();
    }

    @Override
    public void onDestroy() {
        // The recognizer is released before the activity is torn down, and the field is nulled so
        // it cannot be used again.
        if (this.speechRecognizer != null) {
            this.speechRecognizer.destroy();
            this.speechRecognizer = null;
        }
        super.onDestroy();
    }

    /**
     * Creates the cache on first use, then returns the cached view or looks it up and stores it. A
     * lookup that finds nothing stores null; because get then returns null, the lookup repeats on
     * the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View third = (View)this.viewCache.get(viewId);
        if (third == null) {
            third = this.findViewById(viewId);
            this.viewCache.put(viewId, third);
        }

        return third;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
