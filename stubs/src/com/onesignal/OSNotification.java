// Stand-in for the OneSignal 3.x SDK (not served; no push service is contacted): a received notification.
package com.onesignal;

public class OSNotification {
    public boolean isAppInFocus;
    public boolean shown;
    public OSNotificationPayload payload;

    public OSNotification() {
    }

    public OSNotification(OSNotificationPayload payload, boolean isAppInFocus) {
        this.payload = payload;
        this.isAppInFocus = isAppInFocus;
    }
}
