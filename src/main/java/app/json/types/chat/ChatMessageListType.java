package app.json.types.chat;

import java.util.List;

import caltanor.fgl.com.caltanor.model.chat.ChatMessage;

/**
 * The generic superclass keeps List of ChatMessage readable through reflection.
 */
public final class ChatMessageListType extends c0.l.c.f0.a<List<? extends ChatMessage>> {
}
