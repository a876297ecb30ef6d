package app.json.types;

import caltanor.fgl.com.caltanor.model.OrderDescription;

/**
 * Type argument is a single OrderDescription, not a list of them.
 */
public final class OrderDescriptionType extends c0.l.c.f0.a<OrderDescription> {
}
