/*
 * Enumerates the two collection filters with their wire strings, which Gson uses through
 * SerializedName and raw matches against; parcels carry the constant name instead.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class CollectionFilter(val value: String) : Parcelable {
    @SerializedName("favorites")
    FAVORITES("favorites"),

    @SerializedName("downloads")
    DOWNLOADS("downloads");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectionFilter> {
            override fun createFromParcel(parcel: Parcel) = CollectionFilter.valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<CollectionFilter>(size)
        }

        /**
         * Case-sensitive lookup by wire value: raw("downloads") gives DOWNLOADS, while null or any
         * unmatched string gives null.
         */
        fun raw(string: String?) = entries.firstOrNull { it.value == string }
    }
}
