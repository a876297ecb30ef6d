package unnamed;

/**
 * Fixes the type argument to String for the load in refresh.
 */
public class AdvertisingIdTypeToken extends c0.l.c.f0.a<String> {
}
