package app.api.callbacks;

public final class EmptyListErrorForwarder extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
  public EmptyListErrorForwarder(PairResultBinderSecondary pairResultBinderSecondary) {
    super(1);
    this.listener = pairResultBinderSecondary;
  }

  @Override
  public Object d(Object event) {
    c0.k.b.a.b.q qVar = (c0.k.b.a.b.q) event;
    
    o0.r.c.i.e(qVar, "it");
    // Passes o0.n.h_2.c, not null, with the message, so the first argument is never null on this
    // path.
    this.listener.callback.b(o0.n.h_2.c, qVar.getLocalizedMessage());
    return o0.m.a;
  }

  public final PairResultBinderSecondary listener;
}
