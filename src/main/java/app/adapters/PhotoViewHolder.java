package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Represents a view in the recycler view.
 */
public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    /**
     * @param customView receives [photoUrl] from [BrandPhotoAdapter]'s photos.
     */
    public PhotoViewHolder(final View customView) {
        super(customView);
        // The same view as itemView. BrandPhotoAdapter finds photoImageView through it on every
        // bind.
        this.view = customView;
    }

    /**
     * Represents a photo item.
     */
    public final View view;
}
