/*
 * Describes a LansaVex step with an image, titles, a description, a primary button with an
 * optional deeplink, and an optional secondary button with its own deeplink, and moves it through
 * an Android Parcel. The tracking name comes from LansaVexStepHelper rather than a stored field,
 * and writeToParcel and Creator share one fixed field order.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.lansavex.LansaVexStepHelper

data class DefaultLansaVexStep(
        override val id: Int,
        override val type: LansaVexType,
        val deeplink: String?,
        val imageUrl: String,
        val superTitle: String,
        val title: String,
        val desc: String,
        val buttonText: String,
        val secondaryButtonText: String?,
        val secondaryDeeplink: String?
) : LansaVexStepModel {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Computed from this step on each access, so it is not written to the parcel.
     */
    override val trackingName: String
        get() = LansaVexStepHelper.lowercaseTypeName(this)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type.name)
        dest.writeString(deeplink)
        dest.writeString(imageUrl)
        dest.writeString(superTitle)
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(buttonText)
        dest.writeString(secondaryButtonText)
        dest.writeString(secondaryDeeplink)
    }

    class Creator : Parcelable.Creator<DefaultLansaVexStep> {
        /**
         * Only the three nullable strings are read without !!, so only they may come back null.
         */
        override fun createFromParcel(source: Parcel): DefaultLansaVexStep =
                DefaultLansaVexStep(source.readInt(), LansaVexType.valueOf(source.readString()!!), source.readString(), source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString(), source.readString())

        override fun newArray(size: Int): Array<DefaultLansaVexStep?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultLansaVexStep> = Creator()
    }
}
