/*
 * Parcels a church-personalization primer step by hand with the usual step fields, but writes name
 * before type; createFromParcel reads them in exactly that order, and changing the order on only
 * one side would misread every later field.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

data class ChurchPersonalizationPrimerStep(
    override val id: Long,
    override val name: String,
    override val type: OnboardingType,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
) : OnboardingStep, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // The type writes its own layout here, and OnboardingType.CREATOR reads it back from this
        // same position.
        type.writeToParcel(parcel, flags)
        parcel.writeString(requiredState.name)
        parcel.writeInt(if (requestNotificationPermissions) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChurchPersonalizationPrimerStep> {
        override fun createFromParcel(parcel: Parcel): ChurchPersonalizationPrimerStep {
            // Named arguments show the read order; readString()!! throws if a null string sits in
            // a string slot.
            return ChurchPersonalizationPrimerStep(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                type = OnboardingType.CREATOR.createFromParcel(parcel),
                requiredState = RequiredState.valueOf(parcel.readString()!!),
                requestNotificationPermissions = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ChurchPersonalizationPrimerStep?> {
            return arrayOfNulls(size)
        }
    }
}
