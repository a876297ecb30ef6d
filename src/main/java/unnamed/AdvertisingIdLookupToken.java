/*
 * Gson type token capturing String, used when getData reads the cached advertising ID.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public class AdvertisingIdLookupToken extends TypeToken<String> {
}
