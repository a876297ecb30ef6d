/*
 * The two sign-in provider choices: Firebase or none.
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

@Keep
public enum AuthProvider {
	FIREBASE,
	NONE
}
