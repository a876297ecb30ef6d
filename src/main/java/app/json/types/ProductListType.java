package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.ProductList;

/**
 * The generic superclass keeps List of ProductList readable through reflection.
 */
public final class ProductListType extends c0.l.c.f0.a<List<? extends ProductList>> {
}
