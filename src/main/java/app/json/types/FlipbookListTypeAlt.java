/*
 * Second token carrying the same generic type, a list of flipbooks.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Flipbook;

public final class FlipbookListTypeAlt extends TypeToken<List<? extends Flipbook>> {
}
