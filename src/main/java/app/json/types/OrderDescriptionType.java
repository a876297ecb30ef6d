/*
 * Gives Gson the type of a single OrderDescription object.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import caltanor.fgl.com.caltanor.model.OrderDescription;

public final class OrderDescriptionType extends TypeToken<OrderDescription> {
}
