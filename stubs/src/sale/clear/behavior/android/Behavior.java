// Stand-in for the ClearSale Behavior SDK (anti-fraud device data; not served). No network: start() turns collection
// on (the caller turns it off when its screen stops), and collect(sessionId) refreshes every configured collector and
// keeps their data under that session id, once started: the checkout asks for a new session on each resume, after its
// onStop switched collection off, and sends that session with the order.
package sale.clear.behavior.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DataProvider;

public final class Behavior {
    /** The process-wide instance; callers create it once under the class lock. */
    public static Behavior instance;

    public final String appCode;
    public final Config config = new Config();
    private final Map<String, Map<String, String>> collected = new HashMap<>();
    private boolean started;

    public Behavior(String appCode) {
        this.appCode = appCode;
    }

    public static synchronized Behavior getInstance(String appCode) {
        if (instance == null) {
            instance = new Behavior(appCode);
        }
        return instance;
    }

    public static final class Config {
        /** True between start() and the caller switching collection off. */
        public boolean active;
        public Context context;
        public List<DataProvider> collectors = new ArrayList<>();
    }

    public void start() {
        if (config.context == null) {
            throw new IllegalStateException("Behavior.config.context is not set");
        }
        config.active = true;
        started = true;
    }

    /** Gathers every collector's data for the session; does nothing before start(). */
    public void collect(String sessionId) {
        if (!started) {
            return;
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (DataProvider collector : config.collectors) {
            collector.refresh();
            Map<String, String> values = collector.getData();
            if (values != null) {
                data.putAll(values);
            }
        }
        synchronized (collected) {
            collected.put(sessionId, data);
        }
    }

    /** What collect kept for the session, or null. */
    public Map<String, String> getCollectedData(String sessionId) {
        synchronized (collected) {
            return collected.get(sessionId);
        }
    }
}
