/*
 * Hands a successful string response on to FetchResponseHandler's callback. It uses the request,
 * response and result captured when it was built, not the string passed to invoke.
 * TokenErrorRetryHandler handles the failure side of the same owner.
 */
package app.util;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success piece of FetchResponseHandler: hands the request, response and result to the owner's
 * callback.
 */
public final class StringResponseHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final FetchResponseHandler owner;
    public final Request request;
    public final Response response;
    public final Result result;

    public StringResponseHandler(FetchResponseHandler owner, Request request, Response response, Result result) {
        super(1);
        this.owner = owner;
        this.request = request;
        this.response = response;
        this.result = result;
    }

    @Override
    public Unit invoke(String it) {
        // The owner's callback takes the whole Fuel triple, so the captured values are what reach
        // it.
        owner.callback.invoke(request, response, result);
        return Unit.INSTANCE;
    }
}
