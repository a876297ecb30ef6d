/*
 * Gives Gson the full generic type for a MissingItemOption list.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.MissingItemOption;

public final class MissingItemOptionListType extends TypeToken<List<? extends MissingItemOption>> {
}
