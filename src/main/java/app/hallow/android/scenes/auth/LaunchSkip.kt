/*
 * Carries a chosen sign-in target and its identity string between Android components by writing
 * both as strings into a Parcel and reading them back, in the same order, through CREATOR.
 */
package app.hallow.android.scenes.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable pair of the sign-in method to skip to and the identity that goes with it.
 */
data class LaunchSkip(val skipTo: SkipTarget, val identity: String) : Parcelable {

    enum class SkipTarget {
        EMAIL, PHONE,
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(skipTo.name)
        dest.writeString(identity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LaunchSkip> = object : Parcelable.Creator<LaunchSkip> {
            // Reads fields in write order; valueOf throws on an unknown target name, and the
            // non-null assertions throw on a missing string.
            override fun createFromParcel(parcel: Parcel) = LaunchSkip(
                SkipTarget.valueOf(parcel.readString()!!),
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<LaunchSkip>(size)
        }
    }
}
