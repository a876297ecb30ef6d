/*
 * Keeps a flipbook page's root view public so FlipbookPagesAdapter can find its PhotoView.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder2 extends RecyclerView.ViewHolder {
    public final View view;

    public PhotoViewHolder2(View customView) {
        super(customView);
        view = customView;
    }

}
