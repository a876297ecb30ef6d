/*
 * Shows a privacy policy in a scroll view and calls didAccept only through its accept button. The
 * code here enables that button only when the text's end is on screen, leaving its starting state
 * to the layout. A scroll listener re-checks after every scroll, enabling and tinting the button
 * at the end and greying and disabling it elsewhere. A posted check covers text that fits without
 * scrolling. PrivacyPolicyClickListener handles the buttons.
 */
package app.checkout.notice;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import caltanor.fgl.com.vasconcelos.R;

public final class PrivacyPolicyDialog extends Dialog {
    public final String privacyPolicy;
    public final Function0<Unit> didAccept;

    public PrivacyPolicyDialog(Context activityContext, String privacyPolicy, Function0<Unit> didAccept) {
        super(activityContext, R.style.DeliveryMethodsDialog);
        this.privacyPolicy = privacyPolicy;
        this.didAccept = didAccept;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.privacy_policy_dialog);

        ((Button) findViewById(R.id.refuseButton)).setOnClickListener(new PrivacyPolicyClickListener(0, this));

        ((TextView) findViewById(R.id.privacyPolicyTextView)).setText(privacyPolicy);

        ((Button) findViewById(R.id.acceptButton)).setOnClickListener(new PrivacyPolicyClickListener(1, this));

        ((ScrollView) findViewById(R.id.scrollView)).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                // getChildAt(0) is the scroll view's single content child, whose bottom equals the
                // full text height.
                ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
                Button acceptButton = (Button) findViewById(R.id.acceptButton);
                // Accepting is only possible once the policy has been scrolled to its end
                if (scrollView.getChildAt(0).getBottom() <= scrollView.getHeight() + scrollView.getScrollY()) {
                    // E.g. content 2000 px tall in a 500 px view passes once scrollY reaches 1500,
                    // since 2000 <= 500 + 1500.
                    acceptButton.setEnabled(true);
                    acceptButton.getBackground().setTint(ContextCompat.getColor(getContext(), R.color.app_color));
                } else {
                    // Scrolling back up disables it again, so the end must be visible when the tap
                    // happens.
                    acceptButton.setEnabled(false);
                    acceptButton.getBackground().setTint(ContextCompat.getColor(getContext(), R.color.gray));
                }
            }
        });

        // A policy short enough to fit without scrolling never fires onScrollChanged, so the same
        // end-of-text check runs once after the first layout.
        final ScrollView policyScrollView = (ScrollView) findViewById(R.id.scrollView);
        // post defers the check until after the first layout; run earlier, both heights read 0 and
        // the check would pass for any text.
        policyScrollView.post(new Runnable() {
            @Override
            public final void run() {
                // The child-count guard avoids a missing child; unlike the scroll listener, this
                // check only enables and never disables.
                if (policyScrollView.getChildCount() > 0
                        && policyScrollView.getChildAt(0).getBottom() <= policyScrollView.getHeight()) {
                    Button acceptButton = (Button) findViewById(R.id.acceptButton);
                    acceptButton.setEnabled(true);
                    acceptButton.getBackground().setTint(ContextCompat.getColor(getContext(), R.color.app_color));
                }
            }
        });
    }
}
