/*
 * On success, reads the visible_ratings array from the response object and converts it with Gson
 * into a list typed by ReviewListType. It then passes that list to the handler of
 * ReviewsResultDispatcher with null second. A body that is not an object, or one without that key,
 * throws out of invoke.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import java.util.List;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.json.types.ReviewListType;

import org.json.JSONArray;

public final class VisibleReviewsParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ReviewsResultDispatcher owner;

    public VisibleReviewsParser(ReviewsResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelJson json) {
        try {
            JSONArray reviewsJson = json.obj().getJSONArray("visible_ratings");
            // The array is turned back into text because Gson's fromJson parses JSON strings,
            // readers or its own tree types, not org.json objects.
            List list = (List) new Gson().fromJson(reviewsJson.toString(), new ReviewListType().getType());

            owner.handler.invoke(list, null);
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
