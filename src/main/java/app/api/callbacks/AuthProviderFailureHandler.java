package app.api.callbacks;

import caltanor.fgl.com.caltanor.enums.AuthProvider;

public final class AuthProviderFailureHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
   public final ResultPairHandler owner;

   public AuthProviderFailureHandler(ResultPairHandler owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object error) {
      this.invoke((c0.k.b.a.b.q)error);
      return o0.m.a;
   }

   /**
    * Any error maps to AuthProvider.NONE; the error's message is dropped and callback never sees
    * it.
    */
   private void invoke(c0.k.b.a.b.q error) {
      o0.r.c.i.e(error, "it");
      this.owner.callback.d(AuthProvider.NONE);
   }
}
