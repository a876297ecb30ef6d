package app.api.callbacks;

public final class RequestErrorForwarder extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
  public RequestErrorForwarder(PairResultBinderPrimary pairResultBinderPrimary) {
    super(1);
    this.listener = pairResultBinderPrimary;
  }

  @Override
  public Object d(Object event) {
    c0.k.b.a.b.q qVar = (c0.k.b.a.b.q) event;
    
    o0.r.c.i.e(qVar, "it");
    // Shares its binder with FriendCampaignParser. On error the first argument is null and the
    // second is the localized message.
    this.listener.callback.b(null, qVar.getLocalizedMessage());
    return o0.m.a;
  }

  public final PairResultBinderPrimary listener;
}
