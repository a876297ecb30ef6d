/*
 * Single-method callback that receives a LayoutMode through onResult.
 */
package app.adapters;

public interface ItemCallback {
    void onResult(LayoutMode layoutMode);
}
