/*
 * Base activity that obtains the user's phone number. startPhoneLogin asks the server which
 * authentication flow is chosen and, based on the returned provider's ordinal, either launches
 * FirebaseUI phone sign-in or shows a dialog with a masked manual input. A successful FirebaseUI
 * result, handled in onActivityResult, stores the number on the shared Client instance and then
 * calls the subclass's onPhoneNumberReady. submitPhone performs the same two steps for a number
 * passed in directly. showError is the shared error dialog.
 */
package app.ui.callbacks;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.ArrayList;
import java.util.List;

import app.catalog.AlertDialogs;
import app.api.callbacks.PhonePromptListener;
import app.api.callbacks.PhoneSession;
import app.api.callbacks.ResultPairHandler;
import app.cart.Client;
import app.util.CommonUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.enums.AuthProvider;
import caltanor.fgl.com.vasconcelos.R;

public abstract class PhoneLoginActivity extends AppCompatActivity {
    /**
     * The progress dialog opened here is closed by the callback on every outcome, because
     * dismissProgressDialog is its first step.
     */
    public final void startPhoneLogin() {
        CommonUtilsKt.showProgressDialog(this, "Aguarde...");

        // Opens the login flow that the server chose for this market
        final class ProviderCallback extends Lambda<Unit> implements Function1<AuthProvider, Unit> {
            ProviderCallback() {
                super(1);
            }

            @Override
            public Unit invoke(AuthProvider provider) {
                CommonUtilsKt.dismissProgressDialog();
                if (provider != null) {
                    PhoneLoginActivity activity = PhoneLoginActivity.this;
                    int ordinal = provider.ordinal();
                    // Ordinal 0 selects FirebaseUI and ordinal 1 the manual prompt; any other
                    // ordinal only closes the progress dialog.
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            // Manual phone number prompt
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                            EditText text = new EditText(activity);
                            text.setHint("Telefone");
                            builder.setTitle("Digite seu telefone");
                            LinearLayout layout = new LinearLayout(activity);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            layout.addView(text);
                            text.setText("");
                            text.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // The allowed keys are the digits plus the separators the mask
                            // inserts, so formatted text such as "(11) 9 1234-5678" is not
                            // rejected.
                            text.setKeyListener(DigitsKeyListener.getInstance("0123456789-() "));
                            text.addTextChangedListener(new MaskedTextChangedListener("([00]) [0] [0000]-[0000]", text));
                            // The same 8dp, converted to pixels for this screen's density, pads
                            // all four sides of the dialog view.
                            int spacing = CommonUtilsKt.dpToPx(8, activity);
                            builder.setView(layout, spacing, spacing, spacing, spacing);
                            builder.setPositiveButton("Salvar", new PhonePromptListener(text, activity));
                            // A null listener makes the cancel button simply close the dialog.
                            builder.setNegativeButton("Cancelar", null);
                            builder.show();
                        }
                    } else {
                        // FirebaseUI phone sign-in limited to Brazilian numbers
                        List<String> countries = CollectionsKt.listOf("+55");
                        AuthUI.IdpConfig phoneConfig = new AuthUI.IdpConfig.PhoneBuilder()
                                .setWhitelistedCountries(countries)
                                .setDefaultNumber("br", "859")
                                .build();
                        ArrayList<AuthUI.IdpConfig> providers = new ArrayList<>();
                        providers.add(phoneConfig);
                        activity.startActivityForResult(AuthUI.getInstance()
                                .createSignInIntentBuilder()
                                .setTheme(R.style.FirebaseUITheme)
                                .setAvailableProviders(providers)
                                .setLogo(R.drawable.logo)
                                .build(), 2424);
                    }
                } else {
                    // A null provider is reported to the user as a failure to communicate with the
                    // server.
                    showError("Falha na comunica\u00e7\u00e3o com o servidor.");
                }
                return Unit.INSTANCE;
            }
        }

        ProviderCallback callBack = new ProviderCallback();
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.market.example/mapp/v2/caltanor_authentication_flags/chosen", null, null, CollectionsKt.listOf(new Pair<>("market_id", 201)), 3), new ResultPairHandler(callBack));
    }

    public final void showError(String message) {
        AlertDialogs.showOk(this, "Erro!", message, null);
    }

    public abstract void onPhoneNumberReady(String phoneNumber);

    /**
     * The number typed in the manual prompt, already unmasked and saved as TELEFONE1 by
     * PhonePromptListener. It reaches the client and the subclass as a FirebaseUI sign-in does.
     */
    public final void submitPhone(String phoneNumber) {
        // The number is stored on the client singleton before the subclass is notified, so
        // onPhoneNumberReady can already read it there.
        Client.companion.getInstance().phoneNumber = phoneNumber;
        onPhoneNumberReady(phoneNumber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Apart from the super call, cancelled or failed sign-ins and
        // other request codes are ignored.
        if (requestCode == 2424 && resultCode == -1) {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            FirebaseUser user = instance.getCurrentUser();
            if (user != null) {
                String loggedPhone = user.getPhoneNumber();
                // A missing phone number is saved and reported as an empty string, while
                // Client.phoneNumber gets the raw value, which may be null.
                PhoneSession.saveLoggedPhone(true, loggedPhone == null ? "" : loggedPhone);
                Client client = Client.companion.getInstance();
                client.phoneNumber = user.getPhoneNumber();
                String phoneNumber = user.getPhoneNumber();
                onPhoneNumberReady(phoneNumber == null ? "" : phoneNumber);
            } else {
                showError("Falha na identifica\u00e7\u00e3o do phoneNumber.");
            }
        }
    }
}
