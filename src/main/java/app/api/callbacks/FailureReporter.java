package app.api.callbacks;

public final class FailureReporter extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
  public FailureReporter(ResultCallbackBinderF resultCallbackBinderF) {
    super(1);
    this.callback = resultCallbackBinderF;
  }

  @Override
  public Object d(Object event) {
    c0.k.b.a.b.q qVar = (c0.k.b.a.b.q) event;
    
    o0.r.c.i.e(qVar, "it");
    o0.r.b.q qVar2 = this.callback.callback;
    Boolean bool = Boolean.FALSE;
    // This is the same (false, false, message) shape AppVersionChecker uses for a missing
    // app_version, but it carries the error text instead of "Unknown".
    qVar2.a(bool, bool, qVar.getLocalizedMessage());
    return o0.m.a;
  }

  public final ResultCallbackBinderF callback;
}
