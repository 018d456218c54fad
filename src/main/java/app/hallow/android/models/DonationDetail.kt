/*
 * Holds a donation's status, amount and last update time, with Gson JSON names on the status
 * values, and passes between Android components as a Parcelable. writeToParcel and Creator must
 * write and read the fields in the same order.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class DonationDetail(
    val status: Status?,
    val amount: Int?,
    val lastUpdatedAt: Date?
) : Parcelable {

    /**
     * Integer division truncates, so an amount of 1999 gives 19 as an Int, while a null amount
     * gives 0f, so the runtime type varies.
     */
    val amountRounded: Any
        get() {
            return amount?.div(100) ?: 0f
        }

    enum class Status {
        @SerializedName("successful")
        SUCCESSFUL,

        @SerializedName("pending")
        PENDING,

        @SerializedName("failed")
        FAILED,

        @SerializedName("unknown")
        UNKNOWN,
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 or 1 flag comes before each nullable field so createFromParcel knows whether a value
        // follows.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amount)
        }
        // The Date goes through Java serialization, and null is allowed.
        dest.writeSerializable(lastUpdatedAt)
    }

    class Creator : Parcelable.Creator<DonationDetail> {
        override fun createFromParcel(parcel: Parcel): DonationDetail {
            return DonationDetail(
                if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<DonationDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DonationDetail> = Creator()
    }
}
