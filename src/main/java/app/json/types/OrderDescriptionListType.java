package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.OrderDescription;

/**
 * The generic superclass keeps List of OrderDescription readable through reflection.
 */
public final class OrderDescriptionListType extends c0.l.c.f0.a<List<? extends OrderDescription>> {
}
