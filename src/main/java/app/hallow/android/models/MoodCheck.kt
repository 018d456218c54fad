/*
 * Holds one mood check entry and makes it Parcelable by hand. writeToParcel writes the fields in a
 * fixed order, and Creator reads them back in that same order. The emoji is written and read by
 * MoodEmoji's own parceling.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class MoodCheck(
    val id: Long,
    val text: String?,
    val mood: MoodEmoji,
    val updatedAt: Date,
    val createdAt: Date,
) : Parcelable {
    /**
     * This order must match createFromParcel exactly, and both dates are written as Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(text)
        mood.writeToParcel(parcel, flags)
        parcel.writeSerializable(updatedAt)
        parcel.writeSerializable(createdAt)
    }

    override fun describeContents(): Int =  0

    class Creator : Parcelable.Creator<MoodCheck> {
        /**
         * Fields are read in write order; the Date casts expect non-null dates to have been
         * written.
         */
        override fun createFromParcel(source: Parcel): MoodCheck {
            return MoodCheck(
                source.readLong(),
                source.readString(),
                MoodEmoji.Companion.CREATOR.createFromParcel(source),
                source.readSerializable() as Date,
                source.readSerializable() as Date,
            )
        }

        override fun newArray(size: Int): Array<MoodCheck?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoodCheck> = Creator()
    }
}
