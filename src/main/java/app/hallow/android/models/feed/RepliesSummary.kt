/*
 * Reply totals for a post, made up of a count plus a list of SimpleReply entries. They are
 * parceled as total, then list size, then each reply in order.
 */
package app.hallow.android.models.feed

import android.os.Parcel
import android.os.Parcelable

data class RepliesSummary(
    val total: Int,
    val results: List<SimpleReply>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        total = parcel.readInt(),
        results = mutableListOf<SimpleReply>().apply {
            // The size written by writeToParcel controls how many replies are read here. A
            // mismatch would shift every field read afterwards.
            val count = parcel.readInt()
            repeat(count) {
                add(SimpleReply.CREATOR.createFromParcel(parcel))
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
     * Returns the profile image URLs of the listed repliers, one per reply, in list order.
     */
    fun getImages(): List<String> {
        return results.map { it.profileImageUrl }
    }

    companion object CREATOR : Parcelable.Creator<RepliesSummary> {
        override fun createFromParcel(parcel: Parcel): RepliesSummary {
            return RepliesSummary(parcel)
        }

        override fun newArray(size: Int): Array<RepliesSummary?> {
            return arrayOfNulls(size)
        }
    }
}
