// Stand-in for the OneSignal 3.x SDK (com.onesignal:OneSignal, not served). It contacts no push service: it keeps the
// handlers the app sets, so a run or test can deliver a notification with deliverReceived/deliverOpened, and answers
// idsAvailable with a user id generated once per install (kept in SharedPreferences) and no push token.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class OneSignal {
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static final class Builder {
        private final Context context;
        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        /** Makes this builder's handlers current and answers the idsAvailable calls made before. */
        public void init() {
            List<IdsAvailableHandler> waiting;
            synchronized (OneSignal.class) {
                current = this;
                userId = loadUserId(context);
                waiting = new ArrayList<>(pendingIdsHandlers);
                pendingIdsHandlers.clear();
            }
            for (IdsAvailableHandler handler : waiting) {
                handler.idsAvailable(userId, null);
            }
        }
    }

    private static Builder current;
    private static String userId;
    private static final List<IdsAvailableHandler> pendingIdsHandlers = new ArrayList<>();

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** Gives the handler the user id (and a null push token) now when initialised, else once init() runs. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        String id;
        synchronized (OneSignal.class) {
            if (current == null) {
                pendingIdsHandlers.add(handler);
                return;
            }
            id = userId;
        }
        handler.idsAvailable(id, null);
    }

    public static OSInFocusDisplayOption getInFocusDisplayOption() {
        Builder builder = current;
        return builder != null ? builder.displayOption : null;
    }

    /** Delivers a notification as received; returns false when no received handler is set. */
    public static boolean deliverReceived(OSNotification notification) {
        Builder builder = current;
        if (builder == null || builder.receivedHandler == null) {
            return false;
        }
        builder.receivedHandler.notificationReceived(notification);
        return true;
    }

    /** Delivers a notification as opened by the user; returns false when no opened handler is set. */
    public static boolean deliverOpened(OSNotificationOpenResult result) {
        Builder builder = current;
        if (builder == null || builder.openedHandler == null) {
            return false;
        }
        builder.openedHandler.notificationOpened(result);
        return true;
    }

    private static String loadUserId(Context context) {
        if (userId != null) {
            return userId;
        }
        if (context == null) {
            return UUID.randomUUID().toString();
        }
        SharedPreferences prefs = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }
}
