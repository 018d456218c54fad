/*
 * Flattens a plain onboarding step into a Parcel by hand and rebuilds it from one, so
 * writeToParcel and CREATOR.createFromParcel must handle id, type, name, required state and the
 * notification flag in that same order.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

data class BirthdateOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean
) : OnboardingStep, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        type.writeToParcel(parcel, flags)
        parcel.writeString(name)
        // Stored by its name and restored with valueOf, so renaming a constant breaks parcels
        // written under the old name.
        parcel.writeString(requiredState.name)
        // Encoded as 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (requestNotificationPermissions) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BirthdateOnboardingStep> {
        override fun createFromParcel(parcel: Parcel): BirthdateOnboardingStep {
            return BirthdateOnboardingStep(
                parcel.readLong(),
                OnboardingType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                RequiredState.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BirthdateOnboardingStep?> {
            return arrayOfNulls(size)
        }
    }
}
