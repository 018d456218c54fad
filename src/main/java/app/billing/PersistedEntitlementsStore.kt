/*
 * Stores a Boolean access flag for each trigger in a private SharedPreferences file. Saving
 * replaces the whole set. Reading returns null for a trigger that was never stored, so callers can
 * tell it apart from a stored false.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class PersistedEntitlementsStore(
    context: Context
) : EntitlementStore {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    override fun getEntitlement(trigger: String): Boolean? {
        return if (prefs.contains(trigger)) prefs.getBoolean(trigger, false) else null
    }

    override fun saveEntitlements(values: Map<String, Boolean>) {
        prefs.edit {
            // Clearing first removes triggers that are missing from the new map, so afterward they
            // read as null instead of keeping stale values.
            clear()
            values.forEach { (trigger, canAccess) ->
                putBoolean(trigger, canAccess)
            }
        }
    }

    companion object {
        private const val PREF_NAME = "helium_persisted_entitlements"
    }
}
