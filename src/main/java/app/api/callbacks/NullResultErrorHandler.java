package app.api.callbacks;

public final class NullResultErrorHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
  public NullResultErrorHandler(PairResultBinderTertiary pairResultBinderTertiary) {
    super(1);
    this.listener = pairResultBinderTertiary;
  }

  @Override
  public Object d(Object event) {
    o0.r.c.i.e((c0.k.b.a.b.q) event, "it");
    // Errors reach the callback as null, and the message is discarded.
    this.listener.callback.d(null);
    return o0.m.a;
  }

  public final PairResultBinderTertiary listener;
}
