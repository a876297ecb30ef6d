package app.api.callbacks;

public final class EmptyResultErrorHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
  public EmptyResultErrorHandler(ResultCallbackBinderD resultCallbackBinderD) {
    super(1);
    this.listener = resultCallbackBinderD;
  }

  @Override
  public Object d(Object event) {
    c0.k.b.a.b.q qVar = (c0.k.b.a.b.q) event;
    
    o0.r.c.i.e(qVar, "it");
    // On error, o0.n.h_2.c is passed instead of null, so the first argument is never null here.
    this.listener.callback.b(o0.n.h_2.c, qVar.getLocalizedMessage());
    return o0.m.a;
  }

  public final ResultCallbackBinderD listener;
}
