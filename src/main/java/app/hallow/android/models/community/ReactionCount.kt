/*
 * Holds one reaction's tally and whether the current user gave it. It is written to a Parcel as
 * the enum name, then the count, then a 0/1 flag.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ReactionCount(
    val reaction: Reaction,
    val count: Int,
    val iReacted: Boolean,
): Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // The enum is stored by name; valueOf in createFromParcel throws if the name matches no
        // constant.
        dest.writeString(this.reaction.name)
        dest.writeInt(this.count)
        dest.writeInt(if (this.iReacted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactionCount> = object : Parcelable.Creator<ReactionCount> {
            // Fields are read in the same order writeToParcel wrote them, and a null name fails
            // the !! check.
            override fun createFromParcel(parcel: Parcel): ReactionCount
            {
                return ReactionCount(
                    reaction = Reaction.valueOf(parcel.readString()!!),
                    count = parcel.readInt(),
                    iReacted = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ReactionCount?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
