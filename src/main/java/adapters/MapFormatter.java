/*
 * Formats a map as text, one line per entry, in the map's entrySet iteration order. A null map
 * gives the empty string.
 */
package adapters;

import java.util.ArrayList;
import java.util.Map;

public abstract class MapFormatter {

    // One "key: value" line per entry, each preceded by a newline.
    public static final String format(Map<String, ? extends Object> map) {
        String joined;
        if (map != null) {
            ArrayList arrayList = new ArrayList(map.size());
            for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
                arrayList.add(entry.getKey() + ": " + entry.getValue());
            }
            // With limit -1 the "..." truncation never applies. For {a=1, b=2} the result is "\na:
            // 1\nb: 2". An empty map yields just the "\n" prefix.
            joined = kotlin.collections.CollectionsKt.joinToString(arrayList, "\n", "\n", "", -1, "...", null);
            if (joined != null) {
                return joined;
            }
        }
        return "";
    }
}
