// Stand-in for the OneSignal 3.x SDK (not served; no push service is contacted): a notification the user opened.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;

    public OSNotificationOpenResult() {
    }

    public OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
