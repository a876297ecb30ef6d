/*
 * Runs in the background after a failed cart check. It reads the error response body, takes a
 * message and a list of CartCheckingProblem entries from it, and reports both through the handler
 * reached via its owner's owner. The status code it sends comes from the Response that
 * ProblemsFailureHandler captured. Every call it makes passes null as the handler's second and
 * third arguments.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.Unit;
import org.jetbrains.anko.AnkoAsyncContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import caltanor.fgl.com.caltanor.model.CartCheckingProblem;

import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class CartProblemsParser extends Lambda<Unit> implements Function1<AnkoAsyncContext<MarketItemsFetcher>, Unit> {

    public final ProblemsFailureHandler owner;
    public final FuelError exception;
    public final String fallbackMessage;

    public CartProblemsParser(ProblemsFailureHandler owner, FuelError exception, String fallbackMessage) {
        super(1);
        this.owner = owner;
        this.exception = exception;
        this.fallbackMessage = fallbackMessage;
    }

    @Override
    public Unit invoke(AnkoAsyncContext<MarketItemsFetcher> receiver) {

        try {
            byte[] body = this.exception.getResponse().getData();
            Charset charset = Charsets.UTF_8;
            List<CartCheckingProblem> problems = null;
            String message;
            // An empty body carries no details, so the error's own message is used
            if (new String(body, charset).length() == 0) {
                message = this.fallbackMessage;
            } else {
                // The body is decoded again and parsed into a separate JSONObject each for the
                // message and the problems list; a body that is not a JSON object throws here and
                // goes to the catch.
                message = CommonUtilsKt.getSafeString(new JSONObject(new String(body, charset)), "message");
                problems = CartCheckingProblem.Companion.parseProblems(CommonUtilsKt.getSafeJSONArray(new JSONObject(new String(body, charset)), "problems"));
            }
            // A body with no usable message falls back to the error's localized message; problems
            // stays null on the empty-body path.
            this.owner.owner.handler.invoke(this.owner.response.getStatusCode(), null, null, problems, message != null ? message : this.exception.getLocalizedMessage());

        } catch (Exception e) {
            // Any parsing failure still reports the status code, but with no problems and the
            // exception's own message in place of the server's.
            this.owner.owner.handler.invoke(this.owner.response.getStatusCode(), null, null, null, e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
