/*
 * Formats one OperatingTime as HTML for OperatingDayFormatter. It holds no state, so the shared
 * INSTANCE is reused.
 */
package app.checkout.notice;

import app.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.caltanor.model.OperatingTime;

public final class OperatingTimeFormatter implements Function1<OperatingTime, CharSequence> {
    public static final OperatingTimeFormatter INSTANCE = new OperatingTimeFormatter();

    @Override
    public CharSequence invoke(OperatingTime operatingTime) {
        // Produces a bold "start - end", a line break, then a bracketed note giving
        // getScheduleUntil as the last purchase time for that slot.
        return "<b>" + CommonUtilsKt.toTimeString(operatingTime.getStartTime()) + " - "
                + CommonUtilsKt.toTimeString(operatingTime.getEndTime()) + "</b><br> " +
                "(Para compras feitas até " + CommonUtilsKt.toTimeString(operatingTime.getScheduleUntil()) + ")";

    }
}
