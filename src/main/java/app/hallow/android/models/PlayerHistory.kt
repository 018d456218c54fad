package app.hallow.android.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerHistory(val items: List<QueueItem>) : Parcelable {

    /**
     * Example: three items map to indices 0, -1 and -2, while queue items use 0 and up.
     */
    fun getHallowMediaDescriptions(): List<HallowMediaDescription> {
        return this.items.mapIndexed { index, queueItem ->
            // History items are indexed backwards with non-positive indices
            val backwardsIndex = -index
            queueItem.toHallowMediaDescription(backwardsIndex)
        }
    }
}
