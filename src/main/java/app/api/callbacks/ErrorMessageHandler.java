package app.api.callbacks;

public final class ErrorMessageHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
   public final CustomBagsResultBinder owner;

   public ErrorMessageHandler(CustomBagsResultBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object error) {
      this.invoke((c0.k.b.a.b.q)error);
      return o0.m.a;
   }

   /**
    * On failure the list argument is null and the error's localized message fills the second
    * argument.
    */
   private void invoke(c0.k.b.a.b.q error) {
      o0.r.c.i.e(error, "it");
      this.owner.callback.b(null, error.getLocalizedMessage());
   }
}
