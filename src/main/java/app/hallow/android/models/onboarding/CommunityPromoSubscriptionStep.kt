/*
 * Parcels a community promo subscription step: the common step fields, then a nested Promo holding
 * a promo code, package tier, price id and trial flag. The outer writeToParcel appends Promo's
 * fields last, and the outer createFromParcel hands the same Parcel to Promo.CREATOR at that
 * point, so both types read one after the other from a single shared position.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

data class CommunityPromoSubscriptionStep(
    override val id: Long,
    override val name: String,
    override val type: OnboardingType,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
    val promo: Promo
) : OnboardingStep, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        type.writeToParcel(parcel, flags)
        parcel.writeString(requiredState.name)
        parcel.writeInt(if (requestNotificationPermissions) 1 else 0)
        // Must stay last so it lines up with the final read in createFromParcel.
        promo.writeToParcel(parcel, flags)
    }

    /**
     * Parcelable in its own right so it can be written inline inside the step: three strings
     * first, then the trial flag as 1 or 0.
     */
    data class Promo(
        val promoCode: String,
        val packageTier: String,
        val priceId: String,
        val isTrial: Boolean
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(promoCode)
            parcel.writeString(packageTier)
            parcel.writeString(priceId)
            parcel.writeInt(if (isTrial) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Promo> {
            override fun createFromParcel(parcel: Parcel): Promo {
                return Promo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Promo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns zero, so the step declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityPromoSubscriptionStep> {
        override fun createFromParcel(parcel: Parcel): CommunityPromoSubscriptionStep {
            // Promo is read after the notification flag, taking the bytes written at the end of
            // writeToParcel.
            return CommunityPromoSubscriptionStep(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                type = OnboardingType.CREATOR.createFromParcel(parcel),
                requiredState = RequiredState.valueOf(parcel.readString()!!),
                requestNotificationPermissions = parcel.readInt() != 0,
                promo = Promo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommunityPromoSubscriptionStep?> {
            return arrayOfNulls(size)
        }
    }
}
