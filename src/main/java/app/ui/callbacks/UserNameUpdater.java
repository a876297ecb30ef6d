/*
 * Receives a profile and an error string from a lookup, closes the progress dialog, and sets the
 * menu's name label.
 */
package app.ui.callbacks;

import android.widget.TextView;

import app.util.CommonUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.MainMenuActivity;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Atualizador do nome na barra do menu.
 * Se nome ou telefone não forem encontrados, é exibido o texto de entrar.
 */
public final class UserNameUpdater extends Lambda<Unit> implements Function2<UserProfile, String, Unit> {
    public final MainMenuActivity mainMenuActivity;

    /**
     * @param mainMenuActivity a activity atual
     */
    public UserNameUpdater(MainMenuActivity mainMenuActivity) {
        super(2);
        this.mainMenuActivity = mainMenuActivity;
    }

    @Override
    public Unit invoke(UserProfile first, String second) {
        // Dismissed first, on success and error alike.
        CommonUtilsKt.dismissProgressDialog();

        // On an error or a null profile, the label is left unchanged.
        if (second == null && first != null) {
            String name = first.getName();
            // Both a non-empty name and a non-empty telephone are needed for the greeting;
            // otherwise the sign-in text is shown.
            if (name != null && !name.isEmpty() && !first.getTelephone().isEmpty()) {
                TextView userNameTextView = (TextView) mainMenuActivity.findCachedView(R.id.userNameTextView);
                // The hello_user resource is formatted with the profile name.
                userNameTextView.setText(mainMenuActivity.getString(R.string.hello_user, first.getName()));
            } else {
                ((TextView) mainMenuActivity.findCachedView(R.id.userNameTextView)).setText(R.string.sign_in);
            }
        }
        return Unit.INSTANCE;
    }
}
