/*
 * Mutable customer profile with a first name and two flags, each exposed by a getter and setter
 * pair. The JSON keys profileComplete and registered fill isProfileComplete and isRegistered. A
 * new instance starts with a null name and both flags false until they are set.
 */
package caltanor.fgl.com.caltanor.model.crm;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class CustomerCRMPropz {
    private String firstName;
    @SerializedName("profileComplete")
    private boolean isProfileComplete;
    @SerializedName("registered")
    private boolean isRegistered;

    public final String getFirstName() {
        return firstName;
    }

    public final boolean isProfileComplete() {
        return isProfileComplete;
    }

    public final boolean isRegistered() {
        return isRegistered;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setProfileComplete(boolean isProfileComplete) {
        this.isProfileComplete = isProfileComplete;
    }

    public final void setRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    /**
     * Stateless nested holder whose constructor ignores the marker argument; Companion is its
     * single shared instance.
     */
    public static final class CustomerCRMPropzCompanion {
        public CustomerCRMPropzCompanion(DefaultConstructorMarker marker) {
        }
    }

    public static final CustomerCRMPropzCompanion Companion = new CustomerCRMPropzCompanion(null);
}
