package app.api.callbacks;

public final class ResetSuccessHandlerB extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
   public final ResetResultBinderB owner;

   public ResetSuccessHandlerB(ResetResultBinderB owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object json) {
      this.invoke((c0.k.b.a.c.a)json);
      return o0.m.a;
   }

   /**
    * Success reports null to callback; ErrorMessageForwarderB reports the error's message, so null
    * marks success.
    */
   private void invoke(c0.k.b.a.c.a json) {
      o0.r.c.i.e(json, "it");
      this.owner.callback.d(null);
   }
}
