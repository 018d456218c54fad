package app.hallow.android.api.adapters

import app.hallow.android.models.Collection
import app.hallow.android.models.QueueItem
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date

/**
 * Custom JSON serializer for [QueueItem] objects.
 *
 * Serializes the concrete subtype ([QueueItem.PrayerQueueItem] or
 * [QueueItem.RadioSongQueueItem]) based on which branch matches, using a
 * snake_case field naming policy.
 */
class QueueItemSerializer : JsonSerializer<QueueItem> {

  /**
   * The naming policy matches QueueItemDeserializer so keys written here carry the same snake_case
   * names the deserializer reads.
   */
  private val gson: Gson = GsonBuilder()
    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    .registerTypeAdapter(Date::class.java, DateAdapter())
    .registerTypeAdapter(Collection::class.java, CollectionDeserializer())
    .create()

  /**
   * Serializes [src] to a [JsonElement] using the concrete subtype's field layout.
   *
   * @param src The [QueueItem] to serialize, or `null`.
   * @param typeOfSrc The declared type (unused; the actual subtype drives serialization).
   * @param context Gson serialization context (unused; we use our own Gson).
   * @return A [JsonElement] representing [src], or `null` if [src] is `null`.
   */
  override fun serialize(
    src: QueueItem?,
    typeOfSrc: Type?,
    context: JsonSerializationContext?
  ): JsonElement? {
    // This `when` has no else branch, so adding a QueueItem subtype stops compilation until a
    // branch is added here.
    return when (src) {
      is QueueItem.PrayerQueueItem -> gson.toJsonTree(src, QueueItem.PrayerQueueItem::class.java)
      is QueueItem.RadioSongQueueItem -> gson.toJsonTree(src, QueueItem.RadioSongQueueItem::class.java)
      // A null item produces a null element rather than a JSON object.
      null -> null
    }
  }
}
