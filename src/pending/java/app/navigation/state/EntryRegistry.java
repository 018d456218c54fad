/*
 * Declares keyed PaywallTriggerEntity lookups, a key listing, and bulk restore and save of entry
 * lists.
 */
package app.navigation.state;

import java.util.List;

public interface EntryRegistry {

    PaywallTriggerEntity get(String key);

    PaywallTriggerEntity peek(String id);

    List keys();

    void restore(List entries);

    void save(List entries);

    PaywallTriggerEntity take(String id);

    PaywallTriggerEntity find(String id);
}
