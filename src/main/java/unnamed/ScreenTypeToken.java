package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for RangeSettings, created in refresh but never passed to the cache.
 */
public class ScreenTypeToken extends TypeToken<RangeSettings> {
}
