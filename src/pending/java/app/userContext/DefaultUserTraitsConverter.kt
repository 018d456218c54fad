/*
 * Recursively turns SDK user-trait arguments into kotlinx JSON elements. traitsToMap handles the
 * top-level key/value map and hands each value to argumentToJson, which recurses into nested
 * objects and arrays. Dates are written as strings by the injected formatter.
 */
package app.userContext

import app.support.DateFormatter
import com.velnelia.paywall.core.HeliumUserTraits
import com.velnelia.paywall.core.HeliumUserTraitsArgument
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Default implementation of [UserTraitsConverter] that maps SDK trait types
 * onto JSON primitives/objects/arrays.
 */
internal class DefaultUserTraitsConverter(
    private val dateTimeParser: DateFormatter,
) : UserTraitsConverter {

    /**
     * Keys are kept unchanged and each value is converted on its own; an empty traits map gives an
     * empty result.
     */
    override fun traitsToMap(traits: HeliumUserTraits): Map<String, JsonElement> =
        traits.toMap().mapValues { (_, argument) -> argumentToJson(argument) }

    /**
     * Scalars become primitives directly, while ComplexParam and ArrayParam call this method on
     * each child. For example, an ArrayParam of IntParam 1 and StringParam a yields the array [1,
     * "a"]. DateParam passes its time value to stringFromLong.
     */
    override fun argumentToJson(argument: HeliumUserTraitsArgument): JsonElement =
        when (argument) {
            is HeliumUserTraitsArgument.BooleanParam -> JsonPrimitive(argument.value)
            is HeliumUserTraitsArgument.DoubleParam -> JsonPrimitive(argument.value)
            is HeliumUserTraitsArgument.IntParam -> JsonPrimitive(argument.value)
            is HeliumUserTraitsArgument.LongParam -> JsonPrimitive(argument.value)
            is HeliumUserTraitsArgument.DateParam -> JsonPrimitive(dateTimeParser.stringFromLong(argument.value.time))
            is HeliumUserTraitsArgument.StringParam -> JsonPrimitive(argument.value)
            is HeliumUserTraitsArgument.ComplexParam -> JsonObject(argument.properties.mapValues { argumentToJson(it.value) })
            is HeliumUserTraitsArgument.ArrayParam -> JsonArray(argument.items.map { argumentToJson(it) })
        }
}
