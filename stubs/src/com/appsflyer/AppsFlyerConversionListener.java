// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served): the attribution callbacks. The stand-in
// AppsFlyerLib never calls them.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
