/*
 * Resizes the first occurrence of a substring in a TextView's current text by wrapping it in an
 * absolute-size span, then sets the text back as spannable.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import caltanor.fgl.com.caltanor.CaltanorApplication;

public final class TextSizeUtils {
    public static final void applyPathFontSize(TextView textView, String str, int i) {
        Intrinsics.checkNotNullParameter(textView, "$this$setFontSizeForPath");
        Intrinsics.checkNotNullParameter(str, "path");
        CharSequence text = textView.getText();
        SpannableString spannableString = new SpannableString(text);
        String spannableString2 = spannableString.toString();
        Intrinsics.checkNotNullExpressionValue(spannableString2, "spannableString.toString()");
        int l = StringsKt.indexOf(spannableString2, str, 0, false);
        CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
        // The size argument is in dp and is converted to pixels with the app context. The match is
        // case-sensitive, and the span covers exactly the path's length from the index found.
        spannableString.setSpan(new AbsoluteSizeSpan(CommonUtilsKt.dpToPx(i, CaltanorApplication.Accessors.getAppContext())), l, str.length() + l, 0);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
}
