/*
 * Describes one prayer goal with its texts, two images and item counts, and derives the shown
 * image, the deeplink and the completion percentage from those fields on every access. The class
 * is Parcelable by hand: writeToParcel and CREATOR.createFromParcel handle the twelve constructor
 * fields in the same order, so both must change together.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route

class PrayerGoal(
    val id: Long,
    val name: String,
    val desc: String,
    val progressDesc: String,
    val usersCompletedDesc: String?,
    val completeImageUrl: String,
    val incompleteImageUrl: String,
    val isMet: Boolean,
    val currentItemCount: Int,
    val totalItemsNeeded: Int,
    val deeplink: String?,
    val deeplinkText: String?,
): Parcelable {
    /**
     * Picks the completed image once isMet is true, otherwise the incomplete one.
     */
    val imageUrl: String
        get() = if (isMet) completeImageUrl else incompleteImageUrl

    val parsedDeeplink: Deeplink?
        get() = Route.find(deeplink)

    /**
     * Converts to Float before dividing so the quotient is not truncated: 1 of 3 gives 33.33,
     * where Int division would give 0.
     */
    val percentCompleteAsFloat: Float
        get() = currentItemCount.toFloat() / totalItemsNeeded * 100

    /**
     * Truncates toward zero, so 33.33 becomes 33 and 99.9 becomes 99.
     */
    val percentCompleteAsInt: Int
        get() = percentCompleteAsFloat.toInt()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(name)
            writeString(desc)
            writeString(progressDesc)
            writeString(usersCompletedDesc)
            writeString(completeImageUrl)
            writeString(incompleteImageUrl)
            writeInt(if (isMet) 1 else 0)
            writeInt(currentItemCount)
            writeInt(totalItemsNeeded)
            writeString(deeplink)
            writeString(deeplinkText)
        }
    }

    companion object CREATOR : Parcelable.Creator<PrayerGoal> {
        override fun createFromParcel(parcel: Parcel): PrayerGoal {
            return parcel.run {
                // Fields read with !! throw if the parcel holds null there, instead of building a
                // goal.
                PrayerGoal(
                    id = readLong(),
                    name = readString()!!,
                    desc = readString()!!,
                    progressDesc = readString()!!,
                    usersCompletedDesc = readString(),
                    completeImageUrl = readString()!!,
                    incompleteImageUrl = readString()!!,
                    isMet = readInt() != 0,
                    currentItemCount = readInt(),
                    totalItemsNeeded = readInt(),
                    deeplink = readString(),
                    deeplinkText = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<PrayerGoal?> {
            return arrayOfNulls(size)
        }
    }
}
