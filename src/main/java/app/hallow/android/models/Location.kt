/*
 * Place record that builds a "city, region" label and writes itself to an Android Parcel by hand.
 * Creator reads the fields back in the same order writeToParcel writes them, so the two must
 * change together.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class Location(
    val id: Int?,
    val geohash: String?,
    val city: String,
    val regionName: String?,
    val regionCode: String?,
    val countryCode: String
) : Parcelable {

    fun getDisplayText(): String {
        // Picks the first non-null of region name, region code and country code; with city Paris,
        // no region fields and countryCode FR the result is "Paris, FR".
        val region = regionName ?: regionCode ?: countryCode
        return "$city, $region"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the id; a missing id writes only the flag
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(geohash)
        dest.writeString(city)
        dest.writeString(regionName)
        dest.writeString(regionCode)
        dest.writeString(countryCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }

    class Creator : Parcelable.Creator<Location> {
        /**
         * A zero flag skips the id read, matching writeToParcel. city and countryCode are asserted
         * non-null, so a parcel without them throws.
         */
        override fun createFromParcel(parcel: Parcel): Location = Location(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            geohash = parcel.readString(),
            city = parcel.readString()!!,
            regionName = parcel.readString(),
            regionCode = parcel.readString(),
            countryCode = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
