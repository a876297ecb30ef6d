/*
 * Click handler on the login screen that shows one of three legal texts in an OK dialog: kind 0
 * shows the club rules, kind 1 the privacy policy and kind 2 the terms of use. Each case uses one
 * resource string, capitalised for the default locale, as the title and a second resource string
 * as the message. Any other kind reaches throw null.
 */
package unnamed;

import android.view.View;

import java.util.Locale;

import app.catalog.AlertDialogs;
import caltanor.fgl.com.caltanor.activities.LoginCRMActivity;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.text.StringsKt;

public final class LegalLinkClickListener implements View.OnClickListener {
  public final int kind;
  public final Object activity;

  public LegalLinkClickListener(int i1, Object obj) {
    kind = i1;
    activity = obj;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        LoginCRMActivity loginCRMActivity = (LoginCRMActivity)activity;
        String string = loginCRMActivity.getString(R.string.rules);
        Locale locale = Locale.getDefault();
        // StringsKt.capitalize upper-cases only the first character under the given locale; for
        // example, a title resource of "rules" is shown as "Rules".
        AlertDialogs.showOk(loginCRMActivity, StringsKt.capitalize(string, locale), ((LoginCRMActivity)activity).getString(R.string.club_rules), null);
        return;
      case 1:
        LoginCRMActivity loginCRMActivity2 = (LoginCRMActivity)activity;
        String string2 = loginCRMActivity2.getString(R.string.privacy_policy);
        Locale locale2 = Locale.getDefault();
        AlertDialogs.showOk(loginCRMActivity2, StringsKt.capitalize(string2, locale2), ((LoginCRMActivity)activity).getString(R.string.club_privacy_policy), null);
        return;
      case 2:
        LoginCRMActivity loginCRMActivity3 = (LoginCRMActivity)activity;
        String string3 = loginCRMActivity3.getString(R.string.use_terms);
        Locale locale3 = Locale.getDefault();
        AlertDialogs.showOk(loginCRMActivity3, StringsKt.capitalize(string3, locale3), ((LoginCRMActivity)activity).getString(R.string.club_terms), null);
        return;
    }
    throw null;
  }
}
