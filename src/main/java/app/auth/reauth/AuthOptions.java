/*
 * Abstract, Cloneable options base carrying one public mutable connected flag.
 */
package app.auth.reauth;

public abstract class AuthOptions implements c0.l.a.d.c.m.a.d, Cloneable {
    public boolean connected;
}
