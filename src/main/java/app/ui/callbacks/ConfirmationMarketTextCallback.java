/*
 * Sets the text of the agradecimentoMercado view on the confirmation screen from a list of market
 * app info entries, using the first entry whose codename is the drive-thru reminder. When the
 * order is under antifraud analysis, the activity's antifraud message comes first, then a blank
 * line, then the reminder text. An error or a null list leaves the view unchanged.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ConfirmationActivity;
import caltanor.fgl.com.caltanor.utils.MarketAppInfo;
import caltanor.fgl.com.vasconcelos.R;

public final class ConfirmationMarketTextCallback extends Lambda<Unit> implements Function2<List<? extends MarketAppInfo>, String, Unit> {
    public final ConfirmationActivity activity;

    @Override
    public final Unit invoke(List<? extends MarketAppInfo> appInfos, String error) {
        if (error == null && appInfos != null) {
            // first entry carrying the drive-thru reminder text
            Object match = null;
            for (MarketAppInfo marketAppInfo : appInfos) {
                if (Intrinsics.areEqual(marketAppInfo.getCodename(), "drive_thru_reminder")) {
                    match = marketAppInfo;
                    break;
                }
            }
            MarketAppInfo reminderInfo = (MarketAppInfo) match;
            ConfirmationActivity confirmationActivity = this.activity;
            boolean underAnalysis = confirmationActivity.underAntifraudAnalysis;
            TextView textView = (TextView) confirmationActivity.findViewById(R.id.agradecimentoMercado);
            Intrinsics.checkNotNullExpressionValue(textView, "agradecimentoMercado");
            if (underAnalysis) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.activity.antifraudMessage);
                stringBuilder.append("\n\n");
                String text;
                // A missing entry or a null text becomes an empty string, leaving only the
                // antifraud message and the separator.
                if (reminderInfo == null || (text = reminderInfo.getText()) == null) {
                    text = "";
                }
                stringBuilder.append(text);
                // trimIndent removes the indentation common to all lines and drops a blank first
                // or last line from the joined text.
                textView.setText(StringsKt.trimIndent(stringBuilder.toString()));
            } else {
                // Without antifraud analysis, a missing entry sets null, which clears the view's
                // text.
                textView.setText(reminderInfo != null ? reminderInfo.getText() : null);
            }
        }
        return Unit.INSTANCE;
    }

    public ConfirmationMarketTextCallback(ConfirmationActivity confirmationActivity) {
        super(2);
        this.activity = confirmationActivity;
    }
}
