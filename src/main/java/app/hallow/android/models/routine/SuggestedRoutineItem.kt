/*
 * Defines the common shape of routine items, which a routine's list holds as Parcelables. It also
 * defines the item-kind enum, whose constants map to lowercase keys for Gson and for lookup.
 */
package app.hallow.android.models.routine

import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

interface SuggestedRoutineItem : Parcelable {
    val id: Int
    val suggestedRoutineId: Int
    val time: Date
    val referenceType: ItemType
    val referenceId: Long

    val imageUrl: String
    val title: String
    val description: String


    enum class ItemType {
        // constants
        @SerializedName("prayer") PRAYER,
        @SerializedName("collection") COLLECTION;

        val value get() = when (this) {
            PRAYER -> PRAYER_KEY
            COLLECTION -> COLLECTION_KEY
        }

        companion object {
            /**
             * Returns null for text that matches no key. For example, "prayer" gives PRAYER, but
             * "PRAYER" gives null.
             */
            fun raw(text: String) = entries.firstOrNull { it.value == text }

            const val PRAYER_KEY =      "prayer"
            const val COLLECTION_KEY =  "collection"
        }
    }
}
