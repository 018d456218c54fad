package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.calendar.Day

class StreakLansaVexStep(override val id: Int,
                           override val type: LansaVexType,
                           val title: String,
                           val subtitle: String,
                           val streak: SummaryStreak): LansaVexStepModel {
    data class SummaryStreak(
        val currentTotal: Int,
        val activity: List<Day>,
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.let {
                it.writeInt(currentTotal)
                // The count comes before the days so the reader knows how many Day records to read
                // back.
                it.writeInt(activity.size)
                activity.forEach { day ->
                    day.writeToParcel(it, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SummaryStreak> {
            override fun createFromParcel(parcel: Parcel): SummaryStreak {
                val currentTotal = parcel.readInt()
                val size = parcel.readInt()

                val activity = ArrayList<Day>(size)
                for (i in 0 until size) {
                    activity.add(
                        Day.CREATOR.createFromParcel(parcel)
                    )
                }

                return SummaryStreak(currentTotal, activity)
            }

            override fun newArray(size: Int): Array<SummaryStreak?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(id)
            // Stored by enum name, so renaming a LansaVexType constant makes valueOf throw on
            // read.
            it.writeString(type.name)
            it.writeString(title)
            it.writeString(subtitle)
            // Written inline with no type marker, so the reader must call
            // SummaryStreak.createFromParcel directly.
            streak.writeToParcel(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreakLansaVexStep> {
        /**
         * Reads fields in the same order writeToParcel writes them, so reordering either side
         * shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): StreakLansaVexStep {
            return StreakLansaVexStep(
                parcel.readInt(),
                LansaVexType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                SummaryStreak.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<StreakLansaVexStep?> {
            return arrayOfNulls(size)
        }
    }
}
