/*
 * Client view exposing the remote AuthService; getService() may throw DeadObjectException.
 */
package app.auth.reauth;

import android.os.DeadObjectException;

public interface ReauthClient extends c0.l.a.d.c.m.a.f {
    AuthService getService() throws DeadObjectException;
}
