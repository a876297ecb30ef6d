package app.api.callbacks;

public final class OperatingDaysErrorHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
   public final OperatingDaysResultBinder owner;

   public OperatingDaysErrorHandler(OperatingDaysResultBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object error) {
      this.invoke((c0.k.b.a.b.q)error);
      return o0.m.a;
   }

   /**
    * Failure passes null days and the error's localized message, in the same argument order as the
    * success call.
    */
   private void invoke(c0.k.b.a.b.q error) {
      o0.r.c.i.e(error, "it");
      this.owner.callback.b(null, error.getLocalizedMessage());
   }
}
