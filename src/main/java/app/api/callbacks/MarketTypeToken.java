package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.Market;

/**
 * Subclassed only to bind Market as the type argument GsonResponseConverter reads.
 */
public final class MarketTypeToken extends c0.l.c.f0.a<Market> {
}
