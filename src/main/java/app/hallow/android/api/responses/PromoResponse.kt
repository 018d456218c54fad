/*
 * Makes a community paired with a promo offer travel through an Android Parcel as one object.
 * Writing stores the community's data first and the promo's four values after it. Reading must
 * consume them in that same order, because both parts advance one shared parcel position.
 */
package app.hallow.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.Community

data class PromoResponse(
    val community: Community,
    val promo: Promo
) : Parcelable {
    data class Promo(
        val packageTier: String,
        val promoCode: String,
        val priceId: String,
        val isTrial: Boolean
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Promo> {
            /**
             * Reads three strings and then the trial flag, in the same order writeToParcel writes
             * them; a null string throws through the !! assertions.
             */
            override fun createFromParcel(parcel: Parcel): Promo =
                Promo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<Promo?> =
                arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(packageTier)
            parcel.writeString(promoCode)
            parcel.writeString(priceId)
            // The flag is stored as 1 or 0, and reading treats any nonzero int as true.
            parcel.writeInt(if (isTrial) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromoResponse> {
        /**
         * Community is read first because writeToParcel writes it first.
         */
        override fun createFromParcel(parcel: Parcel): PromoResponse =
            PromoResponse(
                Community.CREATOR.createFromParcel(parcel),
                Promo.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<PromoResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        community.writeToParcel(parcel, flags)
        promo.writeToParcel(parcel, flags)
    }
}
