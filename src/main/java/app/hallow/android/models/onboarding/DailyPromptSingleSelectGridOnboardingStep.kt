package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.parcelableCreator

/**
 * An onboarding step that presents a daily prompt with a grid of selectable answer options.
 *
 * @property id Step identifier.
 * @property type The onboarding step type.
 * @property name Step name.
 * @property content Grid tiles/options the user can choose from.
 * @property titleText Heading text.
 * @property subtitleText Subtitle text.
 * @property buttonText Label for the button.
 */
data class DailyPromptSingleSelectGridOnboardingStep(
  override val id: Long,
  override val type: OnboardingType,
  override val name: String,
  override val requiredState: RequiredState,
  override val requestNotificationPermissions: Boolean,
  val content: List<OnboardingStepContent>,
  val titleText: String,
  val subtitleText: String,
  val buttonText: String
): OnboardingStep, Parcelable {

  /**
   * Parcel stores no field names, so this order must match createFromParcel exactly. Moving one
   * write shifts every later read.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    type.writeToParcel(dest, flags)
    dest.writeString(name)
    dest.writeString(requiredState.name)
    dest.writeInt(if (requestNotificationPermissions) 1 else 0)
    // The size prefix tells the reader how many entries follow. With 3 options this writes 3 and
    // then three entries.
    dest.writeInt(content.size)
    content.forEach { it.writeToParcel(dest, flags) }
    dest.writeString(titleText)
    dest.writeString(subtitleText)
    dest.writeString(buttonText)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DailyPromptSingleSelectGridOnboardingStep> {

    override fun createFromParcel(parcel: Parcel): DailyPromptSingleSelectGridOnboardingStep {
      val id = parcel.readLong()
      val type = OnboardingType.CREATOR.createFromParcel(parcel)
      // The writer always writes a non-null String, so null here means the parcel is out of step
      // with writeToParcel.
      val name = parcel.readString()!!
      val requiredState = RequiredState.valueOf(parcel.readString()!!)
      val requestNotificationPermissions = parcel.readInt() != 0
      val count = parcel.readInt()
      // The count is only an initial capacity. With 0, the loop does not run and the list stays
      // empty.
      val content = ArrayList<OnboardingStepContent>(count)
      repeat(count) {
        content.add(parcelableCreator<OnboardingStepContent>().createFromParcel(parcel))
      }
      // Arguments are evaluated left to right, so these reads return titleText, subtitleText and
      // buttonText in the order they were written.
      return DailyPromptSingleSelectGridOnboardingStep(
        id,
        type,
        name,
        requiredState,
        requestNotificationPermissions,
        content,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<DailyPromptSingleSelectGridOnboardingStep?> {
      return arrayOfNulls(size)
    }
  }
}
