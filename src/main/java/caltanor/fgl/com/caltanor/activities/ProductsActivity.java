/*
 * Runs the product catalogue screen: the offers view when the current category has id 0, and a
 * category view with subcategory and filter tabs for any other id. onCreate binds the views by
 * hand, asks the server for app notices and banners, and restores the saved cart; onResume then
 * loads the category list or, when it is already cached, builds the side menu and calls
 * loadProducts. loadProducts takes the products from MixCache or requests them from the server,
 * stores them in productMixes and hands over to refreshProductList, which picks the adapter and
 * layout manager for the RecyclerView. Menu choices, tab listeners and the sort popup talk to each
 * other through static MixCache fields, mainly marketId, which holds the selected subcategory id.
 * Adding to the cart and opening a product both wait for cartLoaded, which is set only after the
 * stored cart has been reloaded. Adult-only subcategories are checked against the stored birth
 * date.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.github.kittinunf.fuel.core.Method;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.adapters.ItemCallback;
import app.adapters.LayoutMode;
import app.adapters.MixAdapter;
import app.adapters.MixListAdapter;
import app.adapters.ProductSectionItem;
import app.api.callbacks.AppNoticeConverter;
import app.api.callbacks.AppNoticeHandler;
import app.api.callbacks.ParsedResultBinder;
import app.api.callbacks.TaskBinderFour;
import app.api.callbacks.IntResultDispatcher;
import app.api.callbacks.MarketItemsFetcher;
import app.api.callbacks.MixesResponseHandler;
import app.api.callbacks.TaskBinderSix;
import app.api.callbacks.PhoneSession;
import app.api.callbacks.TaskBinderOne;
import app.api.callbacks.ToastHolder;
import app.cart.CartManager;
import app.cart.MixReloadCallback;
import app.catalog.AlertDialogs;
import app.catalog.AppPreferences;
import app.catalog.ConfirmCallback;
import app.catalog.OfferRepository;
import app.catalog.MixCache;
import app.catalog.MixSortOrder;
import app.catalog.MixesCacheCallback;
import app.catalog.SessionCache;
import app.checkout.notice.BirthDatePickerDialog;
import app.ui.binding.DrawerBinding;
import app.ui.binding.EmptyBinding;
import app.ui.binding.NavBarBinding;
import app.ui.binding.PagerBinding;
import app.ui.callbacks.BannersCallback;
import app.ui.callbacks.BannerDialogCallback;
import app.ui.callbacks.BirthDateDialogCallback;
import app.ui.callbacks.ProductsRefreshAction;
import app.ui.callbacks.CategoryListLoadHandler;
import app.ui.callbacks.CategoryTabListener;
import app.ui.callbacks.PhoneLoginActivity;
import app.ui.callbacks.ProductSelectedHandler;
import app.ui.callbacks.ProductsDragListener;
import app.ui.callbacks.ProductsMixClickHandler;
import app.ui.callbacks.ProductsNavigationListener;
import app.ui.callbacks.ProductsNoticeHandler;
import app.ui.callbacks.ProductsSpanSizeLookup;
import app.ui.callbacks.ProductsTabListener;
import app.ui.callbacks.SubcategoryLoadHandler;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin;
import caltanor.fgl.com.caltanor.model.Brand;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONObject;

/**
 * Extends PhoneLoginActivity, so the chat entry can start a phone login with startPhoneLogin and
 * get the number back through onPhoneNumberReady.
 */
public final class ProductsActivity extends PhoneLoginActivity {

    public static final int defaultSort = 0;

    /**
     * The view bindings are assigned only in onCreate, so nothing that touches the views may run
     * before onCreate has finished its binding step.
     */
    public DrawerBinding binding;
    public PagerBinding content;
    public NavBarBinding topBar;
    public int position;
    /**
     * Becomes true only in the cart-ready callback of onCreate; addProductToCart and
     * openProductDetail show a wait toast while it is false.
     */
    public boolean cartLoaded;
    /**
     * The products of the current category or subcategory, replaced as a whole by the loadProducts
     * callback and emptied by resetProducts; the flat adapter shows it, and the sectioned offers
     * list uses it to find its sections.
     */
    public List<Mix> productMixes = new ArrayList<>();
    /**
     * A non-empty list puts the screen in banner mode: refreshProductList uses the flat adapter,
     * getOrderItemOrigin returns BANNER, and onBackPressed reloads products instead of asking to
     * leave. loadProducts empties it, which ends banner mode.
     */
    public List<Mix> bannerMixes = new ArrayList<>();
    public AppPreferences preferences;
    /**
     * The category being shown. Id 0 stands for the offers view throughout this class, and the
     * menu selection and age check both replace it.
     */
    public Category category;
    public LayoutMode layoutMode;
    /**
     * Rows for the sectioned offers list, rebuilt in place by refreshProductList: a section header
     * row of kind 2 followed by one row of kind 1 for each of its mixes.
     */
    public List<ProductSectionItem> rows;
    /**
     * The subcategories shown as tabs in categoriesTabLayout, in tab order: the age filter of
     * applyCategoryMode can leave some of the category's subcategories out.
     */
    public List<Category> allowedSubcategories = new ArrayList<>();

    /**
     * Runs before onCreate, so only the preferences and stored data are used here. The starting
     * category is the offers pseudo-category with id 0, titled with the stored market's offers
     * title when a market is stored.
     */
    public ProductsActivity() {
        this.preferences = CaltanorApplication.Accessors.getDatabase();

        final Market market = getCurrentMarket();
        final String offersTitle;

        if (market != null) {
            offersTitle = market.getOffersTitle();
        } else {
            offersTitle = null;
        }

        // The display title is null when no market is stored; handleMenuSelection builds the same
        // category with a fixed title when offers is picked from the menu.
        this.category = new Category(0, "Ofertas", offersTitle, null, null, false, null);
        this.layoutMode = LayoutMode.GRID;
        this.rows = new ArrayList<>();
    }

    // Returns the cached market, restoring it from the preferences when it is not in memory yet
    private static Market getCurrentMarket() {
        // The in-memory cache wins when it is set. Otherwise the market is parsed from the JSON
        // saved under CURRENT_MARKET_V7 and cached for later calls.
        if (SessionCache.cachedMarket == null) {
            try {
                AppPreferences database = CaltanorApplication.Accessors.getDatabase();
                // With no stored JSON the result is null and nothing is cached, so the next call
                // reads the preferences again.
                if (database.getString("CURRENT_MARKET_V7").length() == 0) {
                    return null;
                }

                String json = database.getString("CURRENT_MARKET_V7");
                Market market = new Gson().fromJson(json, Market.class);
                SessionCache.cachedMarket = market;
                return market;
            } catch (Exception e) {
                SessionCache.cachedMarket = null;
            }
        }

        return SessionCache.cachedMarket;
    }

