/*
 * Implements all four AppsFlyer callbacks; each writes what it receives to the debug log under the
 * "AppsFlyer" tag and returns, so no attribution result reaches the rest of the app.
 */
package app.market.core.base;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * AppsFlyer attribution results. The app acts on none of them; they are only logged.
 */
public final class ConversionListener implements AppsFlyerConversionListener {

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        // String concatenation prints a null map as "null" instead of throwing.
        Log.d("AppsFlyer", "conversion data: " + conversionData);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        Log.d("AppsFlyer", "conversion data failed: " + errorMessage);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        Log.d("AppsFlyer", "app open attribution: " + attributionData);
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        Log.d("AppsFlyer", "attribution failed: " + errorMessage);
    }
}
