/*
 * Defines how a map of stored experiment allocations, keyed by string, is saved, read, cleared and
 * exported as JSON, and provides a factory that backs it with SharedPreferences.
 */
package experiment

import android.content.Context
import com.velnelia.paywall.core.experiment.StoredAllocation
import kotlinx.serialization.json.JsonObject

interface AllocationStorage {
    fun save(allocations: Map<String, StoredAllocation>)
    fun get(): Map<String, StoredAllocation>
    fun clear()
    fun toJsonObject(): JsonObject

    companion object {
        fun createStorage(context: Context): AllocationStorage {
            // Every storage made by this factory opens the same private preferences file, so they
            // all share one saved allocation map.
            val prefs = context.getSharedPreferences(
                "experiment_allocations_ktx",
                Context.MODE_PRIVATE
            )
            return SharedPreferencesAllocationStorage(sharedPreferences = prefs)
        }
    }
}
