/*
 * Holds a donation's settings and makes them Parcelable by hand, so writeToParcel and
 * CREATOR.createFromParcel must handle the same six fields in the same order.
 */
package app.hallow.android.api.requests

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CampaignDonationRequest (
    val sendAnonymous: Boolean,
    val amountInCents: BigDecimal,
    val noteOfSupport: String?,
    val currency: String = "usd",
    val coverTransactionFee: Boolean,
    val shouldStoreEmail: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go in as ints, 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if(this.sendAnonymous) 1 else 0)
        // amountInCents is written as a Serializable, so reading must cast it back to BigDecimal.
        dest.writeSerializable(this.amountInCents)
        dest.writeString(this.noteOfSupport)
        dest.writeString(this.currency)
        dest.writeInt(if(this.coverTransactionFee) 1 else 0)
        dest.writeInt(if(this.shouldStoreEmail) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CampaignDonationRequest> {
        override fun createFromParcel(parcel: Parcel): CampaignDonationRequest {
            // Reads fields in the exact write order; currency uses !!, so a null string there
            // throws.
            return CampaignDonationRequest(
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CampaignDonationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
