/*
 * Takes the date picked in a birth date dialog on the products screen and saves it in the locally
 * stored user profile. If the user has an id, it also uploads the updated profile to the server.
 * It then gates the screen by age: under 15 it shows a warning, resets the mix cache and closes
 * the screen. From 15 to 17 it shows a warning naming the current category and passes a fixed
 * selection code to the activity. From 18 up the dialog simply closes.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;

import android.content.Context;
import android.widget.Toast;

import app.api.callbacks.AuthorizeResultBinder;
import app.api.callbacks.ToastHolder;
import app.catalog.MixCache;
import app.checkout.notice.BirthDatePickerDialog;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BirthDateDialogCallback extends Lambda<Unit>
        implements Function2<BirthDatePickerDialog, String, Unit> {
    public final ProductsActivity productsActivity;
    public final Category category;

    @Override
    public Unit invoke(BirthDatePickerDialog birthDatePickerDialog, String date) {
        UserProfile.Companion userProfiles = UserProfile.Companion;
        UserProfile user = userProfiles.loadFromStorage();
        // The date is saved locally before any network call, so getAge below reads the new date
        // even if the upload fails.
        user.setBirthDate(date);
        user.createOrUpdateStorage();

        // Only a profile with an id is uploaded; the result goes to AuthorizeResultBinder and does
        // not hold back the age check.
        if (user.getId() != null) {
            // Reloading from storage makes the request body carry the just-saved birth date,
            // wrapped as {"customer": {...}}.
            UserProfile userInfo = userProfiles.loadFromStorage();
            String data = new JSONObject(MapsKt.mapOf(new Pair<>("customer", userInfo.toMap()))).toString();
            String url = "https://api.example/app/v2/customers/save";
            // last argument is the default-argument mask
            CommonUtilsKt.handleBearerRefreshJson(
                    CommonUtilsKt.buildOAuthRequestWithDefaults(url, Method.POST, data, null, 4),
                    new AuthorizeResultBinder(null));
        }

        // Example: age 14 takes the first branch, 16 shows the category warning, and 18 or more
        // only dismisses the dialog.
        int age = user.getAge();
        if (age < 15) {
            Context context = productsActivity;
            // The shared toast is cancelled and replaced, so toasts from these callbacks never
            // stack.
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(context, context.getString(R.string.age_15_restriction_warning),
                    Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
            MixCache.instance.reset();

            // The dialog is dismissed before the activity finishes.
            birthDatePickerDialog.dismiss();
            productsActivity.finish();
        } else {
            if (age < 18) {
                String displayName;
                // A null category or a null display name leaves an empty name in the warning text.
                if (category == null || (displayName = category.getDisplayName()) == null) {
                    displayName = "";
                }
                String message = "A categoria " + displayName + " não é permitida para menores de 18 anos";
                Context context = productsActivity;
                Toast previousToast = ToastHolder.toast;
                if (previousToast != null) {
                    previousToast.cancel();
                }
                ToastHolder.toast = null;
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
                productsActivity.handleMenuSelection(4445566);
            }
            // Dismissal is shared by the 15 to 17 and adult cases.
            birthDatePickerDialog.dismiss();
        }
        return Unit.INSTANCE;
    }

    public BirthDateDialogCallback(ProductsActivity productsActivity, Category category) {
        super(2);
        this.productsActivity = productsActivity;
        this.category = category;
    }
}
