package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.OrderDescriptionItem;

/**
 * The generic superclass keeps List of OrderDescriptionItem readable through reflection.
 */
public final class OrderDescriptionItemListType extends c0.l.c.f0.a<List<? extends OrderDescriptionItem>> {
}
