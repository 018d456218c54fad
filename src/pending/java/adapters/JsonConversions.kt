package adapters

import json.l_2
import com.segment.analytics.kotlin.android.utilities.toJSONArray
import com.segment.analytics.kotlin.android.utilities.toJSONObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import wc0.a_2
import wc0.c_2

/**
 * Nested objects and arrays are converted through Segment's helpers; only primitives go through
 * primitiveValue.
 */
fun JsonObject.toJsonObject(): c_2 {
    val result = c_2()

    this.forEach { (field, value) ->
        when (value) {
            is JsonPrimitive -> result.E(field, value.primitiveValue())
            is JsonObject -> result.E(field, value.toJSONObject())
            is JsonArray -> result.E(field, value.toJSONArray())
        }
    }

    return result
}

/**
 * Strings keep their content. Other primitives are tried in a fixed order, the first non-null
 * check wins, and an unmatched primitive yields null.
 */
private fun JsonPrimitive.primitiveValue(): Any? {
    if (this.isString) {
        return this.content
    }

    if (l_2.f(this) != null) {
        return l_2.e(this)
    }

    if (l_2.l(this) != null) {
        return l_2.k(this)
    }

    if (l_2.q(this) != null) {
        return l_2.p(this)
    }

    if (l_2.i(this) != null) {
        return l_2.h(this)
    }

    return null
}

/**
 * Null elements are dropped, so the list can be shorter than the array.
 */
fun a_2.toJsonList(): List<Any?> {
    val result = mutableListOf<Any?>()

    for (i in 0 until this.i()) {
        var value: Any? = this.a(i)

        if (value is a_2) {
            value = value.toJsonList()
        } else if (value is c_2) {
            value = value.toMap()
        }

        value?.let { result.add(it) }
    }

    return result
}

/**
 * Unlike toJsonList, null values are kept under their key.
 */
fun c_2.toMap(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()

    val iterator = this.k()
    while (iterator.hasNext()) {
        // A key that is not a String throws ClassCastException.
        val property = iterator.next() as String

        var value = this.a(property)

        if (value is a_2) {
            value = value.toJsonList()
        } else if (value is c_2) {
            value = value.toMap()
        }

        result.put(property, value)
    }

    return result
}
