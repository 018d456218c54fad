/*
 * Assembles the property map sent with a paywall lookup: the converted user context plus trigger,
 * local date-time and product ID entries. The date-time comes from java.time on API 26 and above
 * and from Calendar below it, and both paths produce the same five keys with matching value
 * formats. An exception anywhere while building is printed and yields an empty map.
 */
package paywall

import android.os.Build
import app.userContext.UserContextMapper
import com.velnelia.paywall.core.identity.model.CodableUserContext
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import json.JsonPrimitives
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

/**
 * Builds the request properties for paywall lookups from the user context,
 * trigger, current date and time, and product IDs.
 */
internal object PaywallRequestBuilder {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday 1 through Saturday
     * 7; e.g. Wednesday is 4, index 3, "WEDNESDAY".
     */
    private val DAY_NAMES = arrayOf(
        "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY",
        "THURSDAY", "FRIDAY", "SATURDAY"
    )

    private fun currentDateTimeJson(): JsonObject {
        val now = ZonedDateTime.now()
        return buildJsonObject {
            put("month", JsonPrimitives.ofInt(now.monthValue))
            // Full English names uppercased, e.g. "Wednesday" becomes "WEDNESDAY", matching the
            // DAY_NAMES spelling.
            put("dayOfWeek", JsonPrimitives.ofString(now.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US).uppercase()))
            put("dayOfMonth", JsonPrimitives.ofInt(now.dayOfMonth))
            put("hour", JsonPrimitives.ofInt(now.hour))
            put("minute", JsonPrimitives.ofInt(now.minute))
        }
    }

    private fun calendarDateTimeJson(calendar: Calendar): JsonObject {
        return buildJsonObject {
            // Calendar months are zero-based, so March is 2 here and becomes 3, the same value
            // java.time's monthValue gives.
            put("month", JsonPrimitives.ofInt(calendar.get(Calendar.MONTH) + 1))
            put("dayOfWeek", JsonPrimitives.ofString(DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]))
            put("dayOfMonth", JsonPrimitives.ofInt(calendar.get(Calendar.DAY_OF_MONTH)))
            put("hour", JsonPrimitives.ofInt(calendar.get(Calendar.HOUR_OF_DAY)))
            put("minute", JsonPrimitives.ofInt(calendar.get(Calendar.MINUTE)))
        }
    }

    fun buildRequestProperties(
        userContext: CodableUserContext,
        triggerName: String,
        productIds: List<String>
    ): Map<String, JsonElement> {
        return try {
            val properties = UserContextMapper.converter().toJsonMap(userContext).toMutableMap()
            // Keys set after the conversion overwrite any same-named keys the user context
            // produced.
            properties["trigger"] = JsonPrimitives.ofString(triggerName)
            val datetime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                currentDateTimeJson()
            } else {
                calendarDateTimeJson(Calendar.getInstance())
            }
            properties["datetime"] = datetime
            properties["products"] = buildJsonObject {
                putJsonArray("productIds") {
                    productIds.forEach { id -> add(JsonPrimitives.ofString(id)) }
                }
            }
            properties
        } catch (e: Exception) {
            e.printStackTrace()
            emptyMap()
        }
    }
}
