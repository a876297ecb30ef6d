/*
 * Gson type token capturing DeviceStatus, used by refresh to check battery data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public class BatteryStatusTypeToken extends TypeToken<DeviceStatus> {
}
