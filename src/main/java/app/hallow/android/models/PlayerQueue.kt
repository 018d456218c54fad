package app.hallow.android.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerQueue(
    val currentItemIndex: Int,
    val items: List<QueueItem>
) : Parcelable {

    /**
     * Playback starts at the first item.
     */
    constructor(items: List<QueueItem>) : this(0, items)

    fun getHallowMediaDescriptions(): List<HallowMediaDescription> {
        return this.items.mapIndexed { index, queueItem ->
            queueItem.toHallowMediaDescription(index)
        }
    }

    fun getCanShowIntentions() : Boolean {
        // Decided by the first item alone. An empty queue gives false.
        return this.items.firstOrNull()?.canShowIntentions ?: false
    }

    /**
     * Prints the size instead of listing every item.
     */
    override fun toString(): String {
        return "PlayerQueue(currentItemIndex: $currentItemIndex, size: ${items.size})"
    }
}
