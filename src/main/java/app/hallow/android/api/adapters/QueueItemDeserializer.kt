package app.hallow.android.api.adapters

import app.hallow.android.models.Collection
import app.hallow.android.models.QueueItem
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date
import adapters.logError

/**
 * Custom JSON deserializer for [QueueItem] objects.
 *
 * Inspects the `type` field of the incoming JSON to determine whether the item
 * represents a prayer ([QueueItem.PrayerQueueItem]) or a radio song
 * ([QueueItem.RadioSongQueueItem]), then delegates to a standard Gson
 * deserialization for the resolved concrete subtype using a snake_case field
 * naming policy.
 */
class QueueItemDeserializer : JsonDeserializer<QueueItem> {

  /**
   * Only Date and Collection adapters are registered here, so fromJson on a concrete subtype maps
   * its fields by reflection and never calls back into this deserializer.
   */
  private val gson: Gson = GsonBuilder()
    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    .registerTypeAdapter(Date::class.java, DateAdapter())
    .registerTypeAdapter(Collection::class.java, CollectionDeserializer())
    .create()

  /**
   * Deserializes [json] into the appropriate [QueueItem] subtype based on the
   * `type` discriminator field.
   *
   * @param json The raw JSON element to deserialize.
   * @param typeOfT The declared type (unused; subtype is determined from JSON).
   * @param context Gson deserialization context (unused; we use our own Gson).
   * @return A [QueueItem.PrayerQueueItem] or [QueueItem.RadioSongQueueItem].
   * @throws Throwable if the `type` field contains an unrecognised value.
   */
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): QueueItem {
    // A non-object element makes asJsonObject throw, and a missing "type" key returns null, which
    // makes asString fail. Matching is exact and case-sensitive.
    return when (json.asJsonObject.get("type").asString) {
      TYPE_PRAYER -> gson.fromJson(json, QueueItem.PrayerQueueItem::class.java)
      TYPE_RADIO_SONG -> gson.fromJson(json, QueueItem.RadioSongQueueItem::class.java)
      else -> {
        // An unknown type is logged with the full JSON and then thrown, so the failure propagates
        // out of deserialize instead of yielding a default item.
        val error = Throwable(
          "Type not found: ${json.asJsonObject.get("type").asString} - JSON: $json"
        )
        logError(
          this,
          "QueueItemDeserializer",
          error
        )
        throw error
      }
    }
  }

  companion object {
    /** JSON discriminator value for prayer queue items. */
    private const val TYPE_PRAYER = "prayer"

    /** JSON discriminator value for radio song queue items. */
    private const val TYPE_RADIO_SONG = "radio_song"
  }
}
