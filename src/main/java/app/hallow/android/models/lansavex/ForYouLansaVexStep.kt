/*
 * Carries a step's title and its list of recommendation cards, and moves both through a Parcel.
 * The Parcel constructor must mirror writeToParcel field for field. trackingName is computed by
 * LansaVexStepHelper each time it is read, so it is never stored or parcelled.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.DeeplinkCardData
import app.hallow.lansavex.LansaVexStepHelper

class ForYouLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val title: String,
    val recommendations: List<DeeplinkCardData>,
) : LansaVexStepModel {

    override val trackingName: String get() = LansaVexStepHelper.lowercaseTypeName(this)

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        LansaVexType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        mutableListOf<DeeplinkCardData>().also {
            // The count written before the cards tells the reader how many DeeplinkCardData
            // entries to rebuild. With a count of 0 the list stays empty and no card is read.
            repeat(parcel.readInt()) { _ ->
                it.add(DeeplinkCardData.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(type.name)
        writeString(title)
        writeInt(recommendations.size)
        recommendations.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForYouLansaVexStep> {
            override fun createFromParcel(parcel: Parcel) = ForYouLansaVexStep(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ForYouLansaVexStep>(size)
        }
    }
}
