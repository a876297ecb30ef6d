package app.ui.callbacks;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the card expiry month field: prompt text, a range rule with its error message, and an
 * expired-card validator.
 */
public final class CardExpiryConfigurer extends Lambda implements Function1<InputField, Unit> {
  public final CardFieldsConfigurer parent;


  @Override
  public Unit invoke(InputField field) {
    field.g().b_3 = "Digite o mês de validade do cartão";
    InputAssertions.NumberAssertion range = new InputAssertions.NumberAssertion();
    field.a(range);
    // Month must be between 1 and 12
    range.d = 1L;
    range.c = 12L;
    range.b_3 = "Mês inválido";
    field.e("Cartão expirado", new CardExpiryDateValidator(this));
    return Unit.INSTANCE;
  }


  public CardExpiryConfigurer(CardFieldsConfigurer cardFieldsConfigurer) {
    super(1);
    parent = cardFieldsConfigurer;
  }
}
