/*
 * Holds one parish listing and passes it between Android components as a Parcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Nullable Ints
 * travel as a 0/1 presence flag followed by the value. The computed properties turn the status
 * string into flags and pick the string resource for a list row.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route

data class Parish(
    val id: Long,
    val status: String,
    val name: String,
    val imageUrl: String?,
    val streetAddress: String,
    val addressLabel: String?,
    val simpleAddressLabel: String?,
    val tags: List<String>?,
    val deeplink: String?,
    val memberCount: Int?,
    val userImages: List<String>?,
    val defaultGroupId: Int?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. The non-null String fields use !!, so a
     * null there throws. For each nullable Int, the first readInt is the presence flag and the
     * second is the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    val isLaunched: Boolean
        get() = status == "launched"

    val parsedDeeplink: Deeplink?
        get() = Route.find(deeplink)

    val tagsAsString: String?
        get() = tags?.joinToString(separator = " • ")

    val disableSharing: Boolean
        get() = status == "pending"

    /**
     * Null and zero both count as no members. For example, 0 gives false and 3 gives true.
     */
    val hasMembers: Boolean
        get() = memberCount != null && memberCount > 0

    /**
     * "pending" is checked before "launched", so a pending parish always shows the in-review text.
     * Any other status falls through to the no-members text.
     */
    val listingDescriptionResId: Int
        get() = if (disableSharing) R.string.root_parishesrow_inReview else if (isLaunched) R.string.root_parishesrow_members_short else R.string.root_parishesrow_noMembers

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(status)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(streetAddress)
        parcel.writeString(addressLabel)
        parcel.writeString(simpleAddressLabel)
        parcel.writeStringList(tags)
        parcel.writeString(deeplink)
        // Writes 0 alone for null, or 1 followed by the value. This matches the flag check in the
        // Parcel constructor.
        if (memberCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberCount)
        }
        parcel.writeStringList(userImages)
        if (defaultGroupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(defaultGroupId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, which is the field name the Parcelable framework looks for.
     */
    companion object CREATOR : Parcelable.Creator<Parish> {
        override fun createFromParcel(parcel: Parcel): Parish {
            return Parish(parcel)
        }

        override fun newArray(size: Int): Array<Parish?> {
            return arrayOfNulls(size)
        }
    }
}
