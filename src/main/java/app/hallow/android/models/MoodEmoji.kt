/*
 * A mood is a Parcelable record holding an id, a string resource, an emoji string and a color
 * resource, and the companion builds a fixed catalogue of thirteen of them. Both lookups filter
 * that catalogue: displayedMoods gives the list offered for selection, and valueOf matches a
 * stored id. Parceling writes and reads the four fields in one fixed order, int, int, string, int,
 * through writeToParcel and the nested Creator.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.hallow.android.R

data class MoodEmoji(
    val moodId: Int,
    @StringRes val text: Int,
    val emojiAsString: String,
    @ColorRes val colorRes: Int,
) : Parcelable {

    /**
     * The field order here must match Creator.createFromParcel exactly, because a Parcel is read
     * in sequence; changing one side alone misassigns values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(moodId)
        parcel.writeInt(text)
        parcel.writeString(emojiAsString)
        parcel.writeInt(colorRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoodEmoji> = Creator()

        /**
         * A new list is built on every call. Ids 1 to 13 are distinct, so a lookup by id finds at
         * most one entry.
         */
        private fun allMoods(): List<MoodEmoji> {
            return listOf(
                MoodEmoji(
                    1,
                    R.string.rating_smile,
                    "\uD83D\uDE42",
                    R.color.checkin_yellow_start_primary,
                ),
                MoodEmoji(
                    2,
                    R.string.rating_great,
                    "\uD83D\uDE00",
                    R.color.checkin_yellow_start_primary,
                ),
                MoodEmoji(
                    3, R.string.content, "\uD83D\uDE0C", R.color.checkin_yellow_start_primary
                ),
                MoodEmoji(
                    4, R.string.rating_angel, "\uD83D\uDE07", R.color.checkin_yellow_start_primary
                ),
                MoodEmoji(
                    5, R.string.rating_frown, "\uD83D\uDE16", R.color.checkin_red_start_primary
                ),
                MoodEmoji(
                    6, R.string.rating_dull, "\uD83D\uDE34", R.color.checkin_orange_start_primary
                ),
                MoodEmoji(
                    7, R.string.confused, "\uD83E\uDD14", R.color.checkin_blue_start_primary
                ),
                MoodEmoji(
                    8, R.string.rating_no_expression, "\uD83D\uDE10", R.color.checkin_blue_start_primary
                ),
                MoodEmoji(
                    9, R.string.rating_tired, "\uD83D\uDE13", R.color.checkin_red_start_primary
                ),
                MoodEmoji(
                    10, R.string.rating_sad, "\uD83D\uDE41", R.color.checkin_orange_start_primary
                ),
                MoodEmoji(
                    11, R.string.rating_good, "\uD83D\uDE0A", R.color.checkin_yellow_start_primary
                ),
                MoodEmoji(12, R.string.kiss, "\uD83D\uDE18", R.color.checkin_yellow_start_primary),
                MoodEmoji(
                    13, R.string.rating_angry, "\uD83D\uDE21", R.color.checkin_red_start_primary
                )
            )
        }

        // Mood 12 is known but not offered for selection
        fun displayedMoods(): List<MoodEmoji> {
            // Dropping id 12 from the 13 entries leaves 12 moods, still in catalogue order.
            return allMoods().filter { it.moodId != 12 }
        }

        /**
         * Returns null for any id outside 1..13. Id 12 still resolves here, so stored records
         * using it keep working.
         */
        fun valueOf(id: Int): MoodEmoji? {
            return allMoods().find { it.moodId == id }
        }
    }

    class Creator : Parcelable.Creator<MoodEmoji> {
        /**
         * The first readInt becomes moodId and the second becomes text, followed by the string and
         * colorRes. The !! throws if a null string was written, but writeToParcel only writes the
         * non-null emojiAsString.
         */
        override fun createFromParcel(parcel: Parcel): MoodEmoji {
            return MoodEmoji(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MoodEmoji?> {
            return arrayOfNulls(size)
        }
    }

}
