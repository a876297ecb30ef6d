/*
 * Keeps the newest chat message in view: when a layout change leaves the view's bottom edge higher
 * than before, the chat RecyclerView is scrolled to its last message after a 100 ms delay.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import caltanor.fgl.com.caltanor.activities.ChatActivity;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Scrolls the chat to its last message when the layout's bottom moves up.
 */
public final class ChatLayoutScrollListener implements View.OnLayoutChangeListener {
    public final ChatActivity activity;

    public ChatLayoutScrollListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a shrinking bottom triggers the scroll; growing or unchanged layouts are ignored.
        if (bottom < oldBottom) {
            ((RecyclerView) activity.getCachedView(R.id.chatRecyclerview)).postDelayed(new Runnable() {
                // The message count is read when the runnable runs, not when it is posted. With 12
                // messages it targets position 11, and an empty list gives position 0 through
                // Math.max.
                @Override
                public final void run() {
                    ((RecyclerView) activity.getCachedView(R.id.chatRecyclerview)).smoothScrollToPosition(Math.max(0, activity.messages.size() - 1));
                }
            }, 100L);
        }
    }
}
