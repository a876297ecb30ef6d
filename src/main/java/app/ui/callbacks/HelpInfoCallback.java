/*
 * Receives the loaded app info entries and an error string, and rebuilds HelpActivity's tab strip.
 * The tabs come only from the filtered entries, and the first entry's text is shown right away. A
 * HelpTabListener built from the same filtered list then handles later tab changes, so tab order
 * matches list order.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.List;

import caltanor.fgl.com.caltanor.activities.HelpActivity;
import caltanor.fgl.com.caltanor.utils.MarketAppInfo;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Fills HelpActivity's tabs with the loaded "about_caltanor" entries
 * and shows the first one's text.
 */
public final class HelpInfoCallback extends Lambda<Unit> implements Function2<List<? extends caltanor.fgl.com.caltanor.utils.MarketAppInfo>, String, Unit> {
    public final HelpActivity activity;
    public HelpInfoCallback(HelpActivity activity) { super(2); this.activity = activity; }

    @Override
    public Unit invoke(List<? extends caltanor.fgl.com.caltanor.utils.MarketAppInfo> obj, String errorObj) {
        List<MarketAppInfo> it = (List) obj;
        String str = (String) errorObj;
        // The progress dialog is closed before the error check, so it also closes on failure.
        CommonUtilsKt.dismissProgressDialog();
        // An error or a null list leaves the existing tabs and text unchanged.
        if (str == null && it != null) {
            ArrayList<MarketAppInfo> arrayList2 = new ArrayList<>();
            for (MarketAppInfo element : it) {
                // Only entries with the codename "about_caltanor" become tabs. Other entries are
                // ignored.
                if (Intrinsics.areEqual(element.getCodename(), "about_caltanor")) {
                    arrayList2.add(element);
                }
            }
            HelpActivity helpActivity = this.activity;
            int defaultValue = HelpActivity.defaultValue;
            ((TabLayout) helpActivity.findCachedView(R.id.infoTabLayout)).clearOnTabSelectedListeners();
            ((TabLayout) helpActivity.findCachedView(R.id.infoTabLayout)).removeAllTabs();
            for (MarketAppInfo next : arrayList2) {
                TabLayout tabLayout = (TabLayout) helpActivity.findCachedView(R.id.infoTabLayout);
                TabLayout.Tab tab = ((TabLayout) helpActivity.findCachedView(R.id.infoTabLayout)).newTab();
                tab.setText(next.getTitle());
                // Listeners are cleared and the tabs removed before the rebuild, so selecting the
                // new first tab does not reach a listener holding the previous list. Only the
                // first tab added is selected, because the tab count is zero only then.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            }
            // If no entry matched the filter, there are no tabs and the description text keeps its
            // old value.
            MarketAppInfo marketAppInfo = (MarketAppInfo) CollectionsKt.firstOrNull(arrayList2);
            if (marketAppInfo != null) {
                TextView textView = (TextView) helpActivity.findCachedView(R.id.descriptionTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "descriptionTextView");
                textView.setText(marketAppInfo.getText());
            }
            TabLayout infoTabLayout = (TabLayout) this.activity.findCachedView(R.id.infoTabLayout);
            // The listener receives the filtered list in the same order the tabs were added.
            HelpTabListener tabListener = new HelpTabListener(this.activity, arrayList2);
            // addOnTabSelectedListener skips a listener that is already registered.
            infoTabLayout.addOnTabSelectedListener(tabListener);

        }
        return Unit.INSTANCE;
    }
}
