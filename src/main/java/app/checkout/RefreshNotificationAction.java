/*
 * OK action of the non-chat notification alert; on confirm it passes the handler's application and
 * notification to CaltanorApplication.openFromNotification.
 */
package app.checkout;

import app.catalog.ConfirmCallback;

import caltanor.fgl.com.caltanor.CaltanorApplication;

public final class RefreshNotificationAction implements ConfirmCallback {
    public final NotificationHandler notification;

    public RefreshNotificationAction(NotificationHandler notification) {
        this.notification = notification;
    }

    @Override
    public final void onConfirm() {
        CaltanorApplication.openFromNotification(notification.application, notification.callback);
    }
}
