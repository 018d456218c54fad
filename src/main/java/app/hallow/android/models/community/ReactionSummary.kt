/*
 * Wraps a list of per-reaction tallies and derives the LOVE tally and the nonzero tallies from it.
 * It parcels the list as a size prefix followed by each ReactionCount. createFromParcel reads that
 * size first, then calls ReactionCount's creator that many times, so both sides must keep the same
 * order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ReactionSummary(
    val reactionCounts: List<ReactionCount>,
): Parcelable {
    /**
     * This is recomputed on each access; with no LOVE entry it returns a new zero tally instead of
     * null.
     */
    val likes: ReactionCount get() {
        val likes = this.reactionCounts.find { it.reaction == Reaction.LOVE }
        if (likes != null) {
            return likes
        } else {
            return ReactionCount(
                reaction = Reaction.LOVE,
                count = 0,
                iReacted = false,
            )
        }
    }

    /**
     * The list order is kept; for example, counts 3, 0, 1 yield the entries with 3 and 1.
     */
    val reactionsToShow: List<ReactionCount> get() {
        return this.reactionCounts.filter { it.count > 0 }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeInt(this.reactionCounts.size)
        for (reactionCount in this.reactionCounts) {
            reactionCount.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactionSummary> = object : Parcelable.Creator<ReactionSummary> {
            override fun createFromParcel(parcel: Parcel): ReactionSummary
            {
                val reactionCountsSize = parcel.readInt()
                val reactionCounts: MutableList<ReactionCount> = ArrayList(reactionCountsSize)
                for (i in 0 until reactionCountsSize) {
                    reactionCounts.add(ReactionCount.CREATOR.createFromParcel(parcel))
                }
                return ReactionSummary(
                    reactionCounts,
                )
            }

            override fun newArray(size: Int): Array<ReactionSummary?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
