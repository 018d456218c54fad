/*
 * Describes a group member and passes it between Android components through a Parcel. It also
 * formats a display name and converts the member to a CommunityUser. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them. Each nullable Boolean flag is stored as a
 * presence int followed, only when present, by a value int.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.CommunityUser
import app.hallow.android.scenes.community.ExcludedType

data class GroupUser(
    var id: Int,
    var name: String,
    var lastName: String?,
    var isLeader: Boolean,
    var imageUrl: String?,
    val username: String? = null,
    val isFriend: Boolean? = false,
    val isSelf: Boolean? = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(lastName)
        parcel.writeInt(if (isLeader) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeString(username)

        if (isFriend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFriend) 1 else 0)
        }

        if (isSelf == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelf) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Json(
        val isMuted: Boolean,
        val sharing: GroupSharing,
        val excludedTypes: List<ExcludedType>
    )

    companion object CREATOR : Parcelable.Creator<GroupUser> {
        override fun createFromParcel(parcel: Parcel): GroupUser {
            return GroupUser(parcel)
        }

        override fun newArray(size: Int): Array<GroupUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For example, name Ann with lastName Lee gives "Ann Lee", while a null or blank lastName
     * gives just "Ann".
     */
    fun getFullName(): String {
        return if (!lastName.isNullOrBlank()) {
            "${name} ${lastName}"
        } else {
            name
        }
    }

    /**
     * A null isFriend or isSelf becomes false here, because only an exact true passes the == true
     * check.
     */
    fun toCommunityUser(): CommunityUser =
        CommunityUser(
            id,
            name,
            lastName,
            imageUrl,
            username,
            isFriend == true,
            isSelf == true
        )
}
