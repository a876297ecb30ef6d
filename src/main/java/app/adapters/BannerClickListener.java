/*
 * Click listener built on each bind; it reports its captured banner through the callback stored on
 * the holder and does nothing when that callback is null.
 */
package app.adapters;

import android.view.View;

import caltanor.fgl.com.caltanor.model.Banner;

public final class BannerClickListener implements View.OnClickListener {

    public BannerClickListener(
            final BannerViewHolder holder,
            final Banner banner) {
        this.holder = holder;
        this.banner = banner;
    }

    @Override
    public final void onClick(final View v) {
        if (this.holder.onBannerClick != null) {
            this.holder.onBannerClick.invoke(this.banner);
        }
    }

    public final BannerViewHolder holder;
    public final Banner banner;
}
