/*
 * Cached device-state snapshot for Gson. Each field is written under the short JSON key in its
 * @SerializedName, and its expiry comes from CacheEntry.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceStatus extends CacheEntry {
    @Expose
    @SerializedName("l")
    public Float light;

    @Expose
    @SerializedName("s")
    public Integer steps;

    @Expose
    @SerializedName("c")
    public Boolean charging;

    @Expose
    @SerializedName("u")
    public Boolean unlocked;

    @Expose
    @SerializedName("ac")
    public Boolean accessible;

}
