package unnamed;

/**
 * Fixes the type argument to DeviceStatus for the load in refresh.
 */
public class BatteryStatusTypeToken extends c0.l.c.f0.a<DeviceStatus> {
}
