/*
 * Pages through a market's images in a ViewPager, building each page as a padded, fit-centred
 * ImageView. When the URL list is empty, a single page shows the bundled logo; otherwise there is
 * one page per URL, loaded by Glide when mode is 1. Each page's accessibility text names the
 * market from SessionCache, using the logo wording for the first page and the market-images
 * wording for the rest. The page view itself is returned as the page key, which isViewFromObject
 * compares by identity and destroyItem removes.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.catalog.SessionCache;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.vasconcelos.R;

public class MarketImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final int[] fallbackLogos = new int[]{R.drawable.logo};
    public final byte mode;
    public final List<String> imageUrls;

    public MarketImagePagerAdapter(Context context, List<String> imageUrls, byte mode) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // An empty list yields fallbackLogos.length, which is 1, so instantiateItem then sees only
        // position 0 and fallbackLogos[i] stays in range.
        return this.imageUrls.isEmpty() ? fallbackLogos.length : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        viewGroup.setEnabled(true);
        ImageView imageView = new ImageView(context);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.image_adapter_margin);
        imageView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Market cachedMarket = SessionCache.getCachedMarket();
        // Any exception while building the description is printed and ignored, so the page is
        // still added, just without a description.
        try {
            if (i == 0) {
                if (cachedMarket != null) {
                    imageView.setContentDescription(String.format(context.getResources().getString(R.string.acessibilidadeLogo), SessionCache.getCachedMarket().getName()));
                }
            } else if (cachedMarket != null) {
                imageView.setContentDescription(String.format(context.getResources().getString(R.string.acessibilidadeImagensMercado), SessionCache.getCachedMarket().getName()));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Without URLs the bundled logo is shown; mode 1 loads the URLs.
        if (this.imageUrls.isEmpty()) {
            imageView.setImageResource(this.fallbackLogos[i]);
        } else if (this.mode == 1) {
            WeakReference<Context> contextRef = CaltanorApplication.contextRef;
            Context appContext = contextRef.get();
            Glide.with(appContext).load(this.imageUrls.get(i)).into(imageView);
        }
        viewGroup.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        // obj is the ImageView returned by instantiateItem, so removing it undoes the addView done
        // there.
        viewGroup.removeView((ImageView) obj);
    }
}
