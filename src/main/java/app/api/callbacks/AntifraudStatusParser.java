/*
 * Handles a successful order lookup by reading order.anti_fraud_status from the response JSON,
 * turning it into an AntifraudStatus constant and passing it to the owner's callback with null as
 * the second argument. A missing value sends a null status instead. A body without an order
 * object, or a status name with no matching constant, throws out of invoke and never reaches the
 * callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.enums.AntifraudStatus;

import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class AntifraudStatusParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final MarketRequestHandler owner;

    public AntifraudStatusParser(MarketRequestHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelJson json) {
        try {
            JSONObject order = json.obj().getJSONObject("order");

            String antifraudStatusValue = CommonUtilsKt.getSafeString(order, "anti_fraud_status");
            if (antifraudStatusValue != null) {
                // valueOf needs the exact, case-sensitive constant name, so the raw value is
                // uppercased first, using Brazilian Portuguese case rules; any other name makes
                // valueOf throw IllegalArgumentException.
                String antifraudStatusString = antifraudStatusValue.toUpperCase(new Locale("pt", "BR"));
                AntifraudStatus antifraudStatus = AntifraudStatus.valueOf(antifraudStatusString);

                owner.callback.invoke(antifraudStatus, null);
            } else {
                owner.callback.invoke(null, null);
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions such as JSONException propagate unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
