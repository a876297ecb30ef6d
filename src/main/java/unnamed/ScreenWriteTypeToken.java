package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token that carries the RangeSettings type when refresh reads the cache.
 */
public class ScreenWriteTypeToken extends TypeToken<RangeSettings> {
}
