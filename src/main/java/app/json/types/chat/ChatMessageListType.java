/*
 * Gives Gson the full generic type for a ChatMessage list.
 */
package app.json.types.chat;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltanor.fgl.com.caltanor.model.chat.ChatMessage;

public final class ChatMessageListType extends TypeToken<List<? extends ChatMessage>> {
}
