/*
 * Gives Gson the full generic type for an OrderDescription list.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.OrderDescription;

public final class OrderDescriptionListType extends TypeToken<List<? extends OrderDescription>> {
}
