/*
 * Parcelable step that carries a title, description and button text beside its id and type. It is
 * written and read by hand rather than through Parcelize, and like LansaVexStep it uses the
 * lowercase tracking name.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.lansavex.LansaVexStepHelper

class MeteredTrialLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val title: String,
    val desc: String,
    val buttonText: String
) : LansaVexStepModel {

    /**
     * Write order must match the reads in createFromParcel. The type is stored by its enum name,
     * so a renamed LansaVexType constant makes valueOf throw on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(buttonText)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val trackingName: String
        get() = LansaVexStepHelper.lowercaseTypeName(this)

    companion object {
        // @JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism
        // looks up to rebuild instances.
        @JvmField
        val CREATOR: Parcelable.Creator<MeteredTrialLansaVexStep> =
            object : Parcelable.Creator<MeteredTrialLansaVexStep> {
                override fun createFromParcel(parcel: Parcel): MeteredTrialLansaVexStep {
                    // Reads follow the write order: id, type name, title, desc, buttonText. A null
                    // string in any slot throws on the !! assertion.
                    return MeteredTrialLansaVexStep(
                        parcel.readInt(),
                        LansaVexType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                // Returns a typed array of nulls for the framework to fill.
                override fun newArray(size: Int): Array<MeteredTrialLansaVexStep?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
