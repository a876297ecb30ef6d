package app.api.callbacks;

public final class SubmitCallback extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
   public final AuthorizeResultHandler owner;
   public final c0.k.b.a.b.c0_2 req;

   public SubmitCallback(AuthorizeResultHandler owner, c0.k.b.a.b.c0_2 req) {
      super(1);
      this.owner = owner;
      this.req = req;
   }

   @Override
   public Object d(Object json) {
      this.invoke((c0.k.b.a.c.a)json);
      return o0.m.a;
   }

   /**
    * Success forwards the stored req.c with both later arguments null; the JSON body is not read.
    */
   private void invoke(c0.k.b.a.c.a json) {
      o0.r.c.i.e(json, "it");
      this.owner.callback.a(this.req.c, null, null);
   }
}
