package unnamed;

/**
 * Receives the device id DeviceIdManager resolved: the advertising id, or a stored random UUID
 * when Play services cannot give one.
 */
public interface AdvertisingIdCallback {
    void onAdvertisingId(String advertisingId);
}
