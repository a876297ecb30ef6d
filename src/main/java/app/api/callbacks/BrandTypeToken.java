/*
 * Gives Gson the Brand type through a TypeToken subclass, for BrandResponseConverter.
 */
package app.api.callbacks;

import com.google.gson.reflect.TypeToken;

import caltanor.fgl.com.caltanor.model.Brand;

public final class BrandTypeToken extends TypeToken<Brand> {
}
