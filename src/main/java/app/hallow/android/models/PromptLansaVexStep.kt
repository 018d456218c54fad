package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

class PromptLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val session: Prayer,
    val response: PromptResponse?,
    val parish: Parish?
) : LansaVexStepModel {
    /**
     * Must read in writeToParcel's order: id, type name, session, then each optional part behind a
     * 0/1 flag.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        type = LansaVexType.valueOf(parcel.readString()!!),
        session = Prayer.CREATOR.createFromParcel(parcel),
        response = if (parcel.readInt() == 0) null else PromptResponse.CREATOR.createFromParcel(parcel),
        parish = if (parcel.readInt() == 0) null else Parish.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type.name)
        // session is never null, so it is written with no presence flag.
        session.writeToParcel(parcel, flags)
        if (response == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            response.writeToParcel(parcel, flags)
        }
        if (parish == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parish.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromptLansaVexStep> {
        override fun createFromParcel(parcel: Parcel): PromptLansaVexStep {
            return PromptLansaVexStep(parcel)
        }

        override fun newArray(size: Int): Array<PromptLansaVexStep?> {
            return arrayOfNulls(size)
        }
    }


}
