/*
 * Failure handler for an auth-provider lookup. Whatever the error is, it reports AuthProvider.NONE
 * through the owning ResultPairHandler's $callback, so the caller always receives a provider value
 * and never an error object.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.enums.AuthProvider;

public final class AuthProviderFailureHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
   public final ResultPairHandler owner;

   public AuthProviderFailureHandler(ResultPairHandler owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelError error) {
      this.invoke2((FuelError)error);
      return Unit.INSTANCE;
   }

   private void invoke2(FuelError error) {

      // A null error throws NullPointerException here, and the callback is then not reached.
      Intrinsics.checkNotNullParameter(error, "it");
      this.owner.$callback.invoke(AuthProvider.NONE);
   }
}
