/*
 * Stateless shared singleton that makes an input field required, with "Digite sua rua" as the
 * message for an empty field. AddressFieldsConfigurer applies it conditionally.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StreetHintConfigurer extends Lambda<Unit> implements Function1<InputField, Unit> {
  public static final StreetHintConfigurer INSTANCE;
  static {
    StreetHintConfigurer exampleStreetHintConfigurer = new StreetHintConfigurer();
    INSTANCE = exampleStreetHintConfigurer;
  }
  @Override
  public Unit invoke(InputField field) {
    field.isNotEmpty().description("Digite sua rua");
    return Unit.INSTANCE;
  }
  public StreetHintConfigurer() {
    super(1);
  }
}
