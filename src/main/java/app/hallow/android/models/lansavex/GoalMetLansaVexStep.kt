/*
 * Describes a step shown when a prayer goal is met. It holds a title, a completion message and the
 * goal, and copies them through a Parcel in a fixed order that the Parcel constructor reads back.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.PrayerGoal
import app.hallow.lansavex.LansaVexStepHelper

data class GoalMetLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val title: String,
    val completionMessage: String,
    val prayerGoal: PrayerGoal,
) : LansaVexStepModel {

    override val trackingName: String get() = LansaVexStepHelper.lowercaseTypeName(this)

    /**
     * Each !! throws if its string was written as null. The non-null types of title and
     * completionMessage mean writeToParcel never writes null for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        LansaVexType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        PrayerGoal.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(type.name)
        writeString(title)
        writeString(completionMessage)
        prayerGoal.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoalMetLansaVexStep> {
            override fun createFromParcel(parcel: Parcel) = GoalMetLansaVexStep(parcel)
            override fun newArray(size: Int) = arrayOfNulls<GoalMetLansaVexStep>(size)
        }
    }
}
