package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Step that carries the title, description and button text it shows; the parcel holds id, type
 * name, title, desc, buttonText in that order.
 */
class MeteredTrialLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val title: String,
    val desc: String,
    val buttonText: String
) : LansaVexStepModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(buttonText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeteredTrialLansaVexStep> {
        /**
         * Reads fields in the order writeToParcel wrote them. valueOf throws for an unknown type
         * name, and `!!` throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): MeteredTrialLansaVexStep =
            MeteredTrialLansaVexStep(
                parcel.readInt(),
                LansaVexType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<MeteredTrialLansaVexStep?> =
            arrayOfNulls(size)
    }
}
