/*
 * Confirm action of the chat-message alert: it reads chat_id from the notification payload and,
 * when one is present, opens the chat screen for that id.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.catalog.ConfirmCallback;

import caltanor.fgl.com.caltanor.activities.ChatActivity;

import org.json.JSONObject;

public final class ChatNavigationAction implements ConfirmCallback {
    public final Activity activity;
    public final NotificationHandler notification;
    public final Context context;

    public ChatNavigationAction(Activity activity, NotificationHandler notification, Context context) {
        this.activity = activity;
        this.notification = notification;
        this.context = context;
    }

    @Override
    public final void onConfirm() {
        JSONObject data = this.notification.data;
        // optInt yields 0 when chat_id is missing or not numeric, so 0 means no chat and nothing
        // is opened.
        int chatId = data.optInt("chat_id");
        if (chatId != 0) {
            Intent intent = new Intent(activity, ChatActivity.class);
            // NEW_TASK lets the stored context, which need not be an activity, start the screen;
            // REORDER_TO_FRONT brings a running chat screen forward instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("chat_id", chatId);
            this.context.startActivity(intent);
        }
    }
}
