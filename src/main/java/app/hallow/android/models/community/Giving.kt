/*
 * Holds one giving campaign with its amounts and the user's own donations, deserialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. The derived
 * properties divide the stored integer amounts by 100 using integer division. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order: the nullable match goes
 * behind a 0/1 flag, and the donation list goes behind a count.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.serialization.Serializable
import serializers.DateSerializer

@Serializable
data class Giving(
    val id: Int,
    @Serializable(with = DateSerializer::class) val publishedAt: Date,
    val goalAmount: Int,
    val hallowMatch: HallowMatch?,
    val currentAmountOfAllSuccessfulAndPendingPayments: Int,
    val currentTotalRaisedIncludingMatch: Int,
    val myDonations: List<GivingDonation>,
    val numberOfDonations: Int,
    val transactionFee: TransactionFeeMetadata,
    val description: String?,
    val offeringsDescription: String?,
    val contributionsDescription: String?,
    val amountRaisedDescription: String?,
    val goalAmountDescription: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Giving> = Creator()
    }

    /**
     * Integer division truncates, so 1999 gives 19.
     */
    val currentAmountOfAllSuccessfulAndPendingPaymentsRounded: Int get() = currentAmountOfAllSuccessfulAndPendingPayments / 100

    val currentTotalRaisedIncludingMatchRounded: Int get() = currentTotalRaisedIncludingMatch / 100

    val goalAmountRounded: Int get() = goalAmount / 100

    // Sum of pending and successful donations, divided by 100
    val myDonationsAmount: Int
        get() {
            var totalAmount = 0
            for (donation in myDonations) {
                // Only PENDING and SUCCESSFUL donations count. The sum is taken before dividing,
                // so two donations of 150 give 300 / 100 = 3, not 1 + 1 = 2.
                if (donation.status == GivingDonation.Status.PENDING || donation.status == GivingDonation.Status.SUCCESSFUL) {
                    totalAmount += donation.amount
                }
            }
            return totalAmount / 100
        }

    val hasDonations: Boolean
        get() {
            // Uses the same status filter as myDonationsAmount. One pending donation of 50 makes
            // this true while myDonationsAmount is still 0.
            return myDonations.any { donation -> donation.status == GivingDonation.Status.PENDING || donation.status == GivingDonation.Status.SUCCESSFUL}
        }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The Date goes through Java serialization, and createFromParcel casts it back after
        // readSerializable.
        dest.writeSerializable(publishedAt)
        dest.writeInt(goalAmount)
        // The 0/1 flag tells the reader whether a HallowMatch follows.
        if (hallowMatch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hallowMatch.writeToParcel(dest, flags)
        }
        dest.writeInt(currentAmountOfAllSuccessfulAndPendingPayments)
        dest.writeInt(currentTotalRaisedIncludingMatch)
        // The count comes first so the reader knows how many GivingDonation records to read. An
        // empty list writes just 0.
        dest.writeInt(myDonations.size)
        for (donation in myDonations) {
            donation.writeToParcel(dest, flags)
        }
        dest.writeInt(numberOfDonations)
        transactionFee.writeToParcel(dest, flags)
        // writeString accepts null, and readString returns it, so the nullable descriptions
        // round-trip.
        dest.writeString(description)
        dest.writeString(offeringsDescription)
        dest.writeString(contributionsDescription)
        dest.writeString(amountRaisedDescription)
        dest.writeString(goalAmountDescription)
    }

    class Creator : Parcelable.Creator<Giving> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. Any mismatch shifts every
         * later read onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): Giving {
            val id = parcel.readInt()
            val publishedAt = parcel.readSerializable() as Date
            val goalAmount = parcel.readInt()
            val hasHallowMatch = parcel.readInt() != 0
            val hallowMatch = if (hasHallowMatch) HallowMatch.CREATOR.createFromParcel(parcel) else null
            val currentAmountOfAllSuccessfulAndPendingPayments = parcel.readInt()
            val currentTotalRaisedIncludingMatch = parcel.readInt()
            val myDonationsSize = parcel.readInt()
            // Presizing to the written count avoids regrowth while adding.
            val myDonations = ArrayList<GivingDonation>(myDonationsSize)
            for (i in 0 until myDonationsSize) {
                myDonations.add(GivingDonation.CREATOR.createFromParcel(parcel))
            }
            val numberOfDonations = parcel.readInt()
            val transactionFee = TransactionFeeMetadata.CREATOR.createFromParcel(parcel)
            val description = parcel.readString()
            val offeringsDescription = parcel.readString()
            val contributionsDescription = parcel.readString()
            val amountRaisedDescription = parcel.readString()
            val goalAmountDescription = parcel.readString()
            return Giving(
                id,
                publishedAt,
                goalAmount,
                hallowMatch,
                currentAmountOfAllSuccessfulAndPendingPayments,
                currentTotalRaisedIncludingMatch,
                myDonations,
                numberOfDonations,
                transactionFee,
                description,
                offeringsDescription,
                contributionsDescription,
                amountRaisedDescription,
                goalAmountDescription
            )
        }

        /**
         * Array slots start null, as Parcelable.Creator.newArray requires.
         */
        override fun newArray(size: Int): Array<Giving?> = arrayOfNulls(size)
    }

}
