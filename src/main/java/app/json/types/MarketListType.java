/*
 * Gives Gson the full generic type for a list of markets.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Market;

public final class MarketListType extends TypeToken<List<? extends Market>> {
}
