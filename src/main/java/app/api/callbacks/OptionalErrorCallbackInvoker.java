package app.api.callbacks;

public final class OptionalErrorCallbackInvoker extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
  public OptionalErrorCallbackInvoker(BytesResultCallbackBinder bytesResultCallbackBinder) {
    super(1);
    this.callback = bytesResultCallbackBinder;
  }

  @Override
  public Object d(Object event) {
    o0.r.c.i.e((c0.k.b.a.b.q) event, "it");
    o0.r.b.a aVar = this.callback.callback;
    // The callback is optional. When it is null the error is dropped, and when it is set it runs
    // without any error details.
    if (aVar == null) {
    } else {
      aVar.invoke();
    }
    return o0.m.a;
  }

  public final BytesResultCallbackBinder callback;
}
