/*
 * Adds the card expiry-month rules to an input field: it must not be empty, must be a number from
 * 1 to 12, and must pass CardExpiryDateValidator.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardExpiryConfigurer extends Lambda<Unit> implements Function1<InputField, Unit> {
  public final CardFieldsConfigurer parent;


  @Override
  public Unit invoke(InputField field) {
    field.isNotEmpty().description("Digite o mês de validade do cartão");
    // The number assertion is registered with the field first and its bounds are then set on that
    // same object. For example, 0 or 13 fails with the "Mês inválido" message.
    InputAssertions.NumberAssertion range = new InputAssertions.NumberAssertion();
    field.assertThat(range);
    // Month must be between 1 and 12
    range.atLeast(1L);
    range.atMost(12L);
    range.description("Mês inválido");
    field.assertThat("Cartão expirado", new CardExpiryDateValidator(this));
    return Unit.INSTANCE;
  }


  public CardExpiryConfigurer(CardFieldsConfigurer cardFieldsConfigurer) {
    super(1);
    parent = cardFieldsConfigurer;
  }
}
