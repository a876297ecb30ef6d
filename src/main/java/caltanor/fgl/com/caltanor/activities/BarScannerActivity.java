package caltanor.fgl.com.caltanor.activities;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.zxing.Result;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.ResultDispatcher2;
import app.catalog.OfferRepository;
import app.ui.callbacks.BarcodeScanHandler;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;


import androidx.appcompat.app.AppCompatActivity;

/**
 * Scans a barcode with the camera and looks up the scanned item in the current market.
 */
public final class BarScannerActivity extends AppCompatActivity implements
        ZXingScannerView.ResultHandler {

    public ZXingScannerView scannerView;
    public boolean flashEnabled;
    public boolean autoFocusEnabled;
    public int cameraId = -1;

    @SuppressWarnings({"unused", "unused"}) public static final int NONE = 0;


    /**
     * Called with each scan result once this activity is registered in onResume. Only the text in
     * rawResult.a is used, and it goes out as the "barcode" query value.
     */
    @Override public void handleResult(Result rawResult) {
        String barcode = rawResult.getText();

        // Load the current market from the cache, or from the preferences on first use
        Market market = SessionCache.cachedMarket;
        if (market == null) {
            try {
                AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
                // An empty stored string skips parsing and leaves the market null. A parse failure
                // is caught and clears the cache, so the lookup still goes out.
                if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                    market = new Gson().fromJson(preferences.getString("CURRENT_MARKET_V7"), Market.class);
                    SessionCache.cachedMarket = market;
                }
            } catch (Exception ignored) {
                SessionCache.cachedMarket = null;
            }
        }

        // Without a market the lookup goes out with an empty market id
        String id = market != null ? market.getId() : null;
        // With no market, the path has an empty segment: ".../markets//items/by_barcode".
        if (id == null) {
            id = "";
        }

        app.ui.callbacks.BarcodeScanHandler callBack = new app.ui.callbacks.BarcodeScanHandler(this, barcode);

        String url = "https://api.market.example/mapp/v2/markets/" + id + "/items/by_barcode";

        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults(url,null,null, CollectionsKt.listOf(new Pair[]{new Pair("barcode", barcode), new Pair("cpf", OfferRepository.clubMemberCpf)}), 3),
                new ResultDispatcher2(callBack));
    }

    @Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

        // Apply state, if it exists
		if(state != null) {
			// These defaults must match the else branch, so a restore with missing keys looks like
			// a first start.
			flashEnabled = state.getBoolean("FLASH_STATE", false);
			autoFocusEnabled = state.getBoolean("AUTO_FOCUS_STATE", true);
			cameraId = state.getInt("CAMERA_ID", -1);
		}
        // Or apply defaults
        else {
			flashEnabled = false;
			autoFocusEnabled = true;
            cameraId = -1;
		}

		// Get views for overall layout
        setContentView(R.layout.tela_barcode_scanner);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        //Ativar botção de voltar para esta Activity
        //Bind click on this view takes to the previous Activity
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        ViewGroup contentFrame = findViewById(R.id.content_frame);
        ToggleButton mFlashButton = findViewById(R.id.toogleFlash);

        // Prepare scanner view
        scannerView = new ZXingScannerView(this);
        scannerView.setFormats(ZXingScannerView.ALL_FORMATS);
		contentFrame.addView(scannerView);

        CommonUtilsKt.createProgressDialog(this, null);


        // Toggle the flash with the button
        mFlashButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                flashEnabled = isChecked;
                scannerView.setFlash(isChecked);
            }
        });

    }

    @Override public void onPause() {
        super.onPause();

        // Stop the camera and its handler thread
        // Runs only while the camera is held, so a second onPause does nothing. The preview's
        // references are cleared before the camera is released and dropped.
        // Quitting and nulling the thread makes onResume build a fresh one. A quit thread's
        // looper cannot be posted to again.
        scannerView.stopCamera();

        // Dismiss possibly displayed dialog.
        dismissDialogFragment("scan_results");
        dismissDialogFragment("format_selector");
    }

    @Override public void onResume() {
        super.onResume();

        // Define the result handler of the scanner
        scannerView.setResultHandler(this);

        // Start camera on resume
        // Opening the camera is posted to the camera thread's looper, not run on the main thread.
        // cameraId keeps -1 unless restored state held another value.
        scannerView.startCamera(cameraId);

        // Apply view state if exists
        scannerView.setFlash(flashEnabled);
		scannerView.setAutoFocus(autoFocusEnabled);
    }

    public final void dismissDialogFragment(String tag) {
		FragmentManager fm = getSupportFragmentManager();

		// Returns null when no fragment has this tag, and then nothing is dismissed.
		DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(tag);
		if(fragment != null) {
			fragment.dismiss();
		}
	}

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

		// These keys must match the ones read in onCreate, or restored state falls back to the
		// defaults.
		outState.putBoolean("FLASH_STATE", flashEnabled);
		outState.putBoolean("AUTO_FOCUS_STATE", autoFocusEnabled);
		outState.putInt("CAMERA_ID", cameraId);
    }

}
