/*
 * Drives the rating screen from messages posted to a Handler. Message 1 opens a progress dialog,
 * 200 records that the rating was received, and 2 ends the exchange. On 2 the dialog closes and
 * the user sees either a failure toast or a thank-you toast. On success the screen finishes; if
 * the activity's fromPush flag is set, the app first restarts at the splash screen in a cleared
 * task.
 */
package app.ui.callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import caltanor.fgl.com.caltanor.activities.AvaliacaoActivity;
import caltanor.fgl.com.caltanor.activities.SplashActivity;

public final class ReviewHandler implements Handler.Callback {

    public final AvaliacaoActivity activity;
    /**
     * This is set by a 200 message and never reset. A 2 counts as success only if a 200 came
     * before it.
     */
    public boolean ratingReceived;

    @Override
    public final boolean handleMessage(Message msg) {

        Intent intent;
        AvaliacaoActivity activity = this.activity;
        int index = msg.what;
        // ProductSyncTask reports a 2xx reply (200) before it ends (2): only then was the rating received.
        if (index == 200) {
            ratingReceived = true;
        }
        if (index == 2 && !ratingReceived) {
            activity.progressDialog.dismiss();
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Não foi possível enviar sua avaliação. Tente novamente.", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            toast.show();
            // The failure path leaves the screen open so the user can try again.
            return false;
        }

        if (index != 1) {
            if (index == 2) {
                activity.progressDialog.dismiss();
                Context context = activity.getApplicationContext();
                Toast previous = ToastHolder.toast;
                if (previous != null) {
                    previous.cancel();
                }
                ToastHolder.toast = null;
                Toast toast = Toast.makeText(context, "Obrigado pela sua opinião!", Toast.LENGTH_LONG);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
                if (activity.fromPush) {
                    intent = new Intent(activity, SplashActivity.class);
                    // NEW_TASK combined with CLEAR_TASK drops the existing activity stack, so the
                    // splash screen starts a fresh task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                activity.finish();
            }
        } else {
            // The dialog is stored on the activity because both message-2 paths dismiss it.
            activity.progressDialog = ProgressDialog.show(activity, "Carregando...", "Por favor, aguarde enquanto checamos se os produtos do carrinho estão atualizados...");
        }
        return false;
    }

    public ReviewHandler(AvaliacaoActivity avaliacaoActivity) {
        this.activity = avaliacaoActivity;
    }
}
