/*
 * Runs with a context when a push notification arrives and shows an alert on whichever activity
 * CaltanorApplication reports as current. Chat messages get a two-button alert whose confirm
 * action, ChatNavigationAction, opens the chat named in the payload. Every other type gets a
 * single-button alert whose action, RefreshNotificationAction, hands the stored application and
 * notification to CaltanorApplication.openFromNotification. The handler keeps the notification
 * fields so those actions can read them when the user taps.
 */
package app.checkout;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import com.onesignal.OSNotification;

import app.catalog.AlertDialogs;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.ChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class NotificationHandler extends Lambda<Unit> implements Function1<Context, Unit> {
    public NotificationHandler(CaltanorApplication application, String type, String title, String body, JSONObject data, OSNotification callback) {
        super(1);
        this.application = application;
        this.type = type;
        this.title = title;
        this.body = body;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "$receiver");
        if (Intrinsics.areEqual(this.type, "chat_message")) {
            CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
            // A null current activity means this chat message produces no alert at all.
            Activity activity = accessors.getCurrentActivity();
            // Chat messages are not announced while the chat screen is already open
            if (activity != null && !(activity instanceof ChatActivity)) {
                AlertDialogs.showAlert(activity, this.title, this.body, "Ir para o chat", "Fechar", new ChatNavigationAction(activity, this, context));
            }
        } else {
            CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
            Activity activity = accessors.getCurrentActivity();
            // With no current activity the notification is dropped silently.
            if (activity != null) {
                AlertDialogs.showOk(activity, this.title, this.body, new RefreshNotificationAction(this));
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Read later by ChatNavigationAction (data) and RefreshNotificationAction (application,
     * callback) when the user confirms, after invoke has returned.
     */
    public final CaltanorApplication application;
    public final String type;
    public final String title;
    public final String body;
    public final JSONObject data;
    public final OSNotification callback;
}
