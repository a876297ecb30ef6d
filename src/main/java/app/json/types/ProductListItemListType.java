/*
 * Gives Gson the full generic type for a ProductListItem list.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.ProductListItem;

public final class ProductListItemListType extends TypeToken<List<? extends ProductListItem>> {
}
