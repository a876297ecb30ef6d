package app.api.callbacks;

public final class ErrorMessageForwarder extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
  public ErrorMessageForwarder(ResultCallbackBinderC resultCallbackBinderC) {
    super(1);
    this.listener = resultCallbackBinderC;
  }

  @Override
  public Object d(Object event) {
    c0.k.b.a.b.q qVar = (c0.k.b.a.b.q) event;
    
    o0.r.c.i.e(qVar, "it");
    // The error is reduced to its localized message, and the first argument is always null.
    this.listener.callback.b(null, qVar.getLocalizedMessage());
    return o0.m.a;
  }

  public final ResultCallbackBinderC listener;
}
