package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Flipbook;

/**
 * Same type argument as FlipbookListType, declared as its own class.
 */
public final class FlipbookListTypeAlt extends c0.l.c.f0.a<List<? extends Flipbook>> {
}
