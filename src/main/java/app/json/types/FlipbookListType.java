package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Flipbook;

/**
 * The generic superclass keeps List of Flipbook readable through reflection.
 */
public final class FlipbookListType extends c0.l.c.f0.a<List<? extends Flipbook>> {
}
