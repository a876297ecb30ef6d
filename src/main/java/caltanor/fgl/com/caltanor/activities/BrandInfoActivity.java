/*
 * Builds the screen for one brand. onCreate hides the info container, starts an authenticated
 * request for markets filtered by brand id whose response goes to a BrandMarketsCallback wrapped
 * in TaskBinderFive, then loads the current Brand from the session cache or shared preferences and
 * fills the title and delivery text. callPhone and sendEmail start a call or e-mail intent. A call
 * first needs the CALL_PHONE permission, and a granted permission only shows a toast asking for
 * another tap. Views are fetched through a per-activity map keyed by view id.
 */
package caltanor.fgl.com.caltanor.activities;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;

import app.catalog.SessionCache;
import app.api.callbacks.ToastHolder;
import app.api.callbacks.TaskBinderFive;
import app.ui.callbacks.BrandMarketsCallback;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Brand;
import caltanor.fgl.com.caltanor.model.SimplifiedMarket;
import caltanor.fgl.com.vasconcelos.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the current {@link Brand}'s details and lets the user call or e-mail it.
 */
public final class BrandInfoActivity extends AppCompatActivity {

    public static final int NONE = 0;

    /**
     * Maps view id to view; created lazily by findViewCached.
     */
    public HashMap _$_findViewCache;

    public final List<SimplifiedMarket> markets  = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.brand_info_activity);

        ConstraintLayout infoContainer = (ConstraintLayout)this.findViewCached(R.id.infoContainer);
        infoContainer.setVisibility(View.GONE);

        TaskBinderFive callBack = new TaskBinderFive(new BrandMarketsCallback(this));
        String marketsUrl = "https://api.market.example/mapp/v2/markets?brand_id=";
        int brandId = 117;
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(marketsUrl + brandId, null, null, null, 7), callBack);

        // Load the current brand from the cache, or from the preferences on first use
        Brand brand = SessionCache.cachedBrand;
        // The fallback reads the preferences file named after the package plus "_preferences" in
        // private mode (0); any exception while reading or parsing clears the cache and leaves
        // brand null, so no views are filled.
        if (brand == null) {
            try {
                Context appContext = CaltanorApplication.Companion.getAppContext();
                SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName()
                        + "_preferences", 0);
                String storedBrand = sharedPreferences.getString("CURRENT_BRAND_V7", "");
                // A missing or empty stored value means no brand was saved, so parsing is skipped.
                if ((storedBrand == null ? "" : storedBrand).length() != 0) {
                    String brandJson = sharedPreferences.getString("CURRENT_BRAND_V7", "");
                    // Storing into both the cache and the local variable lets later screens skip
                    // the preference read.
                    brand = SessionCache.cachedBrand = new Gson().fromJson(brandJson != null ? brandJson : "", Brand.class);
                }
            } catch (Exception ignored) {
                SessionCache.cachedBrand = null;

            }
        }


        // Refresh views
        if (brand != null) {
            TextView titleTextView = (TextView)this.findViewCached(R.id.titleTextView);
            titleTextView.setText(brand.getName());

            String deliveryTypesText;
            // Both flags give delivery and pickup, delivery alone gives deliveries only, and any
            // other case, including neither flag, falls to pickup only.
            if (brand.getHasDelivery() && brand.getHasDrivethru()) {
                deliveryTypesText = "Entrega e Retirada em loja";
            } else if (brand.getHasDelivery()) {
                deliveryTypesText = "Somente entregas";
            } else {
                deliveryTypesText = "Somente retirada em loja";
            }

            TextView deliveryTypesTextView = (TextView)this.findViewCached(R.id.deliveryTypesTextView);
            deliveryTypesTextView.setText((CharSequence)deliveryTypesText);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PERMISSION_GRANTED; only the first result is checked, the request code is not, and
        // an empty result array (cancelled dialog) shows nothing.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            // Cancelling the toast kept in the shared holder keeps messages from queueing behind
            // each other.
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(this, "Ligações permitidas, toque no botão de telefone novamente!", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }

        }
    }

    public final void back(View view) {
        this.onBackPressed();
    }

    public final void callPhone(View view) {
        // With permission, the number is read from the tapped view itself, which must be a
        // TextView, and prefixed with +55, so "1133334444" dials tel:+551133334444; without it,
        // permission is requested with code 9 and the call is not retried.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == 0) {
            CharSequence phone = ((TextView)view).getText();
            this.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:+55" + phone)));
        } else {
            String[] requestedPermissions = new String[]{"android.permission.CALL_PHONE"};
            ActivityCompat.requestPermissions(this, requestedPermissions, 9);
        }

    }

    public final void sendEmail(View view) {
        // The address comes from emailTextView, not from the tapped view, and the chooser lets the
        // user pick the mail app.
        StringBuilder mailto = (new StringBuilder()).append("mailto:");
        TextView emailTextView = (TextView)this.findViewCached(R.id.emailTextView);
        Uri emailUri = Uri.parse(mailto.append(emailTextView.getText()).toString());
        Intent emailIntent = new Intent("android.intent.action.SENDTO", emailUri);
        this.startActivity(Intent.createChooser(emailIntent, "Enviar email"));
    }

    public View findViewCached(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A null lookup is stored too, but get then returns null again, so such ids are looked up
        // anew on every call.
        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }
}
