/*
 * Holds two clients and their settings in final fields; the constructor stores all three
 * references with no null checks, unlike ClientSettings.
 */
package app.auth.reauth;

public final class ClientPair<O extends AuthOptions> {
    public final c0.l.a.d.c.m.e<O> primary;
    public final c0.l.a.d.c.m.e<O> secondary;
    public final ClientSettings settings;

    public ClientPair(c0.l.a.d.c.m.e<O> primary, c0.l.a.d.c.m.e<O> secondary, ClientSettings settings) {
        this.primary = primary;
        this.secondary = secondary;
        this.settings = settings;
    }
}
