package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.ProductListItem;

/**
 * The generic superclass keeps List of ProductListItem readable through reflection.
 */
public final class ProductListItemListType extends c0.l.c.f0.a<List<? extends ProductListItem>> {
}
