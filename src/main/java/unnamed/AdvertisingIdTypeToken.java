/*
 * Gson type token capturing String, used when refresh checks the cached ID.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public class AdvertisingIdTypeToken extends TypeToken<String> {
}
