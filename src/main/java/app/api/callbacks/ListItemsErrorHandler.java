package app.api.callbacks;

public final class ListItemsErrorHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
   public final ResultPayloadHandler owner;

   public ListItemsErrorHandler(ResultPayloadHandler owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object error) {
      this.invoke((c0.k.b.a.b.q)error);
      return o0.m.a;
   }

   /**
    * The error path still fills every argument: h_2.c, isShared false, an empty updatedAt, then
    * the message.
    */
   private void invoke(c0.k.b.a.b.q error) {
      o0.r.c.i.e(error, "it");
      this.owner.callback.f(o0.n.h_2.c, Boolean.FALSE, "", error.getLocalizedMessage());
   }
}
