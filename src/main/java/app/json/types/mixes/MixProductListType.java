package app.json.types.mixes;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Product;

/**
 * The generic superclass keeps List of mix Product readable through reflection.
 */
public final class MixProductListType extends c0.l.c.f0.a<List<? extends Product>> {
}
