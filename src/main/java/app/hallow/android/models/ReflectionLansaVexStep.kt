package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Step tied to one session. The session is written inline after id and type name, with no class
 * header.
 */
class ReflectionLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val session: Prayer
) : LansaVexStepModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type.name)
        session.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReflectionLansaVexStep> {
        /**
         * The session must be read with Prayer.CREATOR, and only after id and type, to match
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ReflectionLansaVexStep =
            ReflectionLansaVexStep(
                parcel.readInt(),
                LansaVexType.valueOf(parcel.readString()!!),
                Prayer.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<ReflectionLansaVexStep?> =
            arrayOfNulls(size)
    }
}