    /**
     * Adds the product's amountToAdd with an origin that getOrderItemOrigin works out from the
     * screen mode, and passes a ProductsRefreshAction bound to this activity to CartManager. The
     * create-adapter lambda calls this method.
     */
    public static final void addProductToCart(ProductsActivity activity, Product product) {
        if (activity.cartLoaded) {
            CartManager.Companion.getInstance().addItem(product, activity, activity.getOrderItemOrigin(product),
                    product.getAmountToAdd(), new ProductsRefreshAction(activity));
        } else {
            // The toast shared in ToastHolder is cancelled and replaced, so repeated taps show one
            // current message instead of queueing several. Every toast in this class follows the
            // same steps.
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }

            ToastHolder.toast = null;
            Toast toast = Toast.makeText(activity, "Aguarde um momento enquanto recuperamos seu carrinho!", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    /**
     * Sends the mix, the tapped position, the current category and an origin to
     * ProductDetailActivity. Like adding to the cart, it waits until the cart has been restored.
     */
    public static final void openProductDetail(ProductsActivity activity, Mix mix, int position) {
        if (activity.cartLoaded) {
            Intent appIntent = new Intent(activity, ProductDetailActivity.class);
            appIntent.putExtra("mix", mix);
            appIntent.putExtra("position", position);
            appIntent.putExtra("category", activity.category);
            // The origin is worked out from the product at the tapped position, so position must
            // be a valid index into the mix's products.
            appIntent.putExtra("origin", activity.getOrderItemOrigin((Product) mix.getProducts().get(position)));

            activity.startActivity(appIntent);
        } else {
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }

            ToastHolder.toast = null;
            Toast toast = Toast.makeText(activity, "Aguarde um momento enquanto recuperamos seu carrinho!", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    // 999999 opens the chat, 1112233 the general menu, 4445566 the offers; any other id is a category
    public final void handleMenuSelection(int id) {
        if (id == 999999) {
            // The preference store is created lazily, the first time the chat entry is used, and
            // then kept in PhoneSession.
            if (PhoneSession.store == null) {
                PhoneSession.store = new AppPreferences(CaltanorApplication.Accessors.getAppContext());
            }

            AppPreferences store = PhoneSession.store;
            boolean isLogged = store != null ? store.getBoolean("LOGGED") : false;

            // A logged-in user goes straight to the chat dialog with the phone number stored under
            // TELEFONE1. Otherwise the phone login starts, and its result comes back through
            // onPhoneNumberReady.
            if (isLogged) {
                showChatDialog(CaltanorApplication.Accessors.getDatabase().getString("TELEFONE1"));
            } else {
                this.startPhoneLogin();
            }
        } else if (id == 1112233) {
            startActivity(new Intent(this, MenuGeralActivity.class));
        } else if (id == 4445566) {
            this.category = new Category(0, "Ofertas", "Ofertas", null, null, false, null);
            // Clearing the subcategory and filter makes loadProducts use subcategory 0, which
            // requests the offers items.
            MixCache.marketId = null;
            MixCache.filterId = null;
            loadProducts();
        } else {
            // The menu item id is looked up among the cached categories. If no category matches,
            // the previous category stays current, and the branches below work on it.
            Category selectedCategory = null;
            for (Category menuCategory : MixCache.categories) {
                if (menuCategory.getId() == id) {
                    selectedCategory = menuCategory;
                    break;
                }
            }

            if (selectedCategory != null) {
                this.category = selectedCategory;
            }

            // When the category already has subcategories the dialog is closed again at once; when
            // they must be fetched, it stays up while the request runs.
            CommonUtilsKt.showProgressDialog(this, "Aguarde...");

            Collection<Category> subcategories = category.getSubcategories();
            if (subcategories != null && !subcategories.isEmpty()) {
                CommonUtilsKt.dismissProgressDialog();

                // The first subcategory becomes the selection. For example, subcategories with ids
                // 45 and 46 set MixCache.marketId to 45 and clear the filter.
                final List<Category> subcategoryList = category.getSubcategories();
                Integer firstSubcategoryId = null;
                if (subcategoryList != null && !subcategoryList.isEmpty()) {
                    final Category firstSubcategory = subcategoryList.get(0);
                    if (firstSubcategory != null) {
                        firstSubcategoryId = firstSubcategory.getId();
                    }
                }

                MixCache.marketId = firstSubcategoryId;
                MixCache.filterId = null;

                // The age check runs before the load, so an adult-only first subcategory is
                // checked against the stored birth date before its products appear.
                checkAgeRestriction();
                loadProducts();
            } else {
                // With no subcategories in memory, they are requested for this category; the
                // request uses market id "0" when no market is stored.
                final Market market = getCurrentMarket();
                String marketId = null;

                if (market != null) {
                    marketId = market.getId();
                }
                if (marketId == null) {
                    marketId = "0";
                }

                final int categoryId = category.getId();

                SubcategoryLoadHandler subcategoryCallback = new SubcategoryLoadHandler(this);
                CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/mapp/v2/markets/" + marketId
                        + "/categories/" + categoryId + "/subcategories", null, null, null, 7),
                        new TaskBinderOne(subcategoryCallback));
            }
        }

        // The title is set whichever branch ran, so it shows the new category even while its
        // subcategories are still loading.
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.category.getDisplayName());
        }

        // Closes the drawer once the choice has been handled.
        this.binding.drawerLayout.closeDrawer(8388611);
    }

