package app.ui.callbacks;

import app.catalog.ConfirmCallback;

/**
 * Closes the list screen without saving once the warning is confirmed.
 */
public final class ListExitListener implements ConfirmCallback {
    public final ListLeaveConfirmHandler owner;

    @Override
    public final void onConfirm() {
        // Set before finish() so the flag is already true while the screen closes.
        owner.activity.skipSave = true;
        owner.activity.finish();
    }

    public ListExitListener(ListLeaveConfirmHandler listLeaveConfirmHandler) {
        this.owner = listLeaveConfirmHandler;
    }
}
