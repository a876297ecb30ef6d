package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token that carries the LocationEntry type when refresh reads the cache.
 */
public class LocationTypeToken extends TypeToken<LocationEntry> {
}
