/*
 * Shared singleton that maps an EditText to the result of CommonUtilsKt.isDate on its current
 * text. It behaves exactly like EditTextNotBlankMapper.
 */
package app.ui.callbacks;

import android.widget.EditText;

import app.util.CommonUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditTextNotBlankMapper2 extends Lambda<Boolean> implements Function1<EditText, Boolean> {
  public static final EditTextNotBlankMapper2 INSTANCE;
  static {
    EditTextNotBlankMapper2 exampleEditTextNotBlankMapper2 = new EditTextNotBlankMapper2();
    INSTANCE = exampleEditTextNotBlankMapper2;
  }
  @Override
  public Boolean invoke(EditText text) {
    // toString turns the Editable into a plain String snapshot of the field before isDate checks
    // it.
    return CommonUtilsKt.isDate(text.getText().toString());
  }
  public EditTextNotBlankMapper2() {
    super(1);
  }
}
