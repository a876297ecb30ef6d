package app.api.callbacks;

public final class ChatIdHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final IntFlowAction owner;

    public ChatIdHandler(IntFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object d(Object o) {
        try {
            c0.k.b.a.c.a it = (c0.k.b.a.c.a) o;
            o0.r.c.i.e(it, "it");
            // getInt throws when "chat_id" is missing or not numeric. Numbers are coerced, so 4.7
            // becomes 4, and the exception escapes unchecked.
            int chatId = it.b().getInt("chat_id");
            this.owner.callback.b(chatId, null);
            return o0.m.a;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
