/*
 * Contract for sources that refresh cached readings and export them as string key-value pairs.
 */
package unnamed;

import java.util.Map;

public interface DataProvider {
    Map<String, String> getData();
    void refresh();
}
