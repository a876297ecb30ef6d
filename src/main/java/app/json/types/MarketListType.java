package app.json.types;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Market;

/**
 * The generic superclass keeps List of Market readable through reflection.
 */
public final class MarketListType extends c0.l.c.f0.a<List<? extends Market>> {
}
