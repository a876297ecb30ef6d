package app.api.callbacks;

public final class ResultCallbackBinderF extends o0.r.c.j implements o0.r.b.q<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, o0.m> {
  public ResultCallbackBinderF(o0.r.b.q qVar) {
    super(3);
    this.callback = qVar;
  }

  @Override
  public Object a(Object y, Object c0Var, Object aVar) {
    c0.k.b.a.b.y_2 yVar = (c0.k.b.a.b.y_2) y;
    c0.k.b.a.b.c0_2 c0Var2 = (c0.k.b.a.b.c0_2) c0Var;
    c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> aVar2 = (c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>) aVar;
    
    o0.r.c.i.e(yVar, "<anonymous parameter 0>");
    o0.r.c.i.e(c0Var2, "<anonymous parameter 1>");
    o0.r.c.i.e(aVar2, "result");
    
    c0.j.a.a.g.x0(aVar2, new AppVersionChecker(this));
    c0.j.a.a.g.J(aVar2, new FailureReporter(this));
    return o0.m.a;
  }

  public final o0.r.b.q callback;
}
