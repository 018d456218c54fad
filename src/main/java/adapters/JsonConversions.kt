/*
 * Converts a kotlinx JsonObject to an org.json JSONObject, and org.json arrays and objects to
 * plain Kotlin lists and maps. toJsonList and toMap call each other, so nesting of any depth
 * becomes nested List and Map values.
 */
package adapters

import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.long
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import com.segment.analytics.kotlin.android.utilities.toJSONArray
import com.segment.analytics.kotlin.android.utilities.toJSONObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject

fun JsonObject.toJsonObject(): JSONObject {
    val result = JSONObject()

    // Nested objects and arrays go to the imported Segment helpers; JsonNull is a JsonPrimitive,
    // so primitiveValue turns it into null.
    this.forEach { (field, value) ->
        when (value) {
            is JsonPrimitive -> result.put(field, value.primitiveValue())
            is JsonObject -> result.put(field, value.toJSONObject())
            is JsonArray -> result.put(field, value.toJSONArray())
        }
    }

    return result
}

/**
 * Tries string, boolean, int, long, then double; for example, 5 gives Int, 3000000000 gives Long,
 * 1.5 gives Double, and null gives null.
 */
private fun JsonPrimitive.primitiveValue(): Any? {
    // A quoted value stays text even if it looks numeric, so "5" remains a String.
    if (this.isString) {
        return this.content
    }

    if (this.booleanOrNull != null) {
        return this.boolean
    }

    if (this.intOrNull != null) {
        return this.int
    }

    if (this.longOrNull != null) {
        return this.long
    }

    if (this.doubleOrNull != null) {
        return this.double
    }

    return null
}

fun JSONArray.toJsonList(): List<Any?> {
    val result = mutableListOf<Any?>()

    for (i in 0 until this.length()) {
        var value: Any? = this.opt(i)

        if (value is JSONArray) {
            value = value.toJsonList()
        } else if (value is JSONObject) {
            value = value.toMap()
        }

        // Entries that opt returns as null are skipped, so later items shift to lower indexes.
        value?.let { result.add(it) }
    }

    return result
}

fun JSONObject.toMap(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()

    val iterator = this.keys()
    while (iterator.hasNext()) {
        val property = iterator.next() as String

        var value = this.opt(property)

        if (value is JSONArray) {
            value = value.toJsonList()
        } else if (value is JSONObject) {
            value = value.toMap()
        }

        // Unlike toJsonList, a null value is still stored under its key.
        result.put(property, value)
    }

    return result
}
