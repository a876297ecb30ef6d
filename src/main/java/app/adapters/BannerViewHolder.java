package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.Banner;

/**
 * Holds a banner view.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * @param customView the banner item view.
     * @param onBannerClick called with the banner as a parameter.
     */
    public BannerViewHolder(
            final View customView, final Function1<? super Banner, Unit> onBannerClick) {
        super(customView);
        this.view = customView;
        // A callback that accepts any supertype of Banner can be invoked with a Banner.
        // BannerClickListener reads this field on every click.
        this.onBannerClick = (Function1<Banner, Unit>)onBannerClick;
    }

    /**
     * Calls when the banner is clicked.
     */
    public final Function1<Banner, Unit> onBannerClick;

    /**
     * Represents a view in the view pager.
     */
    public final View view;
}
