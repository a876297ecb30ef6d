package app.api.callbacks;

/**
 * Attaches PrimarySuccessHandler and PrimaryFailureHandler to the result; both get this binder so
 * they can reach callback.
 */
public final class PairResultBinderPrimary extends o0.r.c.j implements o0.r.b.q<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, o0.m> {
   public final o0.r.b.p callback;

   public PairResultBinderPrimary(o0.r.b.p callback) {
      super(3);
      this.callback = callback;
   }

   @Override
   public Object a(Object request, Object response, Object result) {
      this.invoke((c0.k.b.a.b.y_2)request, (c0.k.b.a.b.c0_2)response, (c0.k.b.b.a)result);
      return o0.m.a;
   }

   private void invoke(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response, c0.k.b.b.a<c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result) {
      // Request and response are only null-checked; nothing here reads them.
      o0.r.c.i.e(request, "<anonymous parameter 0>");
      o0.r.c.i.e(response, "<anonymous parameter 1>");
      o0.r.c.i.e(result, "result");
      c0.j.a.a.g.x0(result, new PrimarySuccessHandler(this));
      c0.j.a.a.g.J(result, new PrimaryFailureHandler(this));
   }
}
