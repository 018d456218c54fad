/*
 * Models a step that carries only an id and a type, and parcels just those two values. Its
 * tracking name comes from LansaVexStepHelper each time it is read.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.lansavex.LansaVexStepHelper

class HighlightsLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
) : LansaVexStepModel {

    override val trackingName: String get() = LansaVexStepHelper.lowercaseTypeName(this)

    /**
     * This throws if the stored type name is null or matches no LansaVexType constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        LansaVexType.valueOf(parcel.readString()!!),
    )

    /**
     * Writes the id before the type name, which is the order the constructor reads them. The
     * Parcel holds nothing else for this step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HighlightsLansaVexStep> {
            override fun createFromParcel(parcel: Parcel) = HighlightsLansaVexStep(parcel)
            override fun newArray(size: Int) = arrayOfNulls<HighlightsLansaVexStep>(size)
        }
    }
}
