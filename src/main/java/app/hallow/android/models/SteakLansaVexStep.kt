package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.models.calendar.Day

class SteakLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val title: String,
    val subtitle: String,
    val streak: SummaryStreak
) :
    LansaVexStepModel {
    data class SummaryStreak(val currentTotal: Int, val activity: List<Day>) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(currentTotal)

            // The count prefix tells createFromParcel how many Day records follow; an empty list
            // writes 0.
            parcel.writeInt(activity.size)
            activity.forEach { day -> day.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SummaryStreak> {
            override fun createFromParcel(parcel: Parcel): SummaryStreak {
                val currentTotal = parcel.readInt()

                val activitySize = parcel.readInt()
                val activity = ArrayList<Day>(activitySize)
                for (i in 0 until activitySize) {
                    // Days are written without a class name or null marker, so each read must
                    // consume exactly what Day.writeToParcel wrote.
                    val day = Day.CREATOR.createFromParcel(parcel)
                    activity.add(day)
                }

                return SummaryStreak(currentTotal, activity)
            }

            override fun newArray(size: Int): Array<SummaryStreak?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Stored by name, so renaming a LansaVexType constant makes valueOf throw on read.
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The streak goes last, and createFromParcel reads the fields in this same order.
        streak.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR supplies the static CREATOR field Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<SteakLansaVexStep> {
        override fun createFromParcel(parcel: Parcel): SteakLansaVexStep {
            val id = parcel.readInt()
            val type = LansaVexType.valueOf(parcel.readString()!!)
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val streak = SummaryStreak.createFromParcel(parcel)
            return SteakLansaVexStep(id, type, title, subtitle, streak)
        }

        override fun newArray(size: Int): Array<SteakLansaVexStep?> {
            return arrayOfNulls(size)
        }
    }
}
