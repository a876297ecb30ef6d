/*
 * Handles a FuelError by keeping its localized message as a fallback and starting
 * CartProblemsParser through doAsync, with MarketItemsFetcher.instance as the receiver. The
 * Response passed to the constructor is the one whose status code CartProblemsParser later
 * reports, and the handler call happens on the background thread.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Response;

import kotlin.Unit;
import org.jetbrains.anko.AsyncKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProblemsFailureHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final LoginResponseHandler owner;
    public final Response response;

    public ProblemsFailureHandler(LoginResponseHandler owner, Response response) {
        super(1);
        this.owner = owner;
        this.response = response;
    }

    @Override
    public Unit invoke(FuelError error) {
        String localizedMessage = error.getLocalizedMessage();
        MarketItemsFetcher instance = MarketItemsFetcher.instance;
        CartProblemsParser block = new CartProblemsParser(this, error, localizedMessage);
        // Parses the error body in the background
        AsyncKt.doAsync(instance, null, block);
        return Unit.INSTANCE;
    }
}
