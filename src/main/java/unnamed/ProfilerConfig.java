/*
 * Holds a profiler's app id, collectors, context and initialized flag, and binds it to the
 * process-wide ProfilerConnectionFactory.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class ProfilerConfig {
    public String appId;
    public ProfilerConnectionFactory client;
    public boolean initialized;
    public Context context;
    public List<DataProvider> collectors;

    public ProfilerConfig(String str) {
        this.appId = str;
        // Lazily creates the shared connection factory.
        ProfilerConnectionFactory factory;
        // The class lock makes racing constructors share one factory; the constructor leaves
        // initialized false and context and collectors null.
        synchronized (ProfilerConnectionFactory.class) {
            if (ProfilerConnectionFactory.instance == null) {
                ProfilerConnectionFactory.instance = new ProfilerConnectionFactory();
            }
            factory = ProfilerConnectionFactory.instance;
        }
        this.client = factory;
    }
}
