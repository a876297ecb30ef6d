/*
 * Receives the coupon list or an error for the promotions screen and always closes the progress
 * dialog first. It fills the coupon card from the first coupon only. Nothing is written when an
 * error string is present, when the list is null or empty, or when the first coupon's text is null
 * or empty, so the views keep their earlier content.
 */
package app.ui.callbacks;

import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.PromotionsActivity;
import caltanor.fgl.com.caltanor.model.Coupon;
import caltanor.fgl.com.vasconcelos.R;

public final class PromotionsCouponsCallback extends Lambda<Unit> implements Function2<List<? extends Coupon>, String, Unit> {
    public final PromotionsActivity activity;

    @Override
    public Unit invoke(List<? extends Coupon> list, String str) {
        // Dismissed before any check, so the spinner also closes on errors and on empty results.
        CommonUtilsKt.dismissProgressDialog();
        if (str == null && list != null && !list.isEmpty()) {
            // Any further coupons in the list are ignored.
            Coupon coupon = (Coupon) list.get(0);
            String text = coupon.getText();
            if (text != null && text.length() > 0) {
                TextView textView = (TextView) activity.findCachedView(R.id.couponTitleTextView);
                textView.setText(coupon.getTitle());
                TextView textView2 = (TextView) activity.findCachedView(R.id.friendCampaignCodeTextView);
                textView2.setText(coupon.getCode());
                TextView textView3 = (TextView) activity.findCachedView(R.id.couponTextTextView);
                textView3.setText(coupon.getText());
                TextView textView4 = (TextView) activity.findCachedView(R.id.resumeCouponButton);
                String string = activity.getString(R.string.coupon_resume);
                // The coupon_resume format takes two arguments in this order: the discount text,
                // then the end date text, each produced by the coupon itself.
                textView4.setText(String.format(string, Arrays.copyOf(new Object[]{coupon.showDiscount(), coupon.showEndDate()}, 2)));
            }
        }
        return Unit.INSTANCE;
    }

    public PromotionsCouponsCallback(PromotionsActivity promotionsActivity) {
        super(2);
        this.activity = promotionsActivity;
    }
}
