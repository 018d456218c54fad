/*
 * Records that a user completed a prayer, with its id and creation time, and makes the record
 * Parcelable. writeToParcel writes the id, then lets the user and prayer write themselves into the
 * same parcel, then the timestamp. The nested Creator reads these back in the same order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.models.Prayer

import java.time.ZonedDateTime

data class PrayerCompletion(
    val id: Int,
    val user: UserProfile,
    val prayer: Prayer,
    val createdAt: ZonedDateTime
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The nested objects write inline with no length or null marker, so each reader must
        // consume exactly what its writer wrote.
        user.writeToParcel(dest, flags)
        prayer.writeToParcel(dest, flags)
        // The time goes through Java serialization and is cast back to ZonedDateTime when read.
        dest.writeSerializable(createdAt)
    }

    class Creator : Parcelable.Creator<PrayerCompletion> {
        /**
         * The read order must mirror writeToParcel: id, user, prayer, timestamp. Any mismatch
         * misreads every later field.
         */
        override fun createFromParcel(parcel: Parcel): PrayerCompletion {
            return PrayerCompletion(
                parcel.readInt(),
                UserProfile.CREATOR.createFromParcel(parcel),
                Prayer.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as ZonedDateTime
            )
        }

        override fun newArray(size: Int): Array<PrayerCompletion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrayerCompletion> = Creator()
    }
}
