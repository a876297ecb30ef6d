/*
 * Forwards context, API, options and mapper unchanged to the superclass constructor, adding no
 * behaviour of its own.
 */
package app.auth.reauth;

import android.content.Context;

public final class AuthApiClient<O extends c0.l.a.d.c.m.a.d> extends c0.l.a.d.c.m.e<O> {
    public AuthApiClient(Context context, c0.l.a.d.c.m.a<O> api, O options, c0.l.a.d.c.m.m.q mapper) {
        super(context, api, options, mapper);
    }
}
