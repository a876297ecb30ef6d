/*
 * Receives the clicked position together with the element found at that position.
 */
package app.catalog;

public interface ItemSelectionCallback {
    void onItemSelected(final int i, final Object o);
}
