/*
 * Describes a transaction fee as a percentage rate, a fixed amount and an info URL, and parcels
 * all three by hand. writeToParcel and createFromParcel must keep the same field order, because
 * Parcel reads are positional.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import serializers.DecimalSerializer
import java.math.BigDecimal

@Serializable
data class TransactionFeeMetadata(
    @Serializable(DecimalSerializer::class) val ratePercent: BigDecimal,
    @Serializable(DecimalSerializer::class) val fixedCents: BigDecimal,
    val infoUrl: String,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionFeeMetadata> {
            override fun createFromParcel(parcel: Parcel): TransactionFeeMetadata {
                // Reads the fields back in write order; the BigDecimal casts and the !! throw if
                // the parcel holds anything other than what writeToParcel put there.
                return TransactionFeeMetadata(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TransactionFeeMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(ratePercent)
        dest.writeSerializable(fixedCents)
        dest.writeString(infoUrl)
    }
}
