package helium.userdata

import android.content.SharedPreferences
import com.velnelia.paywall.core.HeliumUserTraits
import com.velnelia.paywall.core.HeliumUserTraitsArgument
import com.velnelia.paywall.core.HeliumUserTraitsArgument.ArrayParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.BooleanParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.ComplexParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.DateParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.DoubleParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.IntParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.LongParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.StringParam
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import java.util.Date

/**
 * SharedPreferences-backed storage for [HeliumUserTraits].
 *
 * The traits are stored as one JSON object. Each trait is a JsonObject
 * tagged with a type prefix: e.g. `{"t":"s","v":"text"}` for a String,
 * `{"t":"i","v":42}` for an Int, `{"t":"dt","v":1716086400000}` for a
 * Date, `{"t":"a","v":[...]}` for a List of arguments,
 * `{"t":"c","v":{...}}` for a map of arguments, and so on for all
 * [HeliumUserTraitsArgument] variants.
 *
 * Supported argument types: String, Int, Long, Double, Boolean, Date,
 * List&lt;HeliumUserTraitsArgument&gt;, Map&lt;String, HeliumUserTraitsArgument&gt;.
 */
class SharedPrefsTraitsStorage(
    private val prefs: SharedPreferences,
) : TraitsStorage {

    companion object {
        /**
         * All traits live under this one key as a single JSON string, so renaming it leaves
         * earlier saves unreadable by load.
         */
        private const val KEY = "heliumUserTraits"

        /**
         * Encode a [HeliumUserTraitsArgument] to a [JsonElement].
         *
         * Encodes the SDK polymorphic sealed class using compact key prefixes.
         */
        fun encode(arg: HeliumUserTraitsArgument): JsonElement = when (arg) {
            is StringParam -> JsonObject(mapOf(
                "t" to JsonPrimitive("s"),
                "v" to JsonPrimitive(arg.value)
            ))
            is IntParam -> JsonObject(mapOf(
                "t" to JsonPrimitive("i"),
                "v" to JsonPrimitive(arg.value)
            ))
            is LongParam -> JsonObject(mapOf(
                "t" to JsonPrimitive("l"),
                "v" to JsonPrimitive(arg.value)
            ))
            is DoubleParam -> JsonObject(mapOf(
                "t" to JsonPrimitive("d"),
                "v" to JsonPrimitive(arg.value)
            ))
            is BooleanParam -> JsonObject(mapOf(
                "t" to JsonPrimitive("b"),
                "v" to JsonPrimitive(arg.value)
            ))
            is DateParam -> JsonObject(mapOf(
                "t" to JsonPrimitive("dt"),
                "v" to JsonPrimitive(arg.value.time)
            ))
            is ArrayParam -> JsonObject(mapOf(
                "t" to JsonPrimitive("a"),
                "v" to JsonArray(arg.items.map { encode(it as HeliumUserTraitsArgument) })
            ))
            is ComplexParam -> JsonObject(mapOf(
                "t" to JsonPrimitive("c"),
                "v" to JsonObject(arg.properties.mapValues { encode(it.value as HeliumUserTraitsArgument) })
            ))
        }

        /**
         * Decode a [JsonElement] to a [HeliumUserTraitsArgument].
         *
         * Returns null if the element is malformed or the type tag is unknown.
         */
        fun decode(element: JsonElement): HeliumUserTraitsArgument? {
            // A non-object element, a missing or JSON-null tag, or a missing value yields null
            // instead of throwing.
            val obj = element as? JsonObject ?: return null
            val type = (obj["t"] as? JsonPrimitive ?: return null).contentOrNull ?: return null
            val value = obj["v"] ?: return null

            // Each primitive branch returns null when the value does not parse as its tagged type.
            // For example, "i" with 3000000000 is outside the Int range and fails. "dt" holds
            // epoch milliseconds.
            return when (type) {
                "s" -> (value as? JsonPrimitive ?: return null).contentOrNull
                    ?.let { StringParam(it) }
                "i" -> (value as? JsonPrimitive ?: return null).intOrNull
                    ?.let { IntParam(it) }
                "l" -> (value as? JsonPrimitive ?: return null).longOrNull
                    ?.let { LongParam(it) }
                "d" -> (value as? JsonPrimitive ?: return null).doubleOrNull
                    ?.let { DoubleParam(it) }
                "b" -> (value as? JsonPrimitive ?: return null).booleanOrNull
                    ?.let { BooleanParam(it) }
                "dt" -> (value as? JsonPrimitive ?: return null).longOrNull
                    ?.let { DateParam(Date(it)) }
                "a" -> {
                    // One undecodable item rejects the whole array. With mapNotNull alone, three
                    // items with one bad would quietly become two.
                    val arr = value as? JsonArray ?: return null
                    val items = arr.mapNotNull { decode(it) }
                    if (items.size != arr.size) return null
                    ArrayParam(items)
                }
                "c" -> {
                    val props = value as? JsonObject ?: return null
                    val decoded = props.mapValues { decode(it.value) }
                    // Maps follow the same all-or-nothing rule. After this check no value is null,
                    // which the cast below relies on.
                    if (decoded.values.any { it == null }) return null
                    @Suppress("UNCHECKED_CAST")
                    ComplexParam(decoded as Map<String, HeliumUserTraitsArgument>)
                }
                else -> null
            }
        }
    }

    /**
     * Persist [traits] to SharedPreferences.
     * Each value is encoded into the {t: tag, v: value} format.
     */
    override fun save(traits: HeliumUserTraits) {
        val jsonObject = JsonObject(
            traits.asMap().mapValues { (_, arg) -> encode(arg) },
        )
        // The trait names become the top-level keys of the stored object.
        val serialized = Json.encodeToString(JsonElement.serializer(), jsonObject)
        val editor = prefs.edit()
        editor.putString(KEY, serialized)
        // apply writes to disk asynchronously, but reads from these prefs see the new value at
        // once.
        editor.apply()
    }

    /**
     * Load previously-saved traits, or null when nothing has been stored
     * or the stored data cannot be decoded.
     *
     * Uses the type tag of each entry to reconstruct the correct variant of HeliumUserTraitsArgument.
     */
    fun load(): HeliumUserTraits? {
        // An absent key means nothing has been saved yet.
        val raw = prefs.getString(KEY, null) ?: return null
        return try {
            // Malformed JSON throws and is caught below. A top level that is not an object returns
            // null.
            val jsonObject = Json.decodeFromString(JsonElement.serializer(), raw) as? JsonObject ?: return null
            // Because mapValues is inline, this return leaves load itself, so one bad trait
            // discards all traits.
            val decoded = jsonObject.mapValues { decode(it.value) ?: return null }
            HeliumUserTraits(decoded)
        } catch (e: Exception) {
            null
        }
    }

    /** Remove the saved-traits entry. */
    override fun clear() {
        val editor = prefs.edit()
        // Once the key is removed, load returns null.
        editor.remove(KEY)
        editor.apply()
    }
}
