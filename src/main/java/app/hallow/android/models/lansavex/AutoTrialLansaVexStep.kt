/*
 * Models one step with an id, a type and four display strings, and makes it Parcelable by hand.
 * writeToParcel flattens the fields in a fixed sequence, and the CREATOR in the companion rebuilds
 * a step by reading them back in that same sequence.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable

class AutoTrialLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val title: String,
    val desc: String,
    val buttonText: String,
    val secondaryButtonText: String,
) : LansaVexStepModel {

    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in createFromParcel. The type is stored by enum name,
     * so renaming a LansaVexType constant breaks restoring a parcel written earlier.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(buttonText)
        dest.writeString(secondaryButtonText)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AutoTrialLansaVexStep> =
            object : Parcelable.Creator<AutoTrialLansaVexStep> {
                override fun createFromParcel(source: Parcel): AutoTrialLansaVexStep {
                    // Each string read is asserted non-null. A missing string, or a type name that
                    // valueOf cannot match to a constant, throws instead of yielding a step.
                    return AutoTrialLansaVexStep(
                        id = source.readInt(),
                        type = LansaVexType.valueOf(source.readString()!!),
                        title = source.readString()!!,
                        desc = source.readString()!!,
                        buttonText = source.readString()!!,
                        secondaryButtonText = source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<AutoTrialLansaVexStep?> =
                    arrayOfNulls(size)
            }
    }
}
