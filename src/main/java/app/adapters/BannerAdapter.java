/*
 * Feeds a list of Banner objects to a RecyclerView-based pager. onCreateViewHolder inflates a
 * banner item and hands it the click callback. onBindViewHolder loads the banner image with Glide,
 * toggles the publicity container and attaches a BannerClickListener. The callback therefore
 * travels from this adapter into each BannerViewHolder, and the listener reads it back from the
 * holder when the image is tapped.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Banner;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Represents a adapter for a view pager with banners.
 */
public final class BannerAdapter extends RecyclerView.Adapter {

    /**
     * @param banners together with [customView] are used to
     *   populate a new [BannerViewHolder].
     * onBannerClick will be called passing banner as parameter
     *   when the banner is clicked.
     */
    public BannerAdapter(
            final List<Banner> banners,
            final Function1<? super Banner, Unit> onBannerClick) {
        // The list is stored by reference, not copied, so item count and binding follow whatever
        // it holds; RecyclerView sees changes only after the usual notify calls.
        this.banners = banners;
        // The cast narrows the wildcard type for storage; generics are erased, so nothing is
        // checked at runtime.
        this.onBannerClick = (Function1<Banner, Unit>)onBannerClick;

    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, final int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder)viewHolder;
        Banner banner = this.banners.get(position);
        CaltanorApplication.Accessors accessors =
                CaltanorApplication.Companion;
        // Loads through the application context, so the request is not tied to an activity's
        // lifecycle.
        Glide.with(
                CaltanorApplication.Companion.getAppContext())
                .load(banner.getImage())
                .into((ImageView) bannerViewHolder.view.findViewById(
                        R.id.bannerImageView));
        LinearLayout publicityContainer = (LinearLayout)
                bannerViewHolder.view.findViewById(
                        R.id.publicityContainer);
        // Both states are set on every bind because holders are recycled; a row last used for a
        // publicity banner would otherwise keep showing the container.
        publicityContainer.setVisibility(
                banner.isPublicity() ? View.VISIBLE : View.GONE);
        ((ImageView) bannerViewHolder.view.findViewById(
                R.id.bannerImageView)).setOnClickListener(
                        new BannerClickListener(bannerViewHolder, banner));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(
                        R.layout.banner_view_pager_item, parent, false);
        return new BannerViewHolder(view, this.onBannerClick);
    }

    @Override
    public final int getItemCount() {
        return this.banners.size();
    }

    /**
     * Banners shown by the adapter.
     */
    public final List<Banner> banners;

    /**
     * Triggered when the banner is clicked.
     */
    public final Function1<Banner, Unit> onBannerClick;
}
