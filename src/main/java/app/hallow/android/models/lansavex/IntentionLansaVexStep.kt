/*
 * Pairs a step id and type with an Intention and moves them through a Parcel. The Intention writes
 * its own fields through its writeToParcel and is rebuilt with the Parcelize creator.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Intention
import app.hallow.lansavex.LansaVexStepHelper
import kotlinx.parcelize.parcelableCreator

class IntentionLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val intention: Intention,
) : LansaVexStepModel {

    override val trackingName: String get() = LansaVexStepHelper.lowercaseTypeName(this)

    /**
     * parcelableCreator looks up Intention's CREATOR at run time and reads from where the type
     * name ended. For that reason, writeToParcel must write the intention right after the type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        LansaVexType.valueOf(parcel.readString()!!),
        parcelableCreator<Intention>().createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(type.name)
        intention.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentionLansaVexStep> {
            override fun createFromParcel(parcel: Parcel) = IntentionLansaVexStep(parcel)
            override fun newArray(size: Int) = arrayOfNulls<IntentionLansaVexStep>(size)
        }
    }
}
