/*
 * Holds promo code details (purchaser, name, trial day count and a possible redemption error) and
 * makes them Parcelable. Each nullable nested object is written as an int marker, 0 for absent and
 * 1 for present, followed by that object's own parcel data. The private constructor reads the same
 * sequence back.
 */
package app.hallow.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.UserProfile

data class PromoCodeDetailsResponse(
    val purchaser: UserProfile?,
    val name: String,
    val trialDays: Int,
    val redemptionError: ErrorResponse?,
) : Parcelable {
    /**
     * Argument order must match writeToParcel exactly: marker, purchaser, name, trialDays, marker,
     * error. Any mismatch shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { UserProfile.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { ErrorResponse.CREATOR.createFromParcel(parcel) },
    )
    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: a null purchaser writes only 0, so on reading, takeIf yields null and
        // createFromParcel is skipped.
        if (purchaser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            purchaser.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        dest.writeInt(trialDays)
        if (redemptionError == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            redemptionError.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromoCodeDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): PromoCodeDetailsResponse {
            return PromoCodeDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<PromoCodeDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
