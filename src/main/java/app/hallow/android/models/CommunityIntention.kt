/*
 * Models a community prayer intention and its author, and parcels both field by field.
 * writeToParcel and createFromParcel share one order: id, text, gradientId, createdAt, postId,
 * privacy flag, viewDate, the nested PartialUser, then source. Adding or reordering a field on one
 * side without the other misaligns every later read. The gradient is not stored; it is derived
 * from gradientId on each access.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.PrayerRequestGradient
import java.time.ZonedDateTime

data class CommunityIntention(
    val id: Int,
    val text: String,
    val gradientId: Int,
    val createdAt: ZonedDateTime,
    val postId: Int,
    val isPrivate: Boolean,
    val viewDate: ZonedDateTime?,
    val user: PartialUser,
    val source: String?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CommunityIntention> {
        override fun createFromParcel(parcel: Parcel): CommunityIntention {
            return CommunityIntention(
                parcel.readInt(),
                parcel.readString()!!,
                    parcel.readInt(),
                parcel.readSerializable() as ZonedDateTime,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readSerializable() as ZonedDateTime?,
                PartialUser.createFromParcel(parcel),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CommunityIntention?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Computed on every read from gradientId rather than kept as a field.
     */
    val gradient: PrayerRequestGradient
        get() = PrayerRequestGradient.fromId(gradientId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeInt(gradientId)
        parcel.writeSerializable(createdAt)
        parcel.writeInt(postId)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeSerializable(viewDate)
        user.writeToParcel(parcel, flags)
        parcel.writeString(source)
    }

    /**
     * Subset of the author parcelled inline inside CommunityIntention, in the order id, name,
     * lastName, imageUrl, isSelf; name and imageUrl are read with !!, so they must not be null.
     */
    data class PartialUser(
        val id: Int,
        val name: String,
        val lastName: String?,
        val imageUrl: String,
        val isSelf: Boolean,
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<PartialUser> {
            override fun createFromParcel(parcel: Parcel): PartialUser {
                return PartialUser(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PartialUser?> {
                return arrayOfNulls(size)
            }
        }

        val fullName: String
            get() {
                // A null, empty or whitespace-only lastName yields just name; for example name "X"
                // with lastName " " gives "X", while lastName "Y" gives "X Y".
                return if (lastName.isNullOrBlank()) {
                    name
                } else {
                    name + " " + lastName
                }
            }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeString(lastName)
            parcel.writeString(imageUrl)
            parcel.writeInt(if (isSelf) 1 else 0)
        }
    }
}
