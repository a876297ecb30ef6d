/*
 * A single no-argument action that the dialog click listeners here invoke.
 */
package app.catalog;

public interface ConfirmCallback {
    void onConfirm();
}
