/*
 * Keeps the whole allocation map as one JSON string in SharedPreferences and reads it back,
 * logging any failure and not rethrowing it. toJsonObject reads through get and regroups the
 * allocations by experiment id into small JSON objects.
 */
package experiment

import android.content.SharedPreferences
import android.util.Log
import app.support.DateFormatter
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import com.velnelia.paywall.core.experiment.StoredAllocation
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class SharedPreferencesAllocationStorage(
    private val json: Json = Json.Default,
    private val sharedPreferences: SharedPreferences,
    private val dateTimeParser: DateFormatter = DateFormatter.create()
) : AllocationStorage {

    override fun save(allocations: Map<String, StoredAllocation>) {
        try {
            // The map is written as a single string under one key, so each save replaces all
            // earlier allocations rather than merging with them.
            val jsonString = json.encodeToString(MapSerializer(String.serializer(), StoredAllocation.serializer()), allocations)
            sharedPreferences.edit().putString("key_allocations_json", jsonString).apply()
        } catch (e: Exception) {
            Log.e("Helium", "AllocationStorage - Failed to save allocations", e)
        }
    }

    override fun get(): Map<String, StoredAllocation> {
        return try {
            val jsonString = sharedPreferences.getString("key_allocations_json", null)
            // A missing or empty string counts as no allocations; a corrupt string reaches the
            // catch below and also yields an empty map.
            if (jsonString.isNullOrEmpty()) {
                emptyMap()
            } else {
                json.decodeFromString(MapSerializer(String.serializer(), StoredAllocation.serializer()), jsonString)
            }
        } catch (e: Exception) {
            Log.e("Helium", "AllocationStorage - Failed to get allocations", e)
            emptyMap()
        }
    }

    override fun clear() {
        // This clears every key in this preferences file, not only the allocations key.
        sharedPreferences.edit().clear().apply()
    }

    override fun toJsonObject(): JsonObject {
        val allocations = get()
        val transformedJson = mutableMapOf<String, JsonObject>()

        // Entries without an experiment id are skipped. When several entries share an id, later
        // ones in iteration order overwrite earlier ones, except for the guard below.
        allocations.values.forEach { allocation ->
            val experimentId = allocation.experimentId ?: return@forEach

            // An entry that already has a version id is not replaced by one without
            if ((transformedJson[experimentId]?.get("experimentVersionId") as? JsonPrimitive)?.content.isNullOrEmpty().not() &&
                allocation.experimentVersionId.isNullOrEmpty()
            ) {
                return@forEach
            }

            transformedJson[experimentId] = JsonObject(
                mapOf(
                    "allocationId" to JsonPrimitive(allocation.allocationId ?: ""),
                    "enrolledAt" to JsonPrimitive(dateTimeParser.parse(allocation.enrolledAt)),
                    "experimentVersionId" to JsonPrimitive(allocation.experimentVersionId ?: ""),
                )
            )
        }

        return JsonObject(transformedJson)
    }
}
