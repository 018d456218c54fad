package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.parcelableCreator

/**
 * An onboarding step that asks "How did you hear about us?" with a list of selectable options.
 *
 * @property id Step identifier.
 * @property type The onboarding step type.
 * @property name Step name.
 * @property content Answer options the user can select from.
 * @property headerImageUrl URL of the header image.
 * @property titleText Heading text.
 * @property subtitleText Subtitle text.
 * @property buttonText Label for the button.
 */
data class HdyhauOnboardingStep(
  override val id: Long,
  override val type: OnboardingType,
  override val name: String,
  override val requiredState: RequiredState,
  override val requestNotificationPermissions: Boolean,
  val content: List<OnboardingStepContent>,
  val headerImageUrl: String,
  val titleText: String,
  val subtitleText: String,
  val buttonText: String
): OnboardingStep, Parcelable {

  /**
   * Parcel stores no field names, so this order must match createFromParcel. Moving one write
   * shifts every later read.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    type.writeToParcel(dest, flags)
    dest.writeString(name)
    dest.writeString(requiredState.name)
    dest.writeInt(if (requestNotificationPermissions) 1 else 0)
    // The size prefix tells the reader how many entries follow. With 4 options this writes 4 and
    // then four entries.
    dest.writeInt(content.size)
    content.forEach { it.writeToParcel(dest, flags) }
    dest.writeString(headerImageUrl)
    dest.writeString(titleText)
    dest.writeString(subtitleText)
    dest.writeString(buttonText)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<HdyhauOnboardingStep> {

    override fun createFromParcel(parcel: Parcel): HdyhauOnboardingStep {
      val id = parcel.readLong()
      val type = OnboardingType.CREATOR.createFromParcel(parcel)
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
      // Arguments are evaluated left to right, so these reads return headerImageUrl, titleText,
      // subtitleText and buttonText in write order.
      return HdyhauOnboardingStep(
        id,
        type,
        name,
        requiredState,
        requestNotificationPermissions,
        content,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<HdyhauOnboardingStep?> {
      return arrayOfNulls(size)
    }
  }
}
