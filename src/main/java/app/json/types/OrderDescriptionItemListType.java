/*
 * Gives Gson the full generic type for a list of OrderDescriptionItem values.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.OrderDescriptionItem;

public final class OrderDescriptionItemListType extends TypeToken<List<? extends OrderDescriptionItem>> {
}
