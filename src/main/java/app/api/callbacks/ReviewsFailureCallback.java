/*
 * Failure side of ReviewsResultDispatcher. It calls the handler with null as the value and the
 * error's localized message second, the counterpart to VisibleReviewsParser's (list, null) call.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReviewsFailureCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ReviewsResultDispatcher owner;

    public ReviewsFailureCallback(ReviewsResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError error) {
        owner.handler.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
