/*
 * Gson type token capturing DeviceStatus, used by getData to read battery data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public class BatteryLookupTypeToken extends TypeToken<DeviceStatus> {
}
