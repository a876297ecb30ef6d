/*
 * Holds one chat list entry as a pair of an optional date string and an optional chat message.
 * Equality, hashing and the text form are all built from both fields.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;
import caltanor.fgl.com.caltanor.model.chat.ChatMessage;

public final class ChatAdapterItem {
    public final String date;

    public final ChatMessage message;

    /**
     * Passes mask 3, which has bits 1 and 2 set, so both fields end up null whatever the first two
     * arguments are.
     */
    public ChatAdapterItem() {
        this(null, null, 3);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise both fields must match, with null equal
        // only to null.
        if (this != obj) {
            if (obj instanceof ChatAdapterItem) {
                ChatAdapterItem chatAdapterItem = (ChatAdapterItem) obj;
                if (Intrinsics.areEqual(this.date, chatAdapterItem.date) && Intrinsics.areEqual(this.message, chatAdapterItem.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.date;
        int messageHash = 0;
        // Computes 31 * hash(date) + hash(message), using 0 for a null field, so an item with both
        // fields null hashes to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ChatMessage chatMessage = this.message;
        if (chatMessage != null) {
            messageHash = chatMessage.hashCode();
        }
        return hashCode + messageHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChatAdapterItem(date=");
        builder.append(this.date);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(")");
        return builder.toString();
    }

    // Bit 1 of defaultsMask defaults date to null, bit 2 defaults message to null.
    public ChatAdapterItem(String date, ChatMessage message, int defaultsMask) {
        // For example, mask 2 keeps the given date but forces message to null, and mask 0 keeps
        // both arguments.
        String dateValue = (defaultsMask & 1) != 0 ? null : date;
        ChatMessage messageValue = (defaultsMask & 2) != 0 ? null : message;
        this.date = dateValue;
        this.message = messageValue;
    }
}
