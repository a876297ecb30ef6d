/*
 * Click listener for a main menu row. On click it reads the callback held by the given
 * MainMenuViewHolder and passes it the captured MainMenuItem, doing nothing when the holder has no
 * callback.
 */
package app.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.enums.MainMenuItem;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainMenuViewHolder adapter;
    public final MainMenuItem menuItem;

    public MainMenuClickListener(MainMenuViewHolder adapter, MainMenuItem menuItem) {
        this.adapter = adapter;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Function1<MainMenuItem, Unit> onItemClick = adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(menuItem);
        }
    }
}
