/*
 * Stores the whole map of cached purchase records, keyed by product type, as one JSON string under
 * a single key in a private SharedPreferences file. Loading decodes that string, and saving
 * overwrites it completely.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences
import com.velnelia.paywall.delegate.CachedPurchaseRecord
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class PurchaseCacheStore(
    context: Context
) : RecordStorage {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private val json = Json {
        // Stored JSON may carry fields that CachedPurchaseRecord does not declare without making
        // the decode fail.
        ignoreUnknownKeys = true
    }

    override fun loadRecords(): Map<String, List<CachedPurchaseRecord>> {
        val serialized = prefs.getString(KEY_RECORDS, null) ?: return emptyMap()
        return try {
            json.decodeFromString(
                MapSerializer(String.serializer(), ListSerializer(CachedPurchaseRecord.serializer())),
                serialized
            )
        } catch (_: Exception) {
            emptyMap()
        }
    }

    override fun saveRecords(records: Map<String, List<CachedPurchaseRecord>>) {
        // apply() writes in the background, so a failure to persist is not reported to the caller.
        prefs.edit()
            .putString(
                KEY_RECORDS,
                json.encodeToString(
                    MapSerializer(String.serializer(), ListSerializer(CachedPurchaseRecord.serializer())),
                    records
                )
            )
            .apply()
    }

    companion object {
        private const val PREF_NAME = "helium_entitlements_cache"
        private const val KEY_RECORDS = "cached_records"
    }
}
