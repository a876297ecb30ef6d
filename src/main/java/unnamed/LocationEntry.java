/*
 * Cached location snapshot that can be written by both Gson and Java serialization, with a short
 * JSON key for each field. verticalAccuracy is a primitive float, so it is 0 when never set, while
 * the boxed numbers stay null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationEntry extends CacheEntry implements Serializable {
    @Expose
    @SerializedName("alt")
    public Double altitude;

    @Expose
    @SerializedName("lot")
    public Double longitude;

    @Expose
    @SerializedName("lat")
    public Double latitude;

    @Expose
    @SerializedName("hac")
    public Float accuracy;

    @Expose
    @SerializedName("s")
    public Float speed;

    @Expose
    @SerializedName("vac")
    public float verticalAccuracy;

    @Expose
    @SerializedName("p")
    public String provider;
}
