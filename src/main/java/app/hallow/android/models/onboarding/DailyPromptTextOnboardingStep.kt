package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

/**
 * An onboarding step that presents a daily prompt as plain text
 * with a heading, body copy, and an action button.
 *
 * @property id Step identifier.
 * @property type The onboarding step type.
 * @property name Step name.
 * @property titleText Heading text for the prompt.
 * @property bodyText Body text.
 * @property buttonText CTA button label.
 */
class DailyPromptTextOnboardingStep(
  override val id: Long,
  override val type: OnboardingType,
  override val name: String,
  override val requiredState: RequiredState,
  override val requestNotificationPermissions: Boolean,
  val titleText: String,
  val bodyText: String,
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
    dest.writeString(titleText)
    dest.writeString(bodyText)
    dest.writeString(buttonText)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DailyPromptTextOnboardingStep> {

    override fun createFromParcel(parcel: Parcel): DailyPromptTextOnboardingStep {
      // Arguments are evaluated left to right, so the reads return id, type, name, required state, flag, titleText,
      // bodyText and buttonText in write order. A null string throws.
      return DailyPromptTextOnboardingStep(
        parcel.readLong(),
        OnboardingType.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        RequiredState.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<DailyPromptTextOnboardingStep?> {
      return arrayOfNulls(size)
    }
  }
}
