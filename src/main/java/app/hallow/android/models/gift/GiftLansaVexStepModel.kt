/*
 * Holds a gift step in a LansaVex flow, with its display text and a deeplink, and passes it
 * through a Parcel. Fields are written and read by position in one fixed order, so adding or
 * reordering one means changing both methods.
 */
package app.hallow.android.models.gift

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.lansavex.LansaVexStepModel
import app.hallow.android.models.lansavex.LansaVexType
import app.hallow.lansavex.LansaVexStepHelper

data class GiftLansaVexStepModel(
        override val id: Int,
        override val type: LansaVexType,
        val title: String,
        val desc: String,
        val buttonText: String,
        val deeplink: String
) : LansaVexStepModel, Parcelable {

    /**
     * Computed on each access and never written to the parcel.
     */
    override val trackingName: String
        get() = LansaVexStepHelper.lowercaseTypeName(this)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The enum is stored by name, so renaming a LansaVexType constant breaks parcels written
        // before the rename. valueOf throws IllegalArgumentException for an unknown name.
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(buttonText)
        parcel.writeString(deeplink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftLansaVexStepModel> = object : Parcelable.Creator<GiftLansaVexStepModel> {
            override fun createFromParcel(parcel: Parcel): GiftLansaVexStepModel {
                // Arguments are evaluated left to right, which keeps the reads in write order;
                // each !! throws NullPointerException if the parcel holds a null string in that
                // slot.
                return GiftLansaVexStepModel(parcel.readInt(), LansaVexType.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<GiftLansaVexStepModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
