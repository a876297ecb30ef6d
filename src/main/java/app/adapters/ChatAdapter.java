/*
 * Shows a chat thread in a RecyclerView from a list of ChatAdapterItem entries, each carrying a
 * date, a message, or neither. getItemViewType turns each entry into a view type,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills its text views
 * from the same entry. The list is kept by reference, so the caller's changes to it show up on the
 * next size query or bind.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import caltanor.fgl.com.caltanor.model.chat.ChatMessage;
import caltanor.fgl.com.vasconcelos.R;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ChatAdapterItem> items;

    public ChatAdapter(List<ChatAdapterItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatAdapterItem chatAdapterItem = this.items.get(position);
        // A non-null date wins over any message, so an entry holding both is drawn as a date
        // header (type 3).
        if (chatAdapterItem.date != null) return 3;
        ChatMessage chatMessage = chatAdapterItem.message;
        // Type 1 means a message from the market; type 2 covers user messages and also entries
        // with neither a date nor a message.
        return (chatMessage == null || !chatMessage.getFromMarket()) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatAdapterItem chatAdapterItem = this.items.get(position);
        // Both message layouts use EmptyViewHolder, so the holder class cannot tell market from
        // user; only the inflated layout differs.
        if (holder instanceof EmptyViewHolder) {
            ChatMessage chatMessage = chatAdapterItem.message;
            // With a null message the text views are left as they are.
            if (chatMessage != null) {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                View view = emptyViewHolder.view;
                TextView textView = (TextView) view.findViewById(R.id.messageTextView);
                textView.setText(chatMessage.getText());
                View view2 = emptyViewHolder.view;
                TextView textView2 = (TextView) view2.findViewById(R.id.timeCreatedAtTextView);
                textView2.setText(chatMessage.getCreatedAtTime());
            }
        } else if (holder instanceof PlaceholderViewHolder) {
            String date = chatAdapterItem.date;
            if (date != null) {
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
                View view3 = placeholderViewHolder.view;
                TextView textView3 = (TextView) view3.findViewById(R.id.dateTextView);
                textView3.setText(date);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 gets the date header layout, which matches the
        // PlaceholderViewHolder branch in onBindViewHolder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_market_recyclerview_item, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_user_recyclerview_item, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_header, parent, false);
            return new PlaceholderViewHolder(view);
        }
    }
}
