/*
 * Renders one OperatingDay as HTML: its display name, formatted through the bold string resource
 * and wrapped in b tags, then a blank line, then each operating time on its own line via
 * OperatingTimeFormatter.
 */
package app.checkout.notice;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.caltanor.model.OperatingDay;
import caltanor.fgl.com.vasconcelos.R;

public final class OperatingDayFormatter implements Function1<OperatingDay, CharSequence> {
    public final OperatingTimesTextCallback callback;

    @Override
    public CharSequence invoke(OperatingDay it) {
        // A limit of -1 turns off truncation, so every time is listed. A day with times t1 and t2
        // gives the name, two breaks, then t1<br>t2.
        String times = CollectionsKt.joinToString(it.getOperatingTimes(), "<br>", "", "", -1, "...",
                OperatingTimeFormatter.INSTANCE);
        return "<b>" +
                callback.dialog.context.getString(R.string.bold, it.getDisplayName()) +
                "</b><br><br>" +
                times;
    }

    public OperatingDayFormatter(OperatingTimesTextCallback callback) {
        this.callback = callback;
    }
}
