// Stand-in for FirebaseUI Auth's sign-in screen: it verifies nobody; it finishes at once with RESULT_OK when
// FirebaseAuth already has a user (set by a test), else RESULT_CANCELED. Needs a manifest entry with an intent filter
// for AuthUI.ACTION_SIGN_IN (category DEFAULT).
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

public class KickoffActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(FirebaseAuth.getInstance().getCurrentUser() != null ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
