/*
 * Gives Gson the full generic type for a list of reviews.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Review;

public final class ReviewListType extends TypeToken<List<? extends Review>> {
}
