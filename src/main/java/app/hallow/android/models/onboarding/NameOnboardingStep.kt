/*
 * Carries the minimal onboarding step fields (id, type, name, required state and the
 * notification-permission flag) and parcels them by hand in that order.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

data class NameOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
) : OnboardingStep {

    class Creator : Parcelable.Creator<NameOnboardingStep> {
        /**
         * Reads in writeToParcel's order. requiredState is restored by looking up the written name
         * with valueOf, so the stored string must name an existing constant.
         */
        override fun createFromParcel(source: Parcel): NameOnboardingStep {
            return NameOnboardingStep(
                source.readLong(),
                OnboardingType.CREATOR.createFromParcel(source),
                source.readString()!!,
                RequiredState.valueOf(source.readString()!!),
                source.readInt().run { this != 0 }
            )
        }

        override fun newArray(size: Int): Array<NameOnboardingStep?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NameOnboardingStep> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        type.writeToParcel(dest, flags)
        dest.writeString(name)
        // Stored by name rather than by position, so the parcel holds the constant's name string.
        dest.writeString(requiredState.name)
        dest.writeInt(if (requestNotificationPermissions) 1 else 0)
    }
}
