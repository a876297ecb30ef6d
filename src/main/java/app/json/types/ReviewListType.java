package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Review;

/**
 * The generic superclass keeps List of Review readable through reflection.
 */
public final class ReviewListType extends c0.l.c.f0.a<List<? extends Review>> {
}
