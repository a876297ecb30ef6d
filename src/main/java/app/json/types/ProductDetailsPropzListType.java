/*
 * Gives Gson the full generic type for a list of ProductDetailsPropz values.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.ProductDetailsPropz;

public final class ProductDetailsPropzListType extends TypeToken<List<? extends ProductDetailsPropz>> {
}
