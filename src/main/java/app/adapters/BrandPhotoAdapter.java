package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Adapts the photos taken of a brand for a recycler view.
 */
public final class BrandPhotoAdapter extends RecyclerView.Adapter {

    /**
     * @param photos will be used to populate each of view holders.
     * @param logoUrl if the list of [photos] turns out to be empty,
     *   this item will be used to create an item that represents the logo.
     */
    public BrandPhotoAdapter(
            final List<String> photos, final String logoUrl) {
        // Both values are kept by reference. Item count and binding each read the photos list, so
        // it must not change without notifying the adapter.
        this.photos = photos;
        this.logoUrl = logoUrl;
    }

    @Override
    public final int getItemCount() {
        // Always at least one page. With no photos, a single page shows the logo; three photos
        // give three pages.
        return Math.max(this.photos.size(), 1);
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, final int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder)viewHolder;
        String photoUrl;
        // With no photos only position 0 exists, so the logo URL is used and position is not read.
        if (this.photos.isEmpty()) {
            photoUrl = logoUrl;
        }
        else {
            photoUrl = this.photos.get(position);
        }
        CaltanorApplication.Accessors accessors =
                CaltanorApplication.Companion;
        // Loads through the application context, so the request follows the app's lifecycle rather
        // than a screen's.
        Glide.with(
                CaltanorApplication.Companion.getAppContext())
                .load(photoUrl)
                .into((ImageView) photoViewHolder
                        .view.findViewById(R.id.photoImageView));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(
                R.layout.brand_info_view_pager_item, parent, false);
        return new PhotoViewHolder(view);
    }

    /**
     * Photos from the brand.
     */
    public final List<String> photos;

    /**
     * Represents a link to the logo which we could use in
     * case there are no photos for the brand.
     */
    public final String logoUrl;
}
