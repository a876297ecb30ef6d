/*
 * Keeps one Toast reference in a static field shared across the process.
 */
package app.api.callbacks;

import android.widget.Toast;

public final class ToastHolder {
  public static Toast toast;

}
