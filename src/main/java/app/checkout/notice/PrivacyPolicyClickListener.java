/*
 * Routes the policy dialog's button taps: refusing only dismisses, while accepting calls didAccept
 * first and then dismisses, so the callback runs while the dialog is still showing.
 */
package app.checkout.notice;

import android.view.View;

/**
 * Shared button listener of {@link PrivacyPolicyDialog}: index 0 refuses, index 1 accepts.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final Object dialog;

    public PrivacyPolicyClickListener(int buttonIndex, Object dialog) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonIndex) {
            case 0:
                ((PrivacyPolicyDialog) dialog).dismiss();
                break;
            case 1:
                ((PrivacyPolicyDialog) dialog).didAccept.invoke();
                ((PrivacyPolicyDialog) dialog).dismiss();
                break;
            default:
                throw null;
        }
    }
}
