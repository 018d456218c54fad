/*
 * Holds one onboarding step as an immutable value and turns it into an Android Parcel and back.
 * writeToParcel and the nested Creator must use the same field order. requiredState travels as its
 * name string, and the notification flag travels as an int.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

data class LegacyOnboardingStep(
  override val id: Long,
  override val type: OnboardingType,
  override val name: String,
  override val requiredState: RequiredState,
  override val requestNotificationPermissions: Boolean,
) : OnboardingStep {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Write order is id, type, name, requiredState, the flag; createFromParcel reads in that same order, so any change must
   * be made in both places.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    type.writeToParcel(parcel, flags)
    parcel.writeString(name)
    parcel.writeString(requiredState.name)
    // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
    parcel.writeInt(if (requestNotificationPermissions) 1 else 0)
  }

  class Creator : Parcelable.Creator<LegacyOnboardingStep> {
    override fun createFromParcel(parcel: Parcel): LegacyOnboardingStep {
      // Reading throws if name or the required-state string is null, and valueOf throws if the
      // stored name matches no RequiredState constant.
      return LegacyOnboardingStep(
        id = parcel.readLong(),
        type = OnboardingType.CREATOR.createFromParcel(parcel),
        name = parcel.readString()!!,
        requiredState = RequiredState.valueOf(parcel.readString()!!),
        requestNotificationPermissions = parcel.readInt() != 0,
      )
    }

    override fun newArray(size: Int): Array<LegacyOnboardingStep?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<LegacyOnboardingStep> = Creator()
  }
}
