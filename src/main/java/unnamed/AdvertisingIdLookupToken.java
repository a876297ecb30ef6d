package unnamed;

/**
 * Fixes the type argument to String for the load in getData.
 */
public class AdvertisingIdLookupToken extends c0.l.c.f0.a<String> {
}
