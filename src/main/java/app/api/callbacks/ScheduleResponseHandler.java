/*
 * Success branch for schedule settings. It reads weekday, time_interval and send_time from the
 * response object and passes them to the ResultHandlerFive callback, with null as the fourth
 * argument.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ScheduleResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultHandlerFive handler;

    public ScheduleResponseHandler(ResultHandlerFive resultHandlerFive) {
        super(1);
        this.handler = resultHandlerFive;
    }

    @Override // o0.r.b.l
    public Unit invoke(FuelJson o) {
        try {
            FuelJson json = (FuelJson) o;
            Intrinsics.checkNotNullParameter(json, "it");
            JSONObject responseJSON = json.obj();
            // get throws JSONException when the key is absent, so every key must be present. A
            // present value of the wrong type becomes null instead: "weekday": "3" is a String and
            // yields null, while "weekday": 3 yields Integer 3.
            Object weekday = responseJSON.get("weekday");
            if (!(weekday instanceof Integer)) {
                weekday = null;
            }
            Object timeInterval = responseJSON.get("time_interval");
            if (!(timeInterval instanceof Integer)) {
                timeInterval = null;
            }
            // A JSON null comes back as JSONObject.NULL, which is not a String, so it also arrives
            // as null.
            Object sendTime = responseJSON.get("send_time");
            if (!(sendTime instanceof String)) {
                sendTime = null;
            }
            this.handler.callback.invoke((Integer) weekday, (Integer) timeInterval, (String) sendTime, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
