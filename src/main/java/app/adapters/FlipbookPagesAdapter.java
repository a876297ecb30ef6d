/*
 * Feeds a list of image URLs to a RecyclerView, with one flipbook_view_pager_item page per URL.
 * onCreateViewHolder wraps each inflated page in a PhotoViewHolder2. onBindViewHolder loads the
 * URL at that position into the page's PhotoView through Glide.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.vasconcelos.R;

public final class FlipbookPagesAdapter extends RecyclerView.Adapter {
    public final List<String> imageUrls;

    public FlipbookPagesAdapter(List<String> images) {
        this.imageUrls = images;
    }

    @Override
    public int getItemCount() {
        return this.imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates PhotoViewHolder2 instances.
        PhotoViewHolder2 photoViewHolder2 = (PhotoViewHolder2) holder;
        String str = imageUrls.get(i);
        Glide.with(CaltanorApplication.Companion.getAppContext()).load(str).into((PhotoView) photoViewHolder2.view.findViewById(R.id.photoView));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flipbook_view_pager_item, viewGroup, false);
        return new PhotoViewHolder2(view);
    }
}
