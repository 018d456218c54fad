/*
 * Models one donation with its status, its integer amount and its last update time. It can be read
 * from JSON through kotlinx.serialization and passed as an Android parcel. Parcel fields go in the
 * order status name, amount, then date, and CREATOR must read them in that order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.DateSerializer

@Serializable
data class GivingDonation(
    val status: Status,
    val amount: Int,
    @Serializable(DateSerializer::class) val lastUpdatedAt: Date
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeString(status.name)
        writeInt(amount)
        writeSerializable(lastUpdatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GivingDonation> {
            override fun createFromParcel(parcel: Parcel) = with (parcel) {
                GivingDonation(
                    Status.valueOf(requireNotNull(readString())),
                    readInt(),
                    readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<GivingDonation?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Status {
        /**
         * Each SerialName maps a lowercase JSON value, such as pending, to the matching uppercase
         * constant.
         */
        @SerialName("successful")
        SUCCESSFUL,

        @SerialName("pending")
        PENDING,

        @SerialName("failed")
        FAILED,

        @SerialName("created")
        CREATED;
    }
    /**
     * Integer division drops the remainder, so an amount of 2599 gives 25.
     */
    val amountRounded: Int
        get() = amount / 100
}
