package app.ui.callbacks;

import android.content.Intent;

import app.catalog.ConfirmCallback;
import app.catalog.OfferRepository;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.LoginCRMActivity;
import caltanor.fgl.com.caltanor.activities.MainMenuActivity;

/**
 * Executa uma ação de logout no CRM.
 * O usuário será enviado para a tela de login.
 */
public final class CrmLogoutAction implements ConfirmCallback {
    public final MainMenuActivity owner;

    /**
     * @param owner a activity atual
     */
    public CrmLogoutAction(MainMenuActivity owner) {
        this.owner = owner;
    }

    /**
     * The action to take.
     */
    @Override
    public final void onConfirm() {
        // The persisted login flag and the cached offer query are both cleared before the login
        // screen opens.
        CaltanorApplication.Companion.getDatabase().putBoolean("IS_CRM_LOGGED", false);

        OfferRepository.clubMemberCpf = null;
        Intent intent = new Intent(owner, LoginCRMActivity.class);
        owner.startActivity(intent);
        // Finishing removes the main menu from the back stack, so Back from login does not return
        // to it.
        owner.finish();
    }
}
