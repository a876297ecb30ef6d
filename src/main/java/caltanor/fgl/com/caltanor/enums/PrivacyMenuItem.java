/*
 * Entries of the privacy menu, each with a string resource for its label, an optional literal
 * label and a drawable icon. All three constants are built through the mask constructor with mask
 * 2, so their literal displayName is null. getDisplayName(Context) therefore resolves the label
 * from the resource, and getImage loads the icon from the given context.
 */
package caltanor.fgl.com.caltanor.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import caltanor.fgl.com.vasconcelos.R;

@Keep
public enum PrivacyMenuItem {
    PRIVACY_POLICY(R.string.privacy_policy, (String)null, R.drawable.ic_privacy_policy, 2, (DefaultConstructorMarker)null),
    REQUEST_DATA(R.string.request_data, (String)null, R.drawable.ic_request_data, 2, (DefaultConstructorMarker)null),
    ERASE_DATA(R.string.erase_data, (String)null, R.drawable.ic_delete, 2, (DefaultConstructorMarker)null);

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private final Integer displayNameResourceId;
    private final String displayName;
    private final int iconImageId;

    public final Drawable getImage(Context context) {
        return context.getDrawable(this.iconImageId);
    }

    PrivacyMenuItem(Integer displayNameResourceId, String displayName, int iconImageId) {
        this.displayNameResourceId = displayNameResourceId;
        this.displayName = displayName;
        this.iconImageId = iconImageId;
    }

    // Bits set in the mask replace the matching leading argument with null
    PrivacyMenuItem(Integer displayNameResourceId, String displayName, int iconImageId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 sets only the second bit, so the resource id is kept and the literal
        // name becomes null; mask 3 would null both.
        this((mask & 1) != 0 ? null : displayNameResourceId, (mask & 2) != 0 ? null : displayName, iconImageId);
    }

    /**
     * Returns only the literal label, which is null for all three constants; the Context overload
     * gives the visible text.
     */
    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * Prefers the resource string. Only when there is no resource id does it fall back to the
     * literal name, and to an empty string when that is null too.
     */
    public final String getDisplayName(Context context) {
        String s = this.displayNameResourceId != null ? context.getString(this.displayNameResourceId) : null;
        if (s == null) {
            String name = this.displayName;
            s = name != null ? name : "";
        }

        return s;
    }

    public final Integer getDisplayNameResourceId() {
        return this.displayNameResourceId;
    }

    public final int getIconImageId() {
        return this.iconImageId;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
