/*
 * Rebuilds BackgroundPreference values from a parcel by reading the name string that writeToParcel
 * wrote.
 */
package app.hallow.android.scenes.player

import android.os.Parcel
import android.os.Parcelable

class ThemeModeCreator : Parcelable.Creator<BackgroundPreference> {
    override fun createFromParcel(parcel: Parcel): BackgroundPreference {
        // Throws if the string is null or names no constant.
        return BackgroundPreference.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<BackgroundPreference?> {
        return arrayOfNulls(size)
    }
}
