/*
 * Reports the result of saving a product list from the product detail screen. A null argument
 * means success and shows the saved_list string; any other value is shown inside an error
 * sentence. Both paths cancel the toast held in ToastHolder.toast, then create, store and show a
 * long toast.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class SaveListErrorCallback extends Lambda<Unit> implements Function1<String, Unit> {
   public final ProductDetailActivity activity;

   public SaveListErrorCallback(ProductDetailActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Unit invoke(String value) {
      String error = (String) value;
      // Null means the save went through; any text is treated as an error.
      if (error == null) {
         Context context = this.activity;
         Intrinsics.checkNotNullParameter(context, "context");
         Toast previous = ToastHolder.toast;
         if (previous != null) {
            previous.cancel();
         }

         ToastHolder.toast = null;
         Toast toast = Toast.makeText(context, context.getString(R.string.saved_list), Toast.LENGTH_LONG);
         ToastHolder.toast = toast;
         if (toast != null) {
            toast.show();
         }
      } else {
         ProductDetailActivity context = this.activity;
         // Example: the error "timeout" yields "Ocorreram erros ao salvar sua lista (timeout)".
         String text = "Ocorreram erros ao salvar sua lista (" + error + ")";
         Intrinsics.checkNotNullParameter(context, "context");
         // Same cancel, replace and store sequence as the success branch, so a new message
         // replaces an older one that is still showing.
         Toast previous = ToastHolder.toast;
         if (previous != null) {
            previous.cancel();
         }

         ToastHolder.toast = null;
         Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
         ToastHolder.toast = toast;
         if (toast != null) {
            toast.show();
         }
      }

      return Unit.INSTANCE;
   }
}
