package app.api.callbacks;

public final class ByteArrayCallback extends o0.r.c.j implements o0.r.b.l<byte[], o0.m> {
    public final BytesResultCallbackBinder owner;

    @Override
    public Object d(Object o) {
        o0.r.c.i.e((byte[]) o, "it");
        o0.r.b.a callback = this.owner.callback;
        // The bytes are ignored. The owner's callback is optional and, when set, is invoked with
        // no arguments.
        if (callback != null) {
            o0.m result = (o0.m) callback.invoke();
        }
        return o0.m.a;
    }

    public ByteArrayCallback(BytesResultCallbackBinder bytesResultCallbackBinder) {
        super(1);
        this.owner = bytesResultCallbackBinder;
    }
}
