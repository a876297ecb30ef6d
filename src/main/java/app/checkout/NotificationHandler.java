package app.checkout;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import c0.m.c1_2;

import app.catalog.AlertDialogs;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.ChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Shows an in-app dialog for a notification. Chat messages lead to the chat screen, and every
 * other type gets an OK dialog.
 */
public final class NotificationHandler extends j implements l<Context, m> {
    public NotificationHandler(CaltanorApplication application, String type, String title, String body, JSONObject data, c1_2 callback) {
        super(1);
        this.application = application;
        this.type = type;
        this.title = title;
        this.body = body;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public m invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "$receiver");
        if (Intrinsics.areEqual(this.type, "chat_message")) {
            CaltanorApplication.Accessors accessors = CaltanorApplication.accessors;
            // A chat message arriving with no current activity is dropped without any dialog.
            Activity activity = accessors.getCurrentActivity();
            // Chat messages are not announced while the chat screen is already open
            if (activity != null && !(activity instanceof ChatActivity)) {
                // The action keeps both the activity and the context, and the chat is started from
                // the context.
                AlertDialogs.showAlert(activity, this.title, this.body, "Ir para o chat", "Fechar", new ChatNavigationAction(activity, this, context));
            }
        } else {
            CaltanorApplication.Accessors accessors = CaltanorApplication.accessors;
            Activity activity = accessors.getCurrentActivity();
            // Without a current activity nothing is shown, so the refresh action never runs.
            if (activity != null) {
                AlertDialogs.showOk(activity, this.title, this.body, new RefreshNotificationAction(this));
            }
        }

        return m.a;
    }

    public final CaltanorApplication application;
    public final String type;
    public final String title;
    public final String body;
    public final JSONObject data;
    public final c1_2 callback;
}
