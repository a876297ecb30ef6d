/*
 * Turns taps on main menu entries into screens, keyed by the entry's ordinal. Most entries open an
 * activity directly. The orders entry needs the "LOGGED" flag in the shared PhoneSession
 * preferences store, and logout first asks for confirmation through an alert. Reordering
 * MainMenuItem constants changes which action each entry runs.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.AboutCRMActivity;
import caltanor.fgl.com.caltanor.activities.BrandInfoActivity;
import caltanor.fgl.com.caltanor.activities.HelpActivity;
import caltanor.fgl.com.caltanor.activities.MainMenuActivity;
import caltanor.fgl.com.caltanor.activities.OrdersActivity;
import caltanor.fgl.com.caltanor.activities.PrivacyActivity;
import caltanor.fgl.com.caltanor.enums.MainMenuItem;
import caltanor.fgl.com.vasconcelos.R;

import app.api.callbacks.PhoneSession;
import app.catalog.AlertDialogs;
import app.catalog.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainMenuItemHandler extends Lambda<Unit> implements Function1<MainMenuItem, Unit> {
    public final MainMenuActivity mainMenuActivity;

    @Override
    public Unit invoke(MainMenuItem it) {
        // Dispatch by position in MainMenuItem; position 1 has no action here.
        switch (it.ordinal()) {
            case 0:
                handleOrders();
                break;
            case 2:
                handleBrandInfo();
                break;
            case 3:
                handleAbout();
                break;
            case 4:
                handleHelp();
                break;
            case 5:
                handlePrivacy();
                break;
            case 6:
                handleLogout();
                break;
            // Any ordinal above 6 does nothing.
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * If the user is logged in, the orders screen opens at once. Otherwise the intent is kept on
     * the activity as pendingIntent and phone login starts.
     */
    private void handleOrders() {
        Intent nextIntent = new Intent(mainMenuActivity, OrdersActivity.class);
        // The store is created lazily from the application context and kept in PhoneSession.store,
        // so later callers reuse the same instance.
        if (PhoneSession.store == null) {
            Context context = CaltanorApplication.Companion.getAppContext();
            PhoneSession.store = new AppPreferences(context);
        }
        AppPreferences store = PhoneSession.store;
        // A null store counts as logged out.
        boolean loggedIn = store != null ? store.getBoolean("LOGGED") : false;
        if (loggedIn) {
            mainMenuActivity.startActivity(nextIntent);
        } else {
            // The store and flag are read again before the intent is kept; a null store again
            // counts as logged out.
            if (PhoneSession.store == null) {
                Context context = CaltanorApplication.Companion.getAppContext();
                PhoneSession.store = new AppPreferences(context);
            }
            AppPreferences currentStore = PhoneSession.store;
            if (currentStore != null ? !currentStore.getBoolean("LOGGED") : true) {
                // pendingIntent is assigned before startPhoneLogin runs, so it is already in place
                // during login.
                mainMenuActivity.pendingIntent = nextIntent;
                mainMenuActivity.startPhoneLogin();

            }
        }
    }

    private void handleBrandInfo() {
        mainMenuActivity.startActivity(new Intent(mainMenuActivity, BrandInfoActivity.class));
    }

    private void handleAbout() {
        mainMenuActivity.startActivity(new Intent(mainMenuActivity, AboutCRMActivity.class));
    }

    private void handleHelp() {
        Intent nextIntent = new Intent(mainMenuActivity, HelpActivity.class);
        mainMenuActivity.startActivity(nextIntent);
    }

    private void handlePrivacy() {
        Intent nextIntent = new Intent(mainMenuActivity, PrivacyActivity.class);
        mainMenuActivity.startActivity(nextIntent);
    }

    private void handleLogout() {
        // A yes/no alert is shown with the exit strings, and CrmLogoutAction, built with this
        // activity, is passed as its action.
        AlertDialogs.showAlert(mainMenuActivity,
                mainMenuActivity.getString(R.string.sair),
                mainMenuActivity.getString(R.string.desejaSairConta),
                mainMenuActivity.getString(R.string.sim),
                mainMenuActivity.getString(R.string.nao),
                new CrmLogoutAction(mainMenuActivity));
    }

    public MainMenuItemHandler(MainMenuActivity mainMenuActivity) {
        super(1);
        this.mainMenuActivity = mainMenuActivity;
    }
}