    /**
     * Shows the products of MixCache.marketId (the selected subcategory, with null treated as 0
     * for offers). It serves a non-empty cached list at once and otherwise makes a request whose
     * result goes through MixesCacheCallback into the callback below.
     */
    public final void loadProducts() {
        int categoryId = this.category.getId();

        // Emptying the banner list ends banner mode, so onBackPressed uses this method to leave
        // the banner view.
        if (!this.bannerMixes.isEmpty()) {
            this.bannerMixes.clear();
        }

        // The tabs and colours are rebuilt only when the category differs from the last one
        // loaded, so a reload for a new sort, a resume or a tab switch keeps the tabs as they are.
        if (MixCache.currentCategoryId != categoryId) {
            MixCache.currentCategoryId = categoryId;
            applyCategoryMode(categoryId);
        }

        // Swaps the visibility of the list and the loading indicator for the duration of the load;
        // the callback swaps them back when the result arrives.
        this.content.productsRecyclerView.setVisibility(8);
        this.content.activityIndicator.setVisibility(0);

        Integer selectedSubcategory = MixCache.marketId;
        int subcategoryId;
        if (selectedSubcategory != null) {
            subcategoryId = selectedSubcategory;
        } else {
            subcategoryId = 0;
        }

        // Shared by the cache path and the network path. An error message is shown as a toast, but
        // the given mixes still replace productMixes and the list is redrawn.
        Function2<List<? extends Mix>, String, Unit> callback = (mixes, errorMessage) -> {
            getContentBinding(ProductsActivity.this).productsRecyclerView.setVisibility(View.VISIBLE);
            getContentBinding(ProductsActivity.this).activityIndicator.setVisibility(View.GONE);

            if (errorMessage != null) {
                Toast previous = ToastHolder.toast;
                if (previous != null) {
                    previous.cancel();
                }

                ToastHolder.toast = null;
                Toast toast = Toast.makeText(ProductsActivity.this, errorMessage, Toast.LENGTH_LONG);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
            }

            productMixes.clear();
            productMixes.addAll(mixes);
            refreshProductList();

            return Unit.INSTANCE;
        };

        // Writes the value back so that a null selection is stored as 0 for later readers.
        MixCache.marketId = subcategoryId;

        // A cache entry is used only when it is missing (null) or non-empty, and the mixes served
        // are those returned by currentMixes(). An empty cached list falls through and is fetched
        // again.
        if (MixCache.mixesByMarket.containsKey(subcategoryId)) {
            Collection<Mix> cachedMixes = MixCache.mixesByMarket.get(subcategoryId);

            if (cachedMixes == null || !cachedMixes.isEmpty()) {
                callback.invoke(MixCache.instance.currentMixes(), null);
                return;
            }
        }

        final Market market = getCurrentMarket();
        String marketId = null;

        if (market != null) {
            marketId = market.getId();
        }
        if (marketId == null) {
            marketId = "0";
        }

        // Wraps the callback with the subcategory id, so the result can be filed under that key in
        // the cache before the callback runs.
        MixesCacheCallback mixesCacheCallback = new MixesCacheCallback(subcategoryId, callback);

        // Subcategory 0 requests the offers items of the market. Any other id requests the
        // market's items with that id as category_id; for example, subcategory 45 gives
        // items?category_id=45.
        String url = "https://api.example/mapp/v2/markets/" + marketId + "/items/offers";
        if (subcategoryId != 0) {
            url = "https://api.example/mapp/v2/markets/" + marketId + "/items?category_id=" + subcategoryId;
        }

        String cpf = OfferRepository.clubMemberCpf;
        int neighborhoodId = ClientAddresss.Companion.getInstance().getNeighborhoodId();

        // The visitor id is generated once and then kept in the preferences
        if (CaltanorApplication.uniqueDeviceId == null) {
            // An empty stored value means no id has been saved yet, so a random UUID is generated
            // and saved.
            CaltanorApplication.uniqueDeviceId = CaltanorApplication.Accessors.getDatabase().getString("UNIQUE_DEVICE_ID");
            if (CaltanorApplication.uniqueDeviceId.length() == 0) {
                CaltanorApplication.uniqueDeviceId = UUID.randomUUID().toString();
                String generatedId = CaltanorApplication.uniqueDeviceId;
                CaltanorApplication.Accessors.getDatabase().putString("UNIQUE_DEVICE_ID", generatedId == null ? "" : generatedId);
            }
        }

        String deviceId = CaltanorApplication.uniqueDeviceId;
        String visitorId = deviceId != null ? deviceId : "";

        // Sent with the items request: the CPF held in OfferRepository, the client's neighbourhood
        // id, a fixed originator of 1 and the visitor id.
        Pair[] parameters = new Pair[4];
        parameters[0] = new Pair<>("cpf", cpf);
        parameters[1] = new Pair<>("neighborhood_id", Integer.valueOf(neighborhoodId));
        parameters[2] = new Pair<>("originator", Integer.valueOf(1));
        parameters[3] = new Pair<>("visitor_identifier", visitorId);

        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, null, null, Arrays.asList(parameters), 3),
                new TaskBinderSix(mixesCacheCallback));
    }

    /**
     * Applies the age rules to the subcategory whose id equals MixCache.marketId. Nothing happens
     * when that subcategory is not found or is not adult-only.
     */
    public final void checkAgeRestriction() {
        List<Category> subcategories = this.category.getSubcategories();
        Category actualSubcategory = null;

        if (subcategories != null) {
            for (Category subcategory : subcategories) {
                final int id = subcategory.getId();
                final Integer selectedId = MixCache.marketId;

                if (selectedId != null && id == selectedId.intValue()) {
                    actualSubcategory = subcategory;
                    break;
                }
            }
        }

        // A null adultRestricted flag counts as not restricted.
        boolean restrictedCategory = false;

        if (actualSubcategory != null) {
            Boolean adultRestricted = actualSubcategory.getAdultRestricted();
            if (adultRestricted != null) {
                restrictedCategory = adultRestricted;
            }
        }

        if (!restrictedCategory)
            return;

        // Without a stored birth date a picker dialog asks for one; the check then continues in
        // BirthDateDialogCallback, which receives the subcategory.
        final UserProfile userProfile = UserProfile.Companion.loadFromStorage();
        if (userProfile.getBirthDate() == null) {
            new BirthDatePickerDialog(this, new BirthDateDialogCallback(this, actualSubcategory),
                    new BannerDialogCallback(this)).show();
        } else {
            int age = userProfile.getAge();

            // Below 15 the screen is closed after the cache is reset. From 15 to 17 a message is
            // shown and the offers are loaded. From 18 on nothing happens and the products load
            // normally.
            if (age < 15) {
                Toast previous = ToastHolder.toast;
                if (previous != null) {
                    previous.cancel();
                }

                ToastHolder.toast = null;
                Toast toast = Toast.makeText(this, this.getString(R.string.age_15_restriction_warning), Toast.LENGTH_LONG);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }

                // Resets the shared cache before finish, so a later products screen does not start
                // with this selection.
                MixCache.instance.reset();
                this.finish();
            } else if (age < 18) {
                StringBuilder message = new StringBuilder("A categoria ");
                String displayName;

                if (actualSubcategory != null) {
                    displayName = actualSubcategory.getDisplayName();
                } else {
                    displayName = null;
                }

                if (displayName == null) {
                    displayName = "";
                }

                String text = message.append(displayName).append(" n\u00e3o \u00e9 permitida para menores de 18 anos").toString();

                Toast previous = ToastHolder.toast;
                if (previous != null) {
                    previous.cancel();
                }

                ToastHolder.toast = null;
                Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }

                // Goes through the offers menu branch, which resets the selection, loads the
                // offers and closes the drawer.
                this.handleMenuSelection(4445566);
            }
        }
    }

    /**
     * Rebuilds the drawer menu from scratch. Each item id doubles as the command or category id
     * that handleMenuSelection reads: 1112233, 999999, 4445566, or a category id.
     */
    public final void buildSideMenu() {
        Menu menu = this.binding.sideNavigationView.getMenu();
        menu.clear();

        SubMenu optionsMenu = menu.addSubMenu(this.getString(R.string.opcoes));
        // The general-menu item is always item 0 of the options group.
        optionsMenu.add(R.id.nav_group, 1112233, 0, R.string.sessao_mais);
        optionsMenu.getItem(0).setIcon(R.drawable.menu_icon);

        Brand brand = SessionCache.getCachedBrand();
        // The chat item is added when no brand is cached or the brand has general chat. getItem(1)
        // reaches it because it is the second item added to this submenu.
        if (brand == null || brand.getHasGeneralChat()) {
            optionsMenu.add(R.id.nav_group, 999999, 1, R.string.chat);
            optionsMenu.getItem(1).setIcon(R.drawable.ic_chat_no_text);
        }

        // Offers is item 0 of the categories submenu, titled with the cached market's offers
        // title.
        final SubMenu subMenu = menu.addSubMenu(this.getString(R.string.categories));
        Market market = SessionCache.getCachedMarket();
        subMenu.add(R.id.nav_group, 4445566, 0, market != null ? market.getOffersTitle() : null);
        subMenu.getItem(0).setIcon(R.drawable.seta15);

        // Categories are added with order values 1 to n in list order, so getItem(order) finds the
        // item just added; three categories get orders 1, 2 and 3.
        int index = 0;
        for (Category menuCategory : MixCache.categories) {
            int order = index + 1;
            subMenu.add(R.id.nav_group, menuCategory.getId(), order, menuCategory.getDisplayName());
            subMenu.getItem(order).setIcon(R.drawable.seta15);
            index = order;
        }

        // Both submenus use the same group id and are made exclusively checkable, so one item at a
        // time is shown as checked.
        optionsMenu.setGroupCheckable(R.id.nav_group, true, true);
        subMenu.setGroupCheckable(R.id.nav_group, true, true);
    }

    /**
     * Asks for the user's name, with the phone number shown read-only, then creates a chat on the
     * server and opens ChatActivity for the chat id that comes back.
     */
    public final void showChatDialog(String phoneNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        EditText nameInput = new EditText(this);
        nameInput.setHint("Nome");

        // The number comes from the caller, either the stored TELEFONE1 or the number passed to
        // onPhoneNumberReady; the field is disabled, so it cannot be edited here.
        EditText phoneInput = new EditText(this);
        phoneInput.setHint("Telefone");
        phoneInput.setText(CommonUtilsKt.formatPhone(phoneNumber));
        phoneInput.setEnabled(false);

        builder.setTitle("Identifique-se");
        LinearLayout dialogLayout = new LinearLayout(this);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);

        // The name from the stored profile is filled in when one exists; the user can still change
        // it.
        String username = UserProfile.Companion.loadFromStorage().getName();
        if (username == null) {
            username = "";
        }

        if (username.length() > 0) {
            nameInput.setText(username);
        }

        dialogLayout.addView(nameInput);
        dialogLayout.addView(phoneInput);

        int padding = CommonUtilsKt.dpToPx(8, this);

        builder.setView(dialogLayout, padding, padding, padding, padding);

        // Reads the name when Continuar is pressed, not when the dialog is built, so edits made in
        // the dialog are included.
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
            String name = nameInput.getText().toString();
            String playerId = CaltanorApplication.Accessors.getDatabase().getString("PUSH_USER_ID_KEY");

            final Market market = getCurrentMarket();
            String marketId = null;
            if (market != null) {
                marketId = market.getId();
            }
            // With no stored market the market id is sent as an empty string.
            if (marketId == null) {
                marketId = "";
            }

            // On success the returned id is passed to ChatActivity as chat_id. On failure the
            // server message is shown inside a fixed sentence as a toast.
            Function2<Integer, String, Unit> chatCallback = (chatId, errorMessage) -> {
                if (errorMessage == null) {
                    Intent chatIntent = new Intent(ProductsActivity.this, ChatActivity.class);
                    chatIntent.putExtra("chat_id", chatId.intValue());
                    ProductsActivity.this.startActivity(chatIntent);
                } else {
                    final String msg = "Ocorreram erros ao criar o chat (" + errorMessage + ")";

                    Toast previous = ToastHolder.toast;
                    if (previous != null) {
                        previous.cancel();
                    }

                    ToastHolder.toast = null;
                    Toast toast = Toast.makeText(ProductsActivity.this, msg, Toast.LENGTH_LONG);
                    ToastHolder.toast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                }

                return Unit.INSTANCE;
            };

            // The LinkedHashMap keeps the keys in insertion order, so the JSON body lists
            // player_id, phone_number, name and market_id in that order.
            Map<String, String> parameters = new LinkedHashMap<>();
            parameters.put("player_id", playerId);
            parameters.put("phone_number", phoneNumber);
            parameters.put("name", name);
            parameters.put("market_id", marketId);
            String body = new JSONObject(parameters).toString();

            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/mapp/v2/chats", Method.POST, body, null, 4),
                    new IntResultDispatcher(chatCallback));
        };

        builder.setPositiveButton("Continuar", positiveListener);

        builder.show();
    }

    /**
     * Chooses between two adapters. In banner mode or for any real category, the flat MixAdapter
     * over productMixes is used. For the offers view without banners, rows are rebuilt into
     * sections for MixListAdapter. It then reuses or replaces the RecyclerView's adapter and
     * layout manager.
     */
    public final void refreshProductList() {
        boolean adapterUpdated = true;

        RecyclerView.Adapter newAdapter;
        if (!bannerMixes.isEmpty() || this.category.getId() != 0) {
            newAdapter = createProductAdapter();
        } else {
            // Rows are rebuilt from scratch on every refresh; the current adapter is notified
            // right after they are cleared.
            this.rows.clear();

            RecyclerView.Adapter adapterOld = this.content.productsRecyclerView.getAdapter();
            if (adapterOld != null) {
                adapterOld.notifyDataSetChanged();
            }

            List<Category> categories = MixCache.categories;
            // Highlights use a category with id -1 built here, and its rows are added only when
            // getMixes returns something.
            Category highlights = new Category(-1, null, "Destaques", null, null, false, null);

            if (!highlights.getMixes().isEmpty()) {
                this.rows.add(new ProductSectionItem(highlights, null, 2));

                List<Mix> highlightMixes = highlights.getMixes();
                List<ProductSectionItem> highlightRows = new ArrayList<>(highlightMixes.size());
                for (Mix mix : highlightMixes) {
                    highlightRows.add(new ProductSectionItem(null, mix, 1));
                }

                this.rows.addAll(highlightRows);
            }

            // Mixes whose thumb product is a highlight are left out here; a mix with no thumb
            // product is kept.
            List<Mix> filteredMixes = new ArrayList<>();
            for (Mix mix : this.productMixes) {
                Product thumbProduct = mix.getThumbProduct();
                if (!(thumbProduct != null && thumbProduct.isHighlight())) {
                    filteredMixes.add(mix);
                }
            }

            // One section id per kept mix, taken from its thumb product, with null where there is
            // no thumb product.
            List<Integer> sectionIds = new ArrayList<>(filteredMixes.size());
            for (Mix mix : filteredMixes) {
                Product thumbProduct = mix.getThumbProduct();
                sectionIds.add(thumbProduct != null ? Integer.valueOf(thumbProduct.getSectionId()) : null);
            }

            // The LinkedHashSet drops repeats but keeps first-seen order; for example, ids 5, 3,
            // 5, null give sections 5, 3, null. A null id, or an id with no category in
            // MixCache.categories, adds no rows.
            List<Integer> distinctSectionIds = new ArrayList<>(new LinkedHashSet<>(sectionIds));
            for (Integer sectionId : distinctSectionIds) {
                Category section = null;
                for (Category sectionCategory : categories) {
                    if (sectionId != null && sectionCategory.getId() == sectionId.intValue()) {
                        section = sectionCategory;
                        break;
                    }
                }

                if (section != null) {
                    this.rows.add(new ProductSectionItem(section, null, 2));

                    // A section's rows come from that category's own mixes list, not from the
                    // mixes of productMixes that named it.
                    List<Mix> sectionMixes = section.getMixes();
                    List<ProductSectionItem> sectionRows = new ArrayList<>(sectionMixes.size());
                    for (Mix mix : sectionMixes) {
                        sectionRows.add(new ProductSectionItem(null, mix, 1));
                    }

                    this.rows.addAll(sectionRows);
                }
            }

            // Stable ids are turned on here, as they are for MixAdapter in createProductAdapter.
            newAdapter = new MixListAdapter(this.rows, this.layoutMode, new ProductsMixClickHandler(this),
                    new ProductSelectedHandler(this));
            newAdapter.setHasStableIds(true);
        }

        // GridLayoutManager extends LinearLayoutManager, so this variable can hold either choice.
        LinearLayoutManager layoutManager;

        if (this.layoutMode == LayoutMode.GRID) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            layoutManager = gridLayoutManager;
            // The custom span lookup is used only for the sectioned offers list; any other grid
            // keeps GridLayoutManager's default lookup of one span per item.
            if (this.category.getId() == 0 && bannerMixes.isEmpty()) {
                gridLayoutManager.setSpanSizeLookup(new ProductsSpanSizeLookup(this));
            }
        } else {
            layoutManager = new LinearLayoutManager(this, 1, false);
        }

        RecyclerView.Adapter adapter = this.content.productsRecyclerView.getAdapter();

        // When the RecyclerView already has an adapter of the same class, the new adapter is
        // dropped. The existing one is given the layout mode through its ItemCallback interface
        // and fully rebound. A different class replaces the adapter.
        if (adapter != null) {
            if (newAdapter.getClass().equals(adapter.getClass())) {
                // Same kind of adapter: only the layout mode changes
                ((ItemCallback) adapter).onResult(this.layoutMode);

                RecyclerView.Adapter currentAdapter = this.content.productsRecyclerView.getAdapter();
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                } else {
                    adapterUpdated = false;
                }
            } else {
                this.content.productsRecyclerView.setAdapter(newAdapter);
            }
        }

        // Sets the new adapter on first use, or when the rebinding branch found no adapter to
        // notify.
        if (adapter == null || !adapterUpdated) {
            this.content.productsRecyclerView.setAdapter(newAdapter);
        }

        // A layout manager of the same class is kept, so the scroll position survives. For a grid
        // only its span lookup is copied over, and the new manager's span count of 3 is not
        // applied.
        RecyclerView.LayoutManager currentLayoutManager = this.content.productsRecyclerView.getLayoutManager();
        if (currentLayoutManager != null) {
            if (!layoutManager.getClass().equals(currentLayoutManager.getClass())) {
                this.content.productsRecyclerView.setLayoutManager(layoutManager);
            } else if (currentLayoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) currentLayoutManager).setSpanSizeLookup(((GridLayoutManager) layoutManager).getSpanSizeLookup());
            }
        } else {
            this.content.productsRecyclerView.setLayoutManager(layoutManager);
        }

        // Nested scrolling is turned off and the RecyclerView is told its size does not depend on
        // its contents.
        this.content.productsRecyclerView.setNestedScrollingEnabled(false);
        this.content.productsRecyclerView.setHasFixedSize(true);
    }

    public final void setupSubcategoryTabs(Category parentCategory) {
        List<Category> subcategories = parentCategory.getSubcategories();

        if (subcategories != null && !subcategories.isEmpty()) {
            this.content.filtersTabLayout.setVisibility(View.VISIBLE);
            // Listeners are removed before the tabs are rebuilt and the new one is added only
            // afterwards. TabLayout selects the first tab added to an empty layout, and this order
            // keeps that automatic selection from reaching a listener.
            this.content.filtersTabLayout.clearOnTabSelectedListeners();
            this.content.filtersTabLayout.removeAllTabs();

            TabLayout someTabLayout = this.content.filtersTabLayout;
            TabLayout.Tab someTab = someTabLayout.newTab();
            someTab.setText("Todos");
            someTabLayout.addTab(someTab);

            for (Category subcategory : subcategories) {
                someTabLayout = this.content.filtersTabLayout;
                someTab = someTabLayout.newTab();
                someTab.setText(subcategory.getDisplayName());
                someTabLayout.addTab(someTab);
            }
        } else {
            // The listener below is still attached even though the tab layout stays hidden.
            this.content.filtersTabLayout.setVisibility(8);
        }

        TabLayout filtersTabLayout = this.content.filtersTabLayout;
        filtersTabLayout.addOnTabSelectedListener(new ProductsTabListener(this));
    }

    /**
     * A subcategory tab was picked (CategoryTabListener sets MixCache.marketId first): its own
     * subcategories become the filter tabs, the previous filter is dropped, and the age check runs
     * for it, since a restricted subcategory may be picked before a birth date is known.
     */
    public final void setSubcategory(Category subcategory) {
        setupSubcategoryTabs(subcategory);
        MixCache.filterId = null;
        checkAgeRestriction();
    }

    /**
     * Empties the list at once, so the previous subcategory's products do not stay on screen while
     * the next ones load.
     */
    public final void resetProducts() {
        this.productMixes.clear();
        refreshProductList();
    }

    /**
     * Sets up the screen for a category: id 0 shows the banner pager and main tab layout with the
     * app colour; any other id shows subcategory tabs, filter tabs and the category colour.
     * loadProducts calls it only when the category changes, and onCreate calls it once.
     */
    public final void applyCategoryMode(int categoryId) {
        if (categoryId == 0) {
            this.content.bannersViewPager.setVisibility(0);
            this.content.tabLayout.setVisibility(0);
            this.content.categoriesTabLayout.setVisibility(8);
            this.content.filtersTabLayout.setVisibility(8);

            this.topBar.toolbar.setBackgroundResource(R.color.app_color);
        } else {
            // Removing the listeners before the tabs are rebuilt, and adding CategoryTabListener
            // only at the end, keeps the automatic selection of the first tab from firing a
            // listener.
            this.content.categoriesTabLayout.setVisibility(0);
            this.content.categoriesTabLayout.clearOnTabSelectedListeners();
            this.content.categoriesTabLayout.removeAllTabs();

            // The age is read once here; it is compared only for profiles with a stored birth
            // date.
            final UserProfile userProfile = UserProfile.Companion.loadFromStorage();
            int age = userProfile.getAge();
            List<Category> subcategories = this.category.getSubcategories();

            if (subcategories != null) {
                List<Category> allowedSubcategories = new ArrayList<>();

                for (Category subcategory : subcategories) {
                    boolean allowed = true;

                    // A subcategory is removed only when a birth date is known, the subcategory is
                    // adult-only and the age is under 18; age 20 keeps it, age 16 drops it.
                    // Without a birth date every subcategory stays, and checkAgeRestriction deals
                    // with it when it is picked.
                    if (userProfile.getBirthDate() != null) {
                        Boolean adultRestricted = subcategory.getAdultRestricted();
                        if ((!Objects.equals(adultRestricted, Boolean.TRUE) || age < 18 || userProfile.getBirthDate() == null)
                                && Objects.equals(subcategory.getAdultRestricted(), Boolean.TRUE)) {
                            allowed = false;
                        }
                    }

                    if (allowed) {
                        allowedSubcategories.add(subcategory);
                    }
                }

                // Kept in a field so tab positions can be mapped back to subcategories; it follows
                // the order of the filtered list.
                this.allowedSubcategories = allowedSubcategories;

                // The filter tabs are built from the children of the first allowed subcategory,
                // which matches the tab that is selected first below.
                Category firstSubcategory = allowedSubcategories.isEmpty() ? null : allowedSubcategories.get(0);
                if (firstSubcategory != null) {
                    setupSubcategoryTabs(firstSubcategory);
                }

                for (Category subcategory : allowedSubcategories) {
                    TabLayout.Tab newTab = this.content.categoriesTabLayout.newTab();
                    newTab.setText(subcategory.getDisplayName());

                    TabLayout categoriesTabLayout = this.content.categoriesTabLayout;
                    // Only the first tab added to the empty layout is marked as selected.
                    categoriesTabLayout.addTab(newTab, categoriesTabLayout.getTabCount() == 0);
                }
            } else {
                this.content.categoriesTabLayout.setVisibility(8);
            }

            TabLayout categoriesTabLayout = this.content.categoriesTabLayout;
            categoriesTabLayout.addOnTabSelectedListener(new CategoryTabListener(this));

            this.content.bannersViewPager.setVisibility(8);
            this.content.tabLayout.setVisibility(8);
            this.content.categoriesTabLayout.setVisibility(View.VISIBLE);

            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
            // category colour must be a valid colour string.
            this.topBar.toolbar.setBackgroundColor(Color.parseColor(this.category.getColor()));
            this.content.categoriesTabLayout.setBackgroundColor(Color.parseColor(this.category.getColor()));

            // Categories marked as bulk show an OK-only warning each time this mode is applied.
            if (this.category.isBulk()) {
                AlertDialogs.showOk(this, "Aviso", this.getString(R.string.bulkWarning), null);
            }
        }
    }

    /**
     * Shows the sort choices in a popup. The choice is stored in MixCache.filter and the products
     * are reloaded.
     */
    public final void filtraItens(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MixSortOrder[] filters = MixSortOrder.values();

        // Adds the labels of the first four MixSortOrder values, so the enum must have at least
        // four.
        for (int index = 0; index < 4; index++) {
            MixSortOrder filter = filters[index];
            popup.getMenu().add(filter.label);
        }

        // The product_detail menu resource is inflated into the same popup after the four sort
        // labels.
        popup.getMenuInflater().inflate(R.menu.product_detail, popup.getMenu());
        // The choice is matched by its title text, so these strings must equal the MixSortOrder
        // labels. Any other title leaves the sort unchanged but still reloads.
        popup.setOnMenuItemClickListener(menuItem -> {
            CharSequence title = menuItem.getTitle();

            if (Objects.equals(title, "A-Z")) {
                MixCache.filter = MixSortOrder.ALPHABETICALLY_ASC;
            } else if (Objects.equals(title, "Z-A")) {
                MixCache.filter = MixSortOrder.ALPHABETICALLY_DESC;
            } else if (Objects.equals(title, "Menor Pre\u00e7o")) {
                MixCache.filter = MixSortOrder.PRICE_ASC;
            } else if (Objects.equals(title, "Maior Pre\u00e7o")) {
                MixCache.filter = MixSortOrder.PRICE_DESC;
            }

            ProductsActivity.this.loadProducts();
            return true;
        });

        popup.show();
    }

    /**
     * Binds the views by hand and then starts the screen. Each required view is looked up in turn
     * while the id being looked up is recorded, so a missing view leads to a NullPointerException
     * that names its resource.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The root view of the inflated layout must be a DrawerLayout; the same object is passed
        // twice to DrawerBinding.
        View rootView = this.getLayoutInflater().inflate(R.layout.products_activity, null, false);
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        // Views found directly in the root are checked here, and the view named by missingId is
        // reported by the last throw of the method.
        int missingId = R.id.sideNavigationView;
        NavigationView sideNavigationView = (NavigationView) rootView.findViewById(R.id.sideNavigationView);

        if (sideNavigationView != null) {
            missingId = R.id.topBar;
            View topBarView = rootView.findViewById(R.id.topBar);

            if (topBarView != null) {
                // missingTopBarId names views inside the top bar. It is reported by the middle
                // throw, which is reached either by falling out of the labelled block when content
                // is missing or by the break further down.
                int missingTopBarId = R.id.content;
                View contentView = topBarView.findViewById(R.id.content);

                topBarCheck:
                {
                    if (contentView != null) {
                        // missingContentId is set to each content view's id just before that view
                        // is looked up, so the throw after the chain names the first one not
                        // found.
                        int missingContentId = R.id.activityIndicator;
                        ConstraintLayout activityIndicator = (ConstraintLayout) contentView.findViewById(R.id.activityIndicator);

                        if (activityIndicator != null) {
                            missingContentId = R.id.bannersViewPager;
                            ViewPager2 bannersViewPager = (ViewPager2) contentView.findViewById(R.id.bannersViewPager);

                            if (bannersViewPager != null) {
                                missingContentId = R.id.cartButton;
                                Button cartButton = (Button) contentView.findViewById(R.id.cartButton);

                                if (cartButton != null) {
                                    missingContentId = R.id.categoriesTabLayout;
                                    TabLayout categoriesTabLayout = (TabLayout) contentView.findViewById(R.id.categoriesTabLayout);

                                    if (categoriesTabLayout != null) {
                                        missingContentId = R.id.filtersTabLayout;
                                        TabLayout filtersTabLayout = (TabLayout) contentView.findViewById(R.id.filtersTabLayout);

                                        if (filtersTabLayout != null) {
                                            missingContentId = R.id.productsRecyclerView;
                                            RecyclerView productsRecyclerView = (RecyclerView) contentView.findViewById(R.id.productsRecyclerView);

                                            if (productsRecyclerView != null) {
                                                missingContentId = R.id.spinkitView;
                                                SpinKitView spinkitView = (SpinKitView) contentView.findViewById(R.id.spinkitView);

                                                if (spinkitView != null) {
                                                    missingContentId = R.id.tabLayout;
                                                    TabLayout tabLayout = (TabLayout) contentView.findViewById(R.id.tabLayout);

                                                    if (tabLayout != null) {
                                                        missingContentId = R.id.topContainer;
                                                        ConstraintLayout topContainer = (ConstraintLayout) contentView.findViewById(R.id.topContainer);

                                                        if (topContainer != null) {
                                                            missingContentId = R.id.tutorialImage;
                                                            ImageView tutorialImage = (ImageView) contentView.findViewById(R.id.tutorialImage);

                                                            if (tutorialImage != null) {
                                                                // Built only when all ten content views exist; the
                                                                // progress view and the other top-bar views are
                                                                // checked after this.
                                                                PagerBinding contentBinding = new PagerBinding((ConstraintLayout) contentView,
                                                                        activityIndicator, bannersViewPager, cartButton, categoriesTabLayout,
                                                                        filtersTabLayout, productsRecyclerView, spinkitView, tabLayout,
                                                                        topContainer, tutorialImage);

                                                                missingTopBarId = R.id.progress;
                                                                View progressView = topBarView.findViewById(R.id.progress);

                                                                if (progressView != null) {
                                                                    EmptyBinding progressBinding = new EmptyBinding((ConstraintLayout) progressView);

                                                                    ImageButton toggleLayoutButton = (ImageButton) topBarView.findViewById(R.id.toogleAlternaVisualizacao);

                                                                    if (toggleLayoutButton != null) {
                                                                        Toolbar toolbar = (Toolbar) topBarView.findViewById(R.id.toolbar);

                                                                        if (toolbar != null) {
                                                                            AppBarLayout toolbarLayout = (AppBarLayout) topBarView.findViewById(R.id.toolbarLayout);

                                                                            if (toolbarLayout != null) {
                                                                                NavBarBinding topBarBinding = new NavBarBinding((CoordinatorLayout) topBarView,
                                                                                        contentBinding, progressBinding, toggleLayoutButton, toolbar, toolbarLayout);

                                                                                // Assigning binding, topBar and content here is what
                                                                                // lets every other method use the views.
                                                                                this.binding = new DrawerBinding((DrawerLayout) rootView, drawerLayout,
                                                                                        sideNavigationView, topBarBinding);
                                                                                this.topBar = this.binding.topBar;
                                                                                this.content = this.topBar.content;

                                                                                // The content view is set before any request starts,
                                                                                // so the callbacks have a laid-out screen to update.
                                                                                this.setContentView(this.binding.root);

                                                                                final Market market = getCurrentMarket();
                                                                                String marketId = null;

                                                                                if (market != null) {
                                                                                    marketId = market.getId();
                                                                                }
                                                                                if (marketId == null) {
                                                                                    marketId = "";
                                                                                }

                                                                                // Requests the app notices for the current market,
                                                                                // with an empty market id when none is stored and a
                                                                                // null brand_id. The response is converted with Gson
                                                                                // and handled by ProductsNoticeHandler.
                                                                                ProductsNoticeHandler noticeCallback = new ProductsNoticeHandler(this);
                                                                                Gson gson = new Gson();
                                                                                CommonUtilsKt.bearerTokenRefreshResponseObject(
                                                                                        CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/mapp/v2/app_notices", null, null,
                                                                                                Arrays.asList(new Pair[]{new Pair<>("market_id", marketId),
                                                                                                        new Pair<>("brand_id", null)}), 3),
                                                                                        new AppNoticeConverter(gson), new AppNoticeHandler(noticeCallback));

                                                                                // The category is still the offers category created
                                                                                // in the constructor, so the first pass shows the
                                                                                // banner and offers layout.
                                                                                applyCategoryMode(this.category.getId());

                                                                                // PRIMEIRO_RUN is read with a default of true, so
                                                                                // the tutorial image shows until hideTutorialView
                                                                                // stores false.
                                                                                if (!this.preferences.prefs.getBoolean("PRIMEIRO_RUN", true)) {
                                                                                    this.content.tutorialImage.setVisibility(8);
                                                                                }

                                                                                final Market bannerMarket = getCurrentMarket();
                                                                                String bannerMarketId = null;

                                                                                if (bannerMarket != null) {
                                                                                    bannerMarketId = bannerMarket.getId();
                                                                                }
                                                                                if (bannerMarketId == null) {
                                                                                    bannerMarketId = "0";
                                                                                }

                                                                                // Banners are requested once per creation, using
                                                                                // market id "0" when no market is stored.
                                                                                BannersCallback bannerCallback = new BannersCallback(this);
                                                                                CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/mapp/v2/markets/"
                                                                                                + bannerMarketId + "/banners/", null, null, null, 7),
                                                                                        new ParsedResultBinder(bannerCallback));

                                                                                ImageView logoView = (ImageView) this.binding.sideNavigationView.getHeaderView(0)
                                                                                        .findViewById(R.id.navLogoMercado);

                                                                                // The drawer header logo is loaded from the market's
                                                                                // logo URL, or from an empty string when no URL is
                                                                                // stored.
                                                                                final Market logoMarket = getCurrentMarket();
                                                                                String logoUrl = null;

                                                                                if (logoMarket != null) {
                                                                                    logoUrl = logoMarket.getLogoUrl();
                                                                                }
                                                                                if (logoUrl == null) {
                                                                                    logoUrl = "";
                                                                                }

                                                                                Glide.with(CaltanorApplication.Accessors.getAppContext()).load(logoUrl).into(logoView);

                                                                                // Drawer item clicks go through
                                                                                // ProductsNavigationListener.
                                                                                this.binding.sideNavigationView.setNavigationItemSelectedListener(new ProductsNavigationListener(this));

                                                                                this.setSupportActionBar(this.binding.topBar.toolbar);

                                                                                ActionBar actionBar = this.getSupportActionBar();
                                                                                if (actionBar != null) {
                                                                                    actionBar.setTitle(this.category.getDisplayName());
                                                                                }

                                                                                // The toggle ties the toolbar's navigation button to
                                                                                // the drawer; syncState updates its icon to the
                                                                                // drawer's current state.
                                                                                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                                                                                        this.binding.drawerLayout, this.topBar.toolbar,
                                                                                        R.string.navigation_drawer_open, R.string.navigation_drawer_close);

                                                                                this.binding.drawerLayout.addDrawerListener(toggle);
                                                                                toggle.syncState();

                                                                                // The cart button gets a drag listener bound to this
                                                                                // activity.
                                                                                this.content.cartButton.setOnDragListener(new ProductsDragListener(this));

                                                                                // Restores the saved cart before products can be added
                                                                                CartManager.Companion.saveEditingOrder(null);
                                                                                // cartReadyCallback is the only place that sets
                                                                                // cartLoaded, and it also refreshes the cart total
                                                                                // on the button.
                                                                                CartManager cartManager = CartManager.Companion.getInstance();

                                                                                Function0<Unit> cartReadyCallback = () -> {
                                                                                    ProductsActivity.this.cartLoaded = true;
                                                                                    ProductsActivity.this.updateCartButton();
                                                                                    return Unit.INSTANCE;
                                                                                };

                                                                                // When items remain in the cart, their ids are
                                                                                // reloaded for the current market through
                                                                                // MixReloadCallback before the cart is marked ready;
                                                                                // an empty cart is marked ready at once.
                                                                                if (!cartManager.cartItems.isEmpty()) {
                                                                                    String cartMarketId = "";
                                                                                    final Market cartMarket = getCurrentMarket();

                                                                                    if (cartMarket != null) {
                                                                                        String id = cartMarket.getId();
                                                                                        if (id != null) {
                                                                                            cartMarketId = id;
                                                                                        }
                                                                                    }

                                                                                    // The cart's keys are its product ids, copied into
                                                                                    // an int array in key-set order.
                                                                                    Collection<Integer> productIdSet = cartManager.cartItems.keySet();
                                                                                    int[] productIds = new int[productIdSet.size()];
                                                                                    int index = 0;
                                                                                    for (Integer productId : productIdSet) {
                                                                                        productIds[index++] = productId;
                                                                                    }

                                                                                    MarketItemsFetcher.instance.fetchItems(cartMarketId, productIds,
                                                                                            new MixReloadCallback(cartManager, cartReadyCallback));
                                                                                } else {
                                                                                    cartReadyCallback.invoke();
                                                                                }

                                                                                // Success returns here. Every path that falls out of
                                                                                // the view checks ends in one of the throws below.
                                                                                return;
                                                                            }

                                                                            // These assignments record which top-bar view was
                                                                            // missing; control then goes to the middle throw.
                                                                            missingTopBarId = R.id.toolbarLayout;
                                                                        } else {
                                                                            missingTopBarId = R.id.toolbar;
                                                                        }
                                                                    } else {
                                                                        missingTopBarId = R.id.toogleAlternaVisualizacao;
                                                                    }
                                                                }

                                                                // Reached when the progress view or a later top-bar
                                                                // view is missing; leaves the labelled block and
                                                                // goes to the top-bar throw.
                                                                break topBarCheck;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Reached when the content view exists but one of its children does not;
                        // missingContentId names that child.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(contentView.getResources().getResourceName(missingContentId)));
                    }
                }

                // Reached when the content view itself is missing, or after the break for a
                // missing top-bar view.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(topBarView.getResources().getResourceName(missingTopBarId)));
            }
        }

        // Reached when the side navigation view or the top bar is missing from the root layout.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Runs on each return to the screen, so the menu and products are rebuilt after coming back
     * from the cart, search or product detail.
     */
    @Override
    public void onResume() {
        super.onResume();

        // With categories cached, the menu is built and the products reload, using the cache when
        // possible. Otherwise the category list is requested, and CategoryListLoadHandler handles
        // the result.
        if (!MixCache.categories.isEmpty()) {
            this.buildSideMenu();
            this.loadProducts();
        } else {
            CommonUtilsKt.showProgressDialog(this, "Aguarde...");

            final Market market = getCurrentMarket();
            String marketId = null;

            if (market != null) {
                marketId = market.getId();
            }
            if (marketId == null) {
                marketId = "0";
            }

            CategoryListLoadHandler categoryListCallback = new CategoryListLoadHandler(this);
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/mapp/v2/markets/" + marketId + "/categories/",
                    null, null, null, 7), new TaskBinderFour(categoryListCallback));
        }

        // The cart total is refreshed in both cases, since other screens may have changed the
        // cart.
        this.updateCartButton();
    }

    /**
     * Static access to the content binding, used by the loadProducts callback.
     */
    public static final PagerBinding getContentBinding(ProductsActivity activity) {
        return activity.content;
    }

    /**
     * Static route to the inherited back behaviour, used by the exit confirmation.
     */
    public static final void callSuperOnBackPressed(ProductsActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Banner mode always gives BANNER. Otherwise a highlighted product in the offers view gives
     * HIGHLIGHT, and everything else gives CATEGORIES.
     */
    public final OrderItemOrigin getOrderItemOrigin(Product product) {
        OrderItemOrigin origin;

        if (bannerMixes.isEmpty()) {
            if (this.category.getId() == 0 && product.isHighlight()) {
                origin = OrderItemOrigin.HIGHLIGHT;
            } else {
                origin = OrderItemOrigin.CATEGORIES;
            }
        } else {
            origin = OrderItemOrigin.BANNER;
        }

        return origin;
    }

    /**
     * Builds the flat adapter over productMixes. Its tap and add callbacks go through the static
     * helpers, which wait until the cart has been restored.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> createProductAdapter() {
        Function2<Mix, Integer, Unit> mixClickCallback = (mix, mixPosition) -> {
            ProductsActivity.openProductDetail(ProductsActivity.this, mix, mixPosition.intValue());
            return Unit.INSTANCE;
        };

        Function1<Product, Unit> addProductCallback = product -> {
            ProductsActivity.addProductToCart(ProductsActivity.this, product);
            return Unit.INSTANCE;
        };

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new MixAdapter(this.productMixes, this.layoutMode,
                this.category, mixClickCallback, addProductCallback);

        // Stable ids are turned on before the adapter is attached.
        adapter.setHasStableIds(true);

        return adapter;
    }

    /**
     * Writes the cart total to the cart button, formatted as currency.
     */
    public final void updateCartButton() {
        Button cartButton = this.content.cartButton;
        cartButton.setText(CommonUtilsKt.formatCurrency(Double.valueOf(CartManager.Companion.getInstance().getTotalPrice())));

        // Every row is rebound, so what a row draws from the cart follows the new state.
        RecyclerView.Adapter adapter = this.content.productsRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the tutorial image and stores PRIMEIRO_RUN as false, so onCreate hides it again on
     * later runs.
     */
    public final void hideTutorialView(View view) {
        this.content.tutorialImage.setVisibility(8);
        this.preferences.putBoolean("PRIMEIRO_RUN", false);
    }

    /**
     * Back first leaves banner mode. Only when no banners are shown does it ask for confirmation
     * before leaving the screen.
     */
    @Override
    public void onBackPressed() {
        // loadProducts empties bannerMixes, so a second back press reaches the confirmation.
        if (!this.bannerMixes.isEmpty()) {
            this.loadProducts();
        } else {
            // On Sim the inherited back behaviour runs first and then the shared MixCache is
            // reset. Não closes the dialog without doing anything.
            AlertDialogs.showConfirm(this, "Tem certeza que deseja sair?", "", "Sim", "N\u00e3o", new ConfirmCallback() {
                @Override
                public final void onConfirm() {
                    ProductsActivity.callSuperOnBackPressed(ProductsActivity.this);
                    MixCache.instance.reset();
                }
            }, null);
        }
    }

    public final void openCart(View view) {
        this.startActivity(new Intent(this, CartActivity.class));
    }

    public final void openSearchScreen(View view) {
        this.startActivity(new Intent(this, ProductsSearchActivity.class));
    }

    /**
     * Switches between grid and list. The button gets the other mode's icon, and
     * refreshProductList applies the new mode to the adapter and layout manager.
     */
    public final void toggleLayout(View view) {
        LayoutMode newLayout;

        if (this.layoutMode == LayoutMode.GRID) {
            this.topBar.toggleLayoutButton.setImageResource(R.drawable.buttongrid);
            newLayout = LayoutMode.LIST;
        } else {
            this.topBar.toggleLayoutButton.setImageResource(R.drawable.buttonlist);
            newLayout = LayoutMode.GRID;
        }

        this.layoutMode = newLayout;
        this.refreshProductList();
    }

    /**
     * Called by PhoneLoginActivity once a phone number is available; a successful login leads to
     * the same chat dialog a logged-in user reaches from the menu.
     */
    @Override
    public void onPhoneNumberReady(String phoneNumber) {
        showChatDialog(phoneNumber);
    }

    /**
     * Calls the inherited back behaviour directly, skipping the confirmation that the override in
     * this class shows.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
