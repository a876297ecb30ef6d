/*
 * Configures an address input field so that StreetHintConfigurer adds its not-empty rule only
 * while the condition from InvertedInformationFunction holds.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddressFieldsConfigurer extends Lambda<Unit> implements Function1<InputField, Unit> {
  public final InformationFormBuilder owner;


  @Override
  public Unit invoke(InputField form) {
    // Passing this lets InvertedInformationFunction reach the owning builder.
    form.conditional(new InvertedInformationFunction(this), StreetHintConfigurer.INSTANCE);
    return Unit.INSTANCE;
  }


  public AddressFieldsConfigurer(InformationFormBuilder informationFormBuilder) {
    super(1);
    owner = informationFormBuilder;
  }
}
