package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardFieldsConfigurer extends Lambda implements Function1<c0.a.a.d.f.a, Unit> {
  public final CardPaymentFormConfigurer owner;


  @Override
  public Unit invoke(c0.a.a.d.f.a form) {
    // Configures the card form with the input settings, then the expiry month rules; each keeps
    // this as its parent.
    form.b(new CardInputConfigurer(this), new CardExpiryConfigurer(this));
    return Unit.INSTANCE;
  }


  public CardFieldsConfigurer(CardPaymentFormConfigurer cardPaymentFormConfigurer) {
    super(1);
    owner = cardPaymentFormConfigurer;
  }
}
