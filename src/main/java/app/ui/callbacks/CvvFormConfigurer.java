/*
 * Sets the validation rules for a CVV input field through one shared, stateless instance. The
 * field must not be empty, and its length must be from 3 to 4 characters. Each rule carries its
 * own user-facing message.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CvvFormConfigurer extends Lambda<Unit> implements Function1<InputField, Unit> {
   public static final CvvFormConfigurer INSTANCE = new CvvFormConfigurer();

   public CvvFormConfigurer() {
      super(1);
   }

   @Override
   public Unit invoke(InputField value) {
      InputField field = (InputField) value;
      Intrinsics.checkNotNullParameter(field, "$receiver");
      field.isNotEmpty().description("Digite o CVV");
      InputAssertions.LengthAssertion length = field.length();
      // Both bounds are inclusive: 3 or 4 characters pass, while 2 or 5 fail with the length
      // message.
      length.atLeast(3);
      length.atMost(4);
      length.description("O CVV digitado \u00e9 inv\u00e1lido");
      return Unit.INSTANCE;
   }
}
