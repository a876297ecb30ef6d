package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.MissingItemOption;

/**
 * The generic superclass keeps List of MissingItemOption readable through reflection.
 */
public final class MissingItemOptionListType extends c0.l.c.f0.a<List<? extends MissingItemOption>> {
}
