/*
 * One reaction kind on a post, made up of its numeric id, a count and a hasReacted flag. Parceling
 * writes three ints, with hasReacted encoded as 1 or 0.
 */
package app.hallow.android.models.feed

import android.os.Parcel
import android.os.Parcelable
import media.ReactionImages

class Reaction(
    val reactionId: Int,
    val total: Int,
    val hasReacted: Boolean,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        reactionId = parcel.readInt(),
        total = parcel.readInt(),
        hasReacted = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reactionId)
        parcel.writeInt(total)
        // The Boolean is stored as an int, and the Parcel constructor treats any non-zero value as
        // true.
        parcel.writeInt(if (hasReacted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ids outside 1..5 map to HUG.
     */
    fun getType(): ReactionType {
        return ReactionType.from(reactionId)
    }

    fun getImage(): String {
        return ReactionImages.Companion.getReactionImage(reactionId)
    }

    companion object CREATOR : Parcelable.Creator<Reaction> {
        override fun createFromParcel(parcel: Parcel): Reaction {
            return Reaction(parcel)
        }

        override fun newArray(size: Int): Array<Reaction?> {
            return arrayOfNulls(size)
        }
    }
}
