package app.api.callbacks;

import org.json.JSONException;

/**
 * Passes the body's "chat_id" to the callback as an Integer, with null as the second argument.
 */
public final class ChatIdResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final IntResultDispatcher callback;

    @Override
    public Object d(Object obj) {
        try {
            c0.k.b.a.c.a body = (c0.k.b.a.c.a) obj;
            o0.r.c.i.e(body, "it");
            // getInt throws JSONException when "chat_id" is missing or cannot be read as an int.
            // It is rethrown unchecked, so the callback is not called.
            int chatId = body.b().getInt("chat_id");
            this.callback.callback.b(Integer.valueOf(chatId), (Object) null);
            return o0.m.a;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public ChatIdResponseHandler(IntResultDispatcher intResultDispatcher) {
        super(1);
        this.callback = intResultDispatcher;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
