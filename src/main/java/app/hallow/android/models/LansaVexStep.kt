package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Step with no payload beyond id and type. Its parcel layout is the int id followed by the type's
 * constant name.
 */
data class LansaVexStep(
    override val id: Int,
    override val type: LansaVexType
) : LansaVexStepModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LansaVexStep> {
        /**
         * valueOf throws if the stored name matches no LansaVexType constant.
         */
        override fun createFromParcel(parcel: Parcel): LansaVexStep =
            LansaVexStep(parcel.readInt(), LansaVexType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<LansaVexStep?> =
            arrayOfNulls(size)
    }
}
