package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.ProductDetailsPropz;

/**
 * The generic superclass keeps List of ProductDetailsPropz readable through reflection.
 */
public final class ProductDetailsPropzListType extends c0.l.c.f0.a<List<? extends ProductDetailsPropz>> {
}
