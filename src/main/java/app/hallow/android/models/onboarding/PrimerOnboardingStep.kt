/*
 * Holds a primer onboarding step and lets it travel in an Android Parcel. Besides the shared step
 * fields, it carries a title, button text and a background image URL. writeToParcel and
 * CREATOR.createFromParcel must stay mirror images, because values are read back by position in
 * the order they were written. Any field that is added or reordered has to change in both.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

data class PrimerOnboardingStep(
    override val id: Long,
    override val name: String,
    override val type: OnboardingType,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,

    val titleText: String,
    val buttonText: String,
    val backgroundImageUrl: String
) : OnboardingStep, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        type.writeToParcel(parcel, flags)
        // The enum constant's name is stored, not its Gson string, and valueOf throws on read if
        // that name no longer exists.
        parcel.writeString(requiredState.name)
        parcel.writeInt(if (requestNotificationPermissions) 1 else 0)
        parcel.writeString(titleText)
        parcel.writeString(buttonText)
        parcel.writeString(backgroundImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrimerOnboardingStep> {
        override fun createFromParcel(parcel: Parcel): PrimerOnboardingStep {
            return PrimerOnboardingStep(
                parcel.readLong(),
                parcel.readString()!!,
                OnboardingType.CREATOR.createFromParcel(parcel),
                RequiredState.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrimerOnboardingStep?> {
            return arrayOfNulls(size)
        }
    }
}
