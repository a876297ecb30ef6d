/*
 * Success branch of TaskBinderEight. It reads the "payment_types" array from the body object,
 * converts it with Gson into a List using the Type from PaymentTypeListType, and passes the list
 * with a null error to the binder's callback. A missing or non-array "payment_types" key raises
 * JSONException, which is rethrown unchecked. In that case the callback is not called, and
 * EmptyErrorHandlerTwo does not run either, because it is only registered for failed results.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import app.json.types.PaymentTypeListType;
import caltanor.fgl.com.caltanor.model.PaymentType;

import org.json.JSONArray;
import org.json.JSONException;

public final class PaymentTypesResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final TaskBinderEight callback;

    @Override
    public Unit invoke(FuelJson obj) {
        try {
            FuelJson body = (FuelJson) obj;
            Intrinsics.checkNotNullParameter(body, "it");
            JSONArray jSONArray = body.obj().getJSONArray("payment_types");

            PaymentType.Companion companion = PaymentType.Companion;
            Intrinsics.checkNotNullExpressionValue(jSONArray, "paymentTypesJson");
            // These checks only throw on null values; the conversion itself follows below.
            Objects.requireNonNull(companion);
            Intrinsics.checkNotNullParameter(jSONArray, "json");
            Type listType = new PaymentTypeListType().getType();
            // The array is turned back into text because Gson reads JSON strings here, not
            // org.json objects.
            List paymentTypes = (List) new Gson().fromJson(jSONArray.toString(), listType);
            this.callback.callback.invoke(paymentTypes, (Object) null);
            return Unit.INSTANCE;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public PaymentTypesResponseHandler(TaskBinderEight taskBinderEight) {
        super(1);
        this.callback = taskBinderEight;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
