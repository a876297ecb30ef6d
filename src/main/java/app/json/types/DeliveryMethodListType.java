/*
 * Gives Gson the full generic type for a list of delivery methods.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.DeliveryMethod;

public final class DeliveryMethodListType extends TypeToken<List<? extends DeliveryMethod>> {
}
