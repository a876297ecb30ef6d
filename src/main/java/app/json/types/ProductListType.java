/*
 * Gives Gson the full generic type for a ProductList list.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.ProductList;

public final class ProductListType extends TypeToken<List<? extends ProductList>> {
}
