package app.api.callbacks;

public final class ErrorMessageForwarderB extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
   public final ResetResultBinderB owner;

   public ErrorMessageForwarderB(ResetResultBinderB owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object error) {
      this.invoke((c0.k.b.a.b.q)error);
      return o0.m.a;
   }

   /**
    * Sends the error's localized message; ResetSuccessHandlerB sends null on the same callback.
    */
   private void invoke(c0.k.b.a.b.q error) {
      o0.r.c.i.e(error, "it");
      this.owner.callback.d(error.getLocalizedMessage());
   }
}
