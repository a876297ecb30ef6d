/*
 * Marker binder interface for auth callbacks that declares nothing beyond IInterface.
 */
package app.auth.reauth;

import android.os.IInterface;

public interface AuthCallbacks extends IInterface {
}
