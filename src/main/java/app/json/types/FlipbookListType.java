/*
 * Gives Gson the full generic type for a list of flipbooks.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Flipbook;

public final class FlipbookListType extends TypeToken<List<? extends Flipbook>> {
}
