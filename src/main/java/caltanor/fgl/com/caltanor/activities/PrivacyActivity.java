/*
 * Shows the privacy menu and handles a request for the user's data. onCreate lists three fixed
 * menu items in a RecyclerView whose clicks go to PrivacyMenuCallback. requestPrivacyData checks
 * the LOGGED flag in the shared PhoneSession store: if it is not set, it starts phone login, and
 * if it is, it looks up the customer by the stored phone number. onPhoneNumberReady just runs
 * requestPrivacyData again. ProfileLookup receives the lookup result and either asks for
 * confirmation, showing a masked email, before DataMailSender runs, or shows an error toast.
 */
package caltanor.fgl.com.caltanor.activities;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PrivacyMenuAdapter;
import app.catalog.AlertDialogs;
import app.catalog.AppPreferences;
import app.api.callbacks.CallbackResultBinder;
import app.api.callbacks.PhoneSession;
import app.api.callbacks.ToastHolder;
import app.ui.callbacks.DataMailSender;
import app.ui.callbacks.PhoneLoginActivity;
import app.ui.callbacks.PrivacyMenuCallback;
import app.util.CommonUtilsKt;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.PrivacyMenuItem;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.vasconcelos.R;

public final class PrivacyActivity extends PhoneLoginActivity {
    public static final int ZERO_VALUE = 0;
    /**
     * The adapter shows the items in this list order: policy, request, erase.
     */
    public final List<PrivacyMenuItem> menuItems;
    public HashMap viewCache;

    public PrivacyActivity() {
        menuItems = CollectionsKt.listOf(new PrivacyMenuItem[]{PrivacyMenuItem.PRIVACY_POLICY, PrivacyMenuItem.REQUEST_DATA,
                PrivacyMenuItem.ERASE_DATA});
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_activity);

        final RecyclerView menuItemsRecyclerView = (RecyclerView) findCachedViewById(R.id.menuItemsRecyclerView);
        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        final RecyclerView menuItemsRecyclerView2 = (RecyclerView) findCachedViewById(R.id.menuItemsRecyclerView);
        menuItemsRecyclerView2.setAdapter(new PrivacyMenuAdapter(menuItems, new PrivacyMenuCallback(this)));
    }

    /**
     * The map is created on the first lookup, and a null result from findViewById is stored, so a
     * missing view is searched for again on each call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onPhoneNumberReady(final String phoneNumber) {
        requestPrivacyData();
    }

    public final void requestPrivacyData() {
        // The store is built from the application context the first time it is needed, then kept
        // in the static field for later calls.
        if (PhoneSession.store == null) {
            Context appContext = CaltanorApplication.Accessors.getAppContext();
            PhoneSession.store = new AppPreferences(appContext);
        }
        AppPreferences store = PhoneSession.store;
        // Only the LOGGED flag chooses the branch, and a null store counts as not logged in. The
        // phone itself is read from the database preferences under TELEFONE1.
        if(store != null ? store.getBoolean("LOGGED") : false) {
            final String phoneNumber = CaltanorApplication.Accessors.getDatabase().getString("TELEFONE1");
            ProfileLookup lookup = new ProfileLookup();
            // The phone goes in the query pair "q", and the response reaches ProfileLookup through
            // CallbackResultBinder.
            CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults(
                    "https://api.example/v2/customers/by_phone",
                    null,
                    null,
                    CollectionsKt.listOf(new Pair<>("q", phoneNumber)),
                    3
                ), new CallbackResultBinder(lookup)
            );
        } else {
            startPhoneLogin();
        }
    }

    /**
     * ProfileLookup is an inner class so it can use the activity for dialogs and toasts; the arity
     * 2 matches its profile and error arguments.
     */
    private final class ProfileLookup extends Lambda<Unit> implements Function2<UserProfile, String, Unit> {

        @Override
        public Unit invoke(UserProfile customerProfile, String error) {
            this.handleResult(customerProfile, error);
            return Unit.INSTANCE;
        }

        public final void handleResult(final UserProfile customerProfile, final String error) {
            // Success needs both a null error and a non-null profile; any other combination takes
            // the error branch.
            if(error == null && customerProfile != null) {
                String email = customerProfile.getEmail();
                // Hides the part between the first two characters and the "@"
                String regex = "(?<=^[A-Za-z0-9]{2}).*?(?=@)";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(email);
                String hiddenPart;
                // Take an email whose local part has eight characters, the first two alphanumeric:
                // the other six become six stars and the domain stays. When the address does not
                // start with two alphanumeric characters, or has no "@", nothing matches and the
                // email is shown as it is.
                if(matcher.find(0)) {
                    hiddenPart = matcher.group();
                } else {
                    hiddenPart = "";
                }
                int hiddenLength = hiddenPart.length();
                StringBuilder stars = new StringBuilder();
                int count = 0;
                while(count < hiddenLength) {
                    stars.append("*");
                    count++;
                }
                String maskedEmail = StringsKt.replace(email, hiddenPart, stars.toString(), false);
                Activity activity = PrivacyActivity.this;
                // The confirm and cancel labels are literal strings, and confirming hands the
                // looked-up profile to DataMailSender.
                AlertDialogs.showAlert(activity, activity.getString(R.string.request_data), "Ao clicar em confirmar, um email será enviado para " + maskedEmail + " contendo todas as informações que possuímos sobre você.", "Confirmar", "Cancelar", new DataMailSender(PrivacyActivity.this, customerProfile));
            } else {
                // Only the error path closes the progress dialog here.
                CommonUtilsKt.dismissProgressDialog();
                PrivacyActivity activity = PrivacyActivity.this;
                // When the profile is missing but error is null, the message ends in "(null)".
                String errorMessage = "Ocorreram erros ao consultar seus dados, verifique o telefone e tente novamente (" + error + ")";
                // Any toast still on screen is cancelled first, so messages replace each other
                // instead of queueing. The shared holder keeps only the newest.
                Toast previousToast = ToastHolder.toast;
                if (previousToast != null) {
                    previousToast.cancel();
                }

                ToastHolder.toast = null;
                Toast toast = Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
            }
        }

        ProfileLookup() {
            super(2);
        }
    }
}
