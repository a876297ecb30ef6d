/*
 * Gives Gson the full generic type for a list of banners.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Banner;

public final class BannerListType extends TypeToken<List<? extends Banner>> {
}
