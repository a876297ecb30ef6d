package unnamed;

/**
 * Fixes the type argument to DeviceStatus for the load in getData.
 */
public class BatteryLookupTypeToken extends c0.l.c.f0.a<DeviceStatus> {
}
