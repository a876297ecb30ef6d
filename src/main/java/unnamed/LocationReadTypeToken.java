package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token that carries the LocationEntry type when getData reads the cache.
 */
public class LocationReadTypeToken extends TypeToken<LocationEntry> {
}
