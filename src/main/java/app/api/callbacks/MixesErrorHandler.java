package app.api.callbacks;

public final class MixesErrorHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
   public final ItemsFetchCallback owner;

   public MixesErrorHandler(ItemsFetchCallback owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object error) {
      this.invoke((c0.k.b.a.b.q)error);
      return o0.m.a;
   }

   /**
    * Unlike most error handlers here, the first argument is h_2.c rather than null, followed by
    * the message.
    */
   private void invoke(c0.k.b.a.b.q error) {
      o0.r.c.i.e(error, "it");
      this.owner.callback.b(o0.n.h_2.c, error.getLocalizedMessage());
   }
}
