/*
 * Acts as the launch screen. On creation it resets a market-info flag and drops a stored flipbook
 * entry. It then asks the app-version endpoint whether an update is needed, and a local callback
 * handles the answer: it shows a blocking update dialog, or it opens AddressActivity and closes
 * this screen. A failed request shows a connectivity toast and also moves on to AddressActivity.
 * VIEW intents, whether at creation or through onNewIntent, go to handleIntentLink, which shows a
 * toast naming the linked market only when no user address is saved.
 */
package caltanor.fgl.com.caltanor.activities;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.catalog.AppPreferences;
import app.api.callbacks.ResultCallbackBinderF;
import app.api.callbacks.ToastHolder;
import app.ui.callbacks.SplashLogoutDialogListener;
import app.ui.callbacks.SplashMarketDialogListener;
import app.util.CommonUtilsKt;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SplashActivity extends AppCompatActivity {

	public static final int defaultCode = 0;
	/**
	 * Read from the application's companion when the activity is constructed, before onCreate
	 * runs.
	 */
	public final AppPreferences preferences;
	/**
	 * Set once onCreate gets past the reorder check; together with the reorder flag it decides
	 * whether the activity closes at once.
	 */
	public boolean hasLaunched;

	public SplashActivity() {
		this.preferences = CaltanorApplication.Companion.getDatabase();
	}

	/**
	 * Static so the local callback class can call it. It starts AddressActivity from the
	 * application context and then finishes this screen, which serves both the failed-check and
	 * the no-update outcomes.
	 */
	public static final void openAddressAndFinish(SplashActivity activity) {
		activity.startActivity(new Intent(activity.getApplicationContext(), AddressActivity.class));
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reset on every creation, so the market-info request this flag tracks counts as not yet
		// done for this launch.
		CaltanorApplication.Accessors.getDatabase().putBoolean("DID_PERFORM_FIRST_MARKET_INFO_REQUEST", false);

		// Once launched, an intent that only brings this activity back to front closes it
		boolean isReorderedToFront = getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0;
		if (this.hasLaunched && isReorderedToFront) {
			finish();
			return;
		}

		hasLaunched = true;

		// A logout extra ends the screen before the flipbook entry is removed or the version
		// request is sent.
		boolean isLogout = getIntent().getBooleanExtra("logout", false);
		if (isLogout) {
			finish();
			return;
		}

		AppPreferences appPreferences = this.preferences;
		// Removes the stored flipbook JSON entry; apply writes the change asynchronously.
		appPreferences.prefs.edit().remove("FLIPBOOKS_JSON2").apply();
		// Receives the result as (needs update, update is mandatory, error message), and a
		// non-null message takes precedence over both flags. Example: (false, false, null) goes
		// straight to AddressActivity, while (true, false, null) shows the update dialog.
		final class VersionCheckCallback extends Lambda<Unit> implements Function3<Boolean, Boolean, String, Unit> {

			public VersionCheckCallback() { super(3); }

			@Override
			public Unit invoke(Boolean aBoolean, Boolean aBoolean2, String s) {
				// Unboxing means neither flag may arrive as null.
				boolean needsUpdate = aBoolean;
				boolean mandatoryUpdate = aBoolean2;
				String errorMessage = s;

				if (errorMessage != null) {
					Context context = SplashActivity.this.getApplicationContext();
					// Any toast still held in the shared slot is cancelled and the slot cleared
					// before the new one is stored, so only the latest message stays visible.
					Toast previousToast = ToastHolder.toast;
					if (previousToast != null) {
						previousToast.cancel();
					}

					ToastHolder.toast = null;
					Toast toast = Toast.makeText(context, context.getString(R.string.problemasInternet), Toast.LENGTH_LONG);
					ToastHolder.toast = toast;
					if (toast != null) {
						toast.show();
					}
					// Even after a failed check the user still proceeds to AddressActivity.
					SplashActivity.openAddressAndFinish(SplashActivity.this);
				} else if (needsUpdate || mandatoryUpdate) {
					SplashActivity activity = SplashActivity.this;
					int code = SplashActivity.defaultCode;
					AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
					String appName = activity.getString(R.string.app_name);
					String title = activity.getString(R.string.updateDialogTitle);
					// The title and message templates each take the app name as their single
					// format argument.
					title = String.format(title, Arrays.copyOf(new Object[]{appName}, 1));
					String message = activity.getString(R.string.updateDialogMessage);
					message = String.format(message, Arrays.copyOf(new Object[]{appName}, 1));
					// Not cancelable, so the dialog can only be left through its two buttons; the
					// negative listener also receives needsUpdate.
					builder.setCancelable(false);
					builder.setTitle(title);
					builder.setMessage(message);
					builder.setPositiveButton(R.string.textAtualizarAgora, new SplashMarketDialogListener(activity));
					builder.setNegativeButton(R.string.depois, new SplashLogoutDialogListener(activity, needsUpdate));
					Dialog dialog = builder.create();
					dialog.show();

					// The accessibility announcement is best-effort: a failure is only printed,
					// and the dialog stays shown.
					try {
						Context accessibilityContext = activity.getApplicationContext();
						CommonUtilsKt.announceAccessibility(accessibilityContext, message);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					SplashActivity.openAddressAndFinish(SplashActivity.this);
				}

				return Unit.INSTANCE;
			}
		}

		VersionCheckCallback callback = new VersionCheckCallback();
		// Any ".debug" substring is removed from the id before it is sent as the "app" query pair.
		String appId = StringsKt.replace("com.example.shopapp", ".debug", "", false);
		// The result reaches VersionCheckCallback through ResultCallbackBinderF, and the link
		// handling below does not depend on its outcome.
		CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(
				"https://api.shop.example/mapp/v2/app_version/get",
				null,
				null,
				CollectionsKt.listOf(new Pair[]{new Pair<>("app", appId), new Pair<>("plataform", "android")}),
				3
		), new ResultCallbackBinderF(callback));

		Intent launchIntent = getIntent();
		this.handleIntentLink(launchIntent);
	}

	/**
	 * Acts only on a VIEW action that carries data. The name query parameter fills the toast text,
	 * or the generic market string when that parameter is missing or empty. Example: a link with
	 * ?name=Centro and no saved address shows the link message formatted with Centro; if an
	 * address is saved, nothing is shown.
	 */
	public final void handleIntentLink(Intent intent) {
		String action = intent.getAction();
		Uri data = intent.getData();
		if (Intrinsics.areEqual("android.intent.action.VIEW", action) && data != null) {
			Log.i("link", data.toString());
			String name;
			String queryName = data.getQueryParameter("name");
			if (queryName != null && queryName.length() > 0) {
				queryName = data.getQueryParameter("name");
				name = queryName;
			} else {
				name = this.getString(R.string.market);
			}

			// An empty saved address is the only case that leads to the toast.
			String savedAddress = this.preferences.getString("CURRENT_USER_ADDRESS_V7");
			if (savedAddress.length() == 0) {
				Context applicationContext = this.getApplicationContext();
				String message = this.getApplicationContext().getString(R.string.linkMercado);
				message = String.format(message, Arrays.copyOf(new Object[]{name}, 1));
				Toast toast = ToastHolder.toast;
				if (toast != null) {
					toast.cancel();
				}

				ToastHolder.toast = null;
				toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT);
				ToastHolder.toast = toast;
				if (toast != null) {
					toast.show();
				}

			}
		}
	}

	/**
	 * Only request code 123 is handled. Any result other than RESULT_OK starts AddressActivity
	 * with CLEAR_TOP and the logout extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode == 123) {
			if(resultCode != RESULT_OK) {
				Intent restart = new Intent(getApplicationContext(), AddressActivity.class);
				restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				restart.putExtra("logout", true);
				startActivity(restart);
			}
		}
	}

	/**
	 * Links delivered to the running instance get the same handling as the launch intent.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.handleIntentLink(intent);
	}

}
