/*
 * Keeps the current brand and market in static fields, loading each lazily from JSON stored in the
 * app's _preferences SharedPreferences file. Brand reads go straight to SharedPreferences through
 * the application context, while market reads and writes go through AppPreferences. The CRM and
 * module queries all derive from the cached brand. Null is never cached, so a missing or
 * unparsable value is looked up again on every call.
 */
package app.catalog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.CRMCompany;
import caltanor.fgl.com.caltanor.model.Brand;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;

public final class SessionCache {
    public static Brand cachedBrand;
    public static Market cachedMarket;

    public static final Brand getCachedBrand() {
        // While cachedBrand is non-null, storage is not read again.
        if (SessionCache.cachedBrand == null) {
            try {
                final Context accessors = CaltanorApplication.Accessors.getAppContext();
                final SharedPreferences sharedPreferences = accessors.getSharedPreferences(accessors.getPackageName() + "_preferences", 0);
                final CharSequence string = sharedPreferences.getString("CURRENT_BRAND_V7", (String)"");
                if (string == null) {
                    return null;
                }
                // An empty stored string means there is no brand. It returns null without caching
                // anything.
                if (string.length() == 0) {
                    return null;
                }
                final Gson gson = new Gson();
                final String json = sharedPreferences.getString("CURRENT_BRAND_V7", "");
                return SessionCache.cachedBrand = gson.fromJson(json != null ? json : "", Brand.class);
            }
            catch (Exception ex) {
                // Any exception while reading or parsing leaves cachedBrand null, so the method
                // returns null.
                SessionCache.cachedBrand = null;
            }
        }
        return SessionCache.cachedBrand;
    }

    public static final Market getCachedMarket() {
        if (SessionCache.cachedMarket == null) {
            try {
                final AppPreferences database = CaltanorApplication.Accessors.getDatabase();
                // AppPreferences.getString never returns null, so checking the length is enough.
                if (database.getString("CURRENT_MARKET_V7").length() == 0) {
                    return null;
                }
                final String json = database.getString("CURRENT_MARKET_V7");
                // Unlike the brand path, the parsed market is stored here and returned by the
                // shared return below.
                SessionCache.cachedMarket = new Gson().fromJson(json, Market.class);
            }
            catch (Exception ex) {
                SessionCache.cachedMarket = null;
            }
        }
        return SessionCache.cachedMarket;
    }

    public static final CRMModule getCrmModule() {
        final Brand cachedBrand = getCachedBrand();
        CRMModule crmModule;
        if (cachedBrand == null) {
            crmModule = null;
        }
        else {
            crmModule = cachedBrand.getCrmModule();
        }
        return crmModule;
    }

    public static final boolean isNotZoomboxCrm() {
        final Brand cachedBrand = getCachedBrand();
        CRMCompany company = null;
        CRMModule crmModule;
        if (cachedBrand == null) {
            crmModule = null;
        }
        else {
            crmModule = cachedBrand.getCrmModule();
        }
        // Returns false when there is no brand or no CRM module. Otherwise it returns true unless
        // the module's company is ZOOMBOX, so a module with a null company also gives true.
        if (crmModule != null) {
            final Brand cachedBrand2 = getCachedBrand();
            if (cachedBrand2 != null) {
                final CRMModule crmModule2 = cachedBrand2.getCrmModule();
                if (crmModule2 != null) {
                    company = crmModule2.getCompany();
                }
            }
            return company != CRMCompany.ZOOMBOX;
        }
        return false;
    }

    /**
     * Whether the current brand has a CRM (loyalty club) module at all, whatever its company.
     */
    public static final boolean isCrmEnabled() {
        return getCrmModule() != null;
    }

    public static final boolean brandHasModule(final caltanor.fgl.com.caltanor.model.Module module) {
        final Brand cachedBrand = getCachedBrand();
        // With no cached or stored brand, the answer is always false.
        return cachedBrand != null && cachedBrand.hasModule(module);
    }

    public static final void setCachedMarket(final Market cachedMarket) {
        // The field is set before persisting, so reads that follow see the new value at once. A
        // null market is stored as the JSON text null, which parses back to null.
        SessionCache.cachedMarket = cachedMarket;
        CaltanorApplication.Accessors.getDatabase().putString("CURRENT_MARKET_V7", new Gson().toJson(cachedMarket));
    }
}
