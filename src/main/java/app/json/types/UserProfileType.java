package app.json.types;

import caltanor.fgl.com.caltanor.model.UserProfile;

/**
 * Type argument is a single UserProfile, not a list of them.
 */
public final class UserProfileType extends c0.l.c.f0.a<UserProfile> {
}
