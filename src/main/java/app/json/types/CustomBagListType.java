/*
 * Gives Gson the full generic type for a CustomBag list.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.CustomBag;

public final class CustomBagListType extends TypeToken<List<? extends CustomBag>> {
}
