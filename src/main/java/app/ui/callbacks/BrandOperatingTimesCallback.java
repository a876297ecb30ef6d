/*
 * Runs the second step of the brand info loading chain: it receives a market's operating days,
 * shows them, then requests that market's visible ratings. The ratings response goes to
 * ReviewsLoadedCallback through ReviewsResultDispatcher. BrandPaymentTypesCallback captures the
 * market id when it builds this callback, and the id is reused here for the ratings path. On an
 * error it closes the progress dialog, shows the error text in the shared toast slot, and makes no
 * ratings request.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;
import android.widget.Toast;

import app.api.callbacks.ReviewsResultDispatcher;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.BrandInfoActivity;
import caltanor.fgl.com.caltanor.model.OperatingDay;
import caltanor.fgl.com.vasconcelos.R;

public final class BrandOperatingTimesCallback extends Lambda<Unit> implements Function3<List<? extends OperatingDay>, String, String, Unit> {
    public final BrandInfoActivity activity;
    public final String marketId;

    @Override
    public final Unit invoke(List<? extends OperatingDay> operatingDays, String status, String error) {
        // Only the error argument chooses the branch, so a call with a null error counts as
        // success whatever the status holds.
        if (error == null) {
            TextView textView = (TextView) this.activity.findViewCached(R.id.operatingTimeTextView);
            // formatDays turns the day list into text, which is shown under the fixed header line.
            textView.setText(new StringBuilder("Próximos horários:\n").append(OperatingDay.Companion.formatDays((List) operatingDays)).toString());
            BrandInfoActivity brandInfoActivity = this.activity;
            String marketId = this.marketId;
            Objects.requireNonNull(brandInfoActivity);
            ReviewsLoadedCallback reviewsCallback = new ReviewsLoadedCallback(brandInfoActivity);
            // marketId is checked before the URL is built, so a null id throws here rather than
            // producing a path that contains null.
            Intrinsics.checkNotNullParameter(marketId, "marketId");
            Intrinsics.checkNotNullParameter(reviewsCallback, "callBack");
            // The ratings request starts only after the times text is set, so the chain always
            // runs payment types, then times, then reviews.
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://backend.example/mapp/v2/markets/" + marketId + "/ratings/visible", null, null, null, 7),
                    new ReviewsResultDispatcher(reviewsCallback));
        } else {
            // This callback closes the progress dialog only in this failure branch; it does not
            // close it on success.
            CommonUtilsKt.dismissProgressDialog();
            BrandInfoActivity brandInfoActivity = this.activity;
            CharSequence message = error;
            Intrinsics.checkNotNullParameter(brandInfoActivity, "context");
            // only one toast is kept on screen at a time
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.toast = null;
            Toast newToast = Toast.makeText(brandInfoActivity, message, Toast.LENGTH_LONG);
            ToastHolder.toast = newToast;
            if (newToast != null) {
                newToast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public BrandOperatingTimesCallback(BrandInfoActivity brandInfoActivity, String str) {
        super(3);
        this.activity = brandInfoActivity;
        this.marketId = str;
    }
}
