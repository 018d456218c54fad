/*
 * Converts QueueItem values to and from JSON by picking the concrete subclass. Reading chooses it
 * from the object's type field and writing from the runtime class; in both directions the work is
 * handed back to the Gson context for that subclass.
 */
package app.hallow.android.api.adapters

import adapters.logDebug
import app.hallow.android.models.QueueItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class QueueItemAdapter : JsonDeserializer<QueueItem>, JsonSerializer<QueueItem> {

    companion object {
        private const val TYPE_PRAYER = "prayer"
        private const val TYPE_RADIO_SONG = "radio_song"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): QueueItem {
        val typeName = json.asJsonObject["type"].asString
        // Example: {"type":"radio_song",...} becomes a RadioSongQueueItem. Any other string is
        // logged and rethrown to the caller, so the surrounding parse stops there.
        when (typeName) {
            QueueItemAdapter.TYPE_PRAYER -> {
                return context.deserialize(json, QueueItem.PrayerQueueItem::class.java)
            }
            QueueItemAdapter.TYPE_RADIO_SONG -> {
                return context.deserialize(json, QueueItem.RadioSongQueueItem::class.java)
            }
            else -> {
                val e = Throwable("Type not found: ${json.asJsonObject["type"].asString} - JSON: $json")
                logDebug(this, "QueueItemDeserializer", e)
                throw e
            }
        }
    }

    override fun serialize(src: QueueItem?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        // Passing the concrete class rather than QueueItem makes the context write that subclass's
        // fields. A null source gives null.
        return when (src) {
            is QueueItem.PrayerQueueItem -> {
                context.serialize(src, QueueItem.PrayerQueueItem::class.java)
            }
            is QueueItem.RadioSongQueueItem -> {
                context.serialize(src, QueueItem.RadioSongQueueItem::class.java)
            }
            null -> {
                null
            }
        }
    }
}
