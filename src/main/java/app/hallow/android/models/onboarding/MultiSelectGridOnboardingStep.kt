/*
 * Carries an onboarding step's id, type, name, required state, content items, three texts and two
 * flags, and moves it through Android Parcels by hand. writeToParcel emits the fields in one fixed
 * order, and Creator.createFromParcel reads them back in exactly that order, so any change to one
 * must be mirrored in the other. Content travels as a count followed by each item's own parcel
 * form, and booleans travel as 1 or 0 ints.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.parcelableCreator

data class MultiSelectGridOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val content: List<OnboardingStepContent>,
    override val titleText: String,
    override val subtitleText: String,
    override val buttonText: String,
    override val isSensitive: Boolean,
    override val requestNotificationPermissions: Boolean,
) : MultiSelectStep, SensitiveQuestion {

    /**
     * Rebuilds the step from a parcel. Each read consumes the next value, so a mismatch with
     * writeToParcel shifts every later field.
     */
    class Creator : Parcelable.Creator<MultiSelectGridOnboardingStep> {
        override fun createFromParcel(source: Parcel): MultiSelectGridOnboardingStep {
            return MultiSelectGridOnboardingStep(
                source.readLong(),
                OnboardingType.CREATOR.createFromParcel(source),
                source.readString()!!,
                RequiredState.valueOf(source.readString()!!),
                source.readInt().let { contentCount ->
                    val contentList = ArrayList<OnboardingStepContent>(contentCount)
                    // Reads exactly the count written first, so 3 reads three items in order and 0
                    // yields an empty list.
                    for (i in 0 until contentCount) {
                        contentList.add(
                            parcelableCreator<OnboardingStepContent>().createFromParcel(source)
                        )
                    }
                    return@let contentList
                },
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt().run { this != 0 },
                source.readInt().run { this != 0 },
            )
        }

        override fun newArray(size: Int): Array<MultiSelectGridOnboardingStep?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiSelectGridOnboardingStep> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        type.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(requiredState.name)
        dest.writeInt(content.size)
        content.forEach { onboardingStepContent ->
            onboardingStepContent.writeToParcel(dest, flags)
        }
        dest.writeString(titleText)
        dest.writeString(subtitleText)
        dest.writeString(buttonText)
        // Booleans become 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isSensitive) 1 else 0)
        dest.writeInt(if (requestNotificationPermissions) 1 else 0)
    }
}
