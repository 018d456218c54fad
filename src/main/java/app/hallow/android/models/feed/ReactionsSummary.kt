/*
 * Aggregate reactions for a post, made up of a total count plus a list of per-kind Reaction
 * entries. They are parceled as total, then list size, then each entry.
 */
package app.hallow.android.models.feed

import android.os.Parcel
import android.os.Parcelable

data class ReactionsSummary(
    val total: Int,
    val results: List<Reaction>,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        total = parcel.readInt(),
        results = mutableListOf<Reaction>().apply {
            // total and the list length are stored separately, so total is kept as given rather
            // than recomputed from results.
            val count = parcel.readInt()
            repeat(count) {
                add(Reaction.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(results.size)
        results.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns one image string per entry, in list order.
     */
    fun getImages(): List<String> {
        return results.map { it.getImage() }
    }

    companion object CREATOR : Parcelable.Creator<ReactionsSummary> {
        override fun createFromParcel(parcel: Parcel): ReactionsSummary {
            return ReactionsSummary(parcel)
        }

        override fun newArray(size: Int): Array<ReactionsSummary?> {
            return arrayOfNulls(size)
        }
    }
}
