/*
 * Parcels a profile-picture onboarding step that carries only the shared step fields. Unlike the
 * primer steps, type is written before name. createFromParcel reads in that same order, and the
 * two must keep matching or fields are read from the wrong positions.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

data class ProfilePicOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean
) : OnboardingStep, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // OnboardingType writes its own fields here, and its CREATOR must consume exactly those
        // before name is read.
        type.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(requiredState.name)
        parcel.writeInt(if (requestNotificationPermissions) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfilePicOnboardingStep> {
        override fun createFromParcel(parcel: Parcel): ProfilePicOnboardingStep {
            return ProfilePicOnboardingStep(
                parcel.readLong(),
                OnboardingType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                RequiredState.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfilePicOnboardingStep?> {
            return arrayOfNulls(size)
        }
    }
}
