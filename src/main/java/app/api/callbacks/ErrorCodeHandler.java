package app.api.callbacks;

public final class ErrorCodeHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
  public ErrorCodeHandler(ResultCallbackBinderE resultCallbackBinderE) {
    super(1);
    this.listener = resultCallbackBinderE;
  }

  @Override
  public Object d(Object event) {
    c0.k.b.a.b.q fuelError = (c0.k.b.a.b.q) event;
    
    o0.r.c.i.e(fuelError, "fuelError");
    int i = fuelError.d.c;
    // Status 406 is not reported directly. A CartProblemParser holding this error is passed to
    // z0.b.a.b.a with MarketItemsFetcher.instance. Every other status reports only the message.
    if (i == 406) {
      z0.b.a.b.a(MarketItemsFetcher.instance, null, new CartProblemParser(this, fuelError), 1);
    } else {
      this.listener.callback.b(null, fuelError.getLocalizedMessage());
    }
    return o0.m.a;
  }

  public final ResultCallbackBinderE listener;
}
