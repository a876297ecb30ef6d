/*
 * Maps a dialog click position to items.get(position) and reports both to the callback. Negative
 * button indices or positions past the list end throw IndexOutOfBoundsException.
 */
package app.catalog;

import android.content.DialogInterface;

import java.util.List;

public final class ListItemListener implements DialogInterface.OnClickListener {
    public final ItemSelectionCallback listener;
    public final List items;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.listener.onItemSelected(n, this.items.get(n));
    }

    public ListItemListener(final ItemSelectionCallback listener, final List items) {
        this.listener = listener;
        this.items = items;
    }
}
