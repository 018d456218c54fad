/*
 * Models a compact user profile that is parceled field by field in a fixed order and offers a
 * display name built from its name parts.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable

data class UserProfileSlim(
    val id: Int,
    val name: String,
    val lastName: String?,
    val username: String?,
    val bio: String?,
    val imageUrl: String
) : Parcelable {
    val fullName: String
        get() = when {
            // A null or blank last name gives just the first name, so "Ann" with " " gives "Ann",
            // while "Ann" with "Lee" gives "Ann Lee".
            lastName.isNullOrBlank() -> name
            else -> "$name $lastName"
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // writeString takes null for the nullable fields, and createFromParcel reads them back
        // without !!.
        parcel.writeString(lastName)
        parcel.writeString(username)
        parcel.writeString(bio)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProfileSlim> {
        override fun createFromParcel(parcel: Parcel): UserProfileSlim {
            return UserProfileSlim(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UserProfileSlim?> {
            return arrayOfNulls(size)
        }
    }
}
