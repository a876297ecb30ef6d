/*
 * Captures the full Market type for Gson, as GsonResponseConverter's reader overload uses it.
 */
package app.api.callbacks;

import com.google.gson.reflect.TypeToken;

import caltanor.fgl.com.caltanor.model.Market;

public final class MarketTypeToken extends TypeToken<Market> {
}
