/*
 * Gives Gson the type of a single UserProfile object.
 */
package app.json.types;

import com.google.gson.reflect.TypeToken;

import caltanor.fgl.com.caltanor.model.UserProfile;

public final class UserProfileType extends TypeToken<UserProfile> {
}
