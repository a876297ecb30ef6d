/*
 * Runs in an Anko async context after a request has failed. It reads the failed response's body as
 * UTF-8 JSON and turns its problems array into CartCheckingProblem objects. The result reaches the
 * listener of the owning ErrorCodeHandler as (list, null), or as (null, message) when the body
 * cannot be parsed.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import org.jetbrains.anko.AnkoAsyncContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import java.nio.charset.Charset;
import java.util.List;

import caltanor.fgl.com.caltanor.model.CartCheckingProblem;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CartProblemParser extends Lambda<Unit> implements Function1<AnkoAsyncContext<MarketItemsFetcher>, Unit> {
    public final ErrorCodeHandler owner;
    public final FuelError response;

    @Override
    public Unit invoke(AnkoAsyncContext<MarketItemsFetcher> o) {
        try {
            Intrinsics.checkNotNullParameter((AnkoAsyncContext) o, "$receiver");
            // The body is read from the FuelError's response, not from a success result.
            byte[] data = this.response.getResponse().getData();
            Charset charset = Charsets.UTF_8;
            String body = new String(data, charset);
            // Invalid JSON or a missing problems key throws here. The listener then receives
            // the request error's message instead of a result.
            List<CartCheckingProblem> list;
            try {
                JSONArray jSONArray = new JSONObject(body).getJSONArray("problems");
                list = CartCheckingProblem.Companion.parseProblems(jSONArray);
            } catch (Exception e) {
                this.owner.listener.callback.invoke(null, this.response.getLocalizedMessage());
                return Unit.INSTANCE;
            }
            // This call sits outside the inner try, so an exception thrown by the listener is not
            // turned into an error message; it propagates through the outer catch.
            this.owner.listener.callback.invoke(list, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CartProblemParser(ErrorCodeHandler errorCodeHandler, FuelError qVar) {
        super(1);
        this.owner = errorCodeHandler;
        this.response = qVar;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
