/*
 * Holds a streak step with heading text and a streak summary, and moves it across an Android
 * Parcel. The outer writeToParcel writes the id, type name, title and subtitle, then hands the
 * same parcel to SummaryStreak. SummaryStreak writes its total, an activity count and each Day.
 * Reading mirrors this: the outer CREATOR reads its own fields and then calls
 * SummaryStreak.CREATOR at the current position. The nested layout therefore forms the tail of the
 * outer one, and both halves must change together.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.calendar.Day

/**
 * Post-prayer step showing the user's prayer streak.
 *
 * @property title heading text
 * @property subtitle supporting text
 * @property streak the user's current streak summary including activity days
 */
class StreakLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val title: String,
    val subtitle: String,
    val streak: SummaryStreak
) : LansaVexStepModel, Parcelable {

    /**
     * Pairs the running total with the activity days. Its parcel layout is the total, then the
     * list size, then each day in list order.
     */
    data class SummaryStreak(
        val currentTotal: Int,
        val activity: List<Day>
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentTotal)
            // The size comes before the elements. For example, seven days write 7 and then seven
            // Day records.
            dest.writeInt(activity.size)
            activity.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SummaryStreak> {
                override fun createFromParcel(parcel: Parcel) = SummaryStreak(
                    currentTotal = parcel.readInt(),
                    activity = parcel.readInt().let { size ->
                        ArrayList<Day>(size).apply {
                            repeat(size) {
                                this += Day.CREATOR.createFromParcel(parcel)
                            }
                        }
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<SummaryStreak>(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(subtitle)
        streak.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StreakLansaVexStep> {
            override fun createFromParcel(parcel: Parcel) = StreakLansaVexStep(
                id = parcel.readInt(),
                type = LansaVexType.valueOf(parcel.readString()!!),
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                streak = SummaryStreak.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<StreakLansaVexStep>(size)
        }
    }
}
