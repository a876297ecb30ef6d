package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token that carries the RangeSettings type when getData reads the cache.
 */
public class ScreenReadTypeToken extends TypeToken<RangeSettings> {
}
