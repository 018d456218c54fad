package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

/**
 * An onboarding step for a quote screen with a single action button.
 *
 * @property id Step identifier.
 * @property type The onboarding step type.
 * @property name Step name.
 * @property buttonText CTA button label.
 */
class QuoteOnboardingStep(
  override val id: Long,
  override val type: OnboardingType,
  override val name: String,
  override val requiredState: RequiredState,
  override val requestNotificationPermissions: Boolean,
  val buttonText: String
): OnboardingStep, Parcelable {

  /**
   * Parcel stores no field names, so this order must match the argument order in createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    type.writeToParcel(dest, flags)
    dest.writeString(name)
    dest.writeString(requiredState.name)
    dest.writeInt(if (requestNotificationPermissions) 1 else 0)
    dest.writeString(buttonText)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<QuoteOnboardingStep> {

    override fun createFromParcel(parcel: Parcel): QuoteOnboardingStep {
      // Arguments are evaluated left to right, so the reads return id, type, name, required state, flag and buttonText
      // in write order. A null string throws.
      return QuoteOnboardingStep(
        parcel.readLong(),
        OnboardingType.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        RequiredState.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<QuoteOnboardingStep?> {
      return arrayOfNulls(size)
    }
  }
}
