/*
 * Declares a source of a raw Set of keys.
 */
package serialization;

import java.util.Set;

public interface KeySetProvider {
    Set keys();
}
