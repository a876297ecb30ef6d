package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.CustomBag;

/**
 * The generic superclass keeps List of CustomBag readable through reflection.
 */
public final class CustomBagListType extends c0.l.c.f0.a<List<? extends CustomBag>> {
}
