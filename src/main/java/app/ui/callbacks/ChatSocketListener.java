package app.ui.callbacks;

import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChatAdapterItem;
import app.api.callbacks.ToastHolder;
import app.json.types.chat.ChatMessageListType;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import caltanor.fgl.com.caltanor.activities.ChatActivity;
import caltanor.fgl.com.caltanor.model.chat.ChatMessage;
import caltanor.fgl.com.vasconcelos.R;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Implementação do listener do WebSocket para o chat.
 * Atualiza a UI de acordo com o que for recebido (conexão ou conteúdo).
 * Quando a conexão é encerrada com um código diferente de 1000, a activity do chat é fechada.
 */
public final class ChatSocketListener extends WebSocketListener {
    /**
     * Activity whose message list and views this listener rewrites. OkHttp calls these callbacks
     * off the main thread, so every view change goes through its runOnUiThread.
     */
    public final ChatActivity owner;

    /**
     * @param owner a activity atual
     */
    public ChatSocketListener(ChatActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        System.out.print("ABRIU A CANEXÃO");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Each incoming text is treated as the full message list. The displayed list is cleared
        // and rebuilt, not appended to.
        owner.runOnUiThread(() -> {
            owner.messages.clear();
            RecyclerView.Adapter<?> adapter = ((RecyclerView) owner.getCachedView(R.id.chatRecyclerview)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            List<ChatMessage> received = new Gson().fromJson(text, new ChatMessageListType().getType());
            // Adiciona um item de data antes da primeira mensagem e a cada mudança de data
            String lastDate = "";
            int index = 0;
            for (ChatMessage message : received) {
                // index == 0 forces a header even when the first date equals the initial lastDate.
                // Type 2 items are date headers and type 1 items are messages. Example: dates A,
                // A, B give header A, msg, msg, header B, msg.
                if (!Objects.equals(message.getCreatedAtDate(), lastDate) || index == 0) {
                    owner.messages.add(new ChatAdapterItem(message.getCreatedAtDate(), null, 2));
                }
                owner.messages.add(new ChatAdapterItem(null, message, 1));
                lastDate = message.getCreatedAtDate();
                index++;
            }
            RecyclerView.Adapter<?> updatedAdapter = ((RecyclerView) owner.getCachedView(R.id.chatRecyclerview)).getAdapter();
            if (updatedAdapter != null) {
                updatedAdapter.notifyDataSetChanged();
            }
            ((RecyclerView) owner.getCachedView(R.id.chatRecyclerview))
                    .smoothScrollToPosition(Math.max(0, owner.messages.size() - 1));
            // Sent after every rebuild, including when the received list is empty.
            owner.webSocket.send("market_messages_readed");
        });
    }

    /**
     * The connection failed or broke: the user is told and the chat screen closes, as for an
     * abnormal close. A failure of a socket the screen replaced, or while the screen is stopped (its
     * socket is closed then), is ignored.
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        owner.runOnUiThread(() -> {
            if (owner.webSocket != webSocket || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            Toast toast = Toast.makeText(owner, "Não foi possível conectar ao chat. Tente novamente.", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            toast.show();
            owner.finish();
        });
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        System.out.print("FECHO A CANEXÃO PELA SEGUINTE RAZÃO: " + reason);

        // 1000 is the WebSocket normal-closure code. Any other code shows the inactivity toast and
        // closes the chat screen.
        if (code != 1000) {
            owner.runOnUiThread(() -> {
                // Cancelling the shared toast first makes the new one replace it instead of
                // queuing behind it.
                Toast previous = ToastHolder.toast;
                if (previous != null) {
                    previous.cancel();
                }
                ToastHolder.toast = null;
                Toast toast = Toast.makeText(
                        owner,
                        "O chat foi encerrado por inatividade, entre novamente para continuar a conversa.",
                        Toast.LENGTH_LONG
                );
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
                owner.finish();
            });
        }
    }
}
