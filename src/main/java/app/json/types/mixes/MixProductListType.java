/*
 * Gives Gson the full generic type for a list of mix products.
 */
package app.json.types.mixes;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class MixProductListType extends TypeToken<List<? extends Product>> {
}
