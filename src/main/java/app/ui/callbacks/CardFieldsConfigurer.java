/*
 * Applies the expiry-month rules of CardExpiryConfigurer to a card input field only while the
 * InvertedBooleanFunction condition holds. Both helpers get this instance as their parent.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardFieldsConfigurer extends Lambda<Unit> implements Function1<InputField, Unit> {
  public final CardPaymentFormConfigurer owner;


  @Override
  public Unit invoke(InputField form) {
    form.conditional(new InvertedBooleanFunction(this), new CardExpiryConfigurer(this));
    return Unit.INSTANCE;
  }


  public CardFieldsConfigurer(CardPaymentFormConfigurer cardPaymentFormConfigurer) {
    super(1);
    owner = cardPaymentFormConfigurer;
  }
}
