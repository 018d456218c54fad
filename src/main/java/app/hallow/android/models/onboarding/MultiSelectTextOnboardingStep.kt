/*
 * Carries an onboarding step's id, type, name, required state, notification-permission flag,
 * content items, three texts and a sensitivity flag, and parcels them by hand. Unlike
 * MultiSelectGridOnboardingStep, this class writes and reads requestNotificationPermissions right
 * after requiredState, so the two classes' parcel layouts differ and neither can be read with the
 * other's Creator. writeToParcel and Creator.createFromParcel must keep the same order.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.parcelableCreator

data class MultiSelectTextOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
    override val content: List<OnboardingStepContent>,
    override val titleText: String,
    override val subtitleText: String,
    override val buttonText: String,
    override val isSensitive: Boolean,
) : MultiSelectStep, SensitiveQuestion {

    class Creator : Parcelable.Creator<MultiSelectTextOnboardingStep> {
        /**
         * Reads values in writeToParcel's order. readString()!! throws if a null string was
         * written for one of these fields.
         */
        override fun createFromParcel(source: Parcel): MultiSelectTextOnboardingStep {
            return MultiSelectTextOnboardingStep(
                source.readLong(),
                OnboardingType.CREATOR.createFromParcel(source),
                source.readString()!!,
                RequiredState.valueOf(source.readString()!!),
                source.readInt().run { this != 0 },
                source.readInt().let { contentCount ->
                    val contentList = ArrayList<OnboardingStepContent>(contentCount)
                    // Loops exactly the count written by writeToParcel, rebuilding each item
                    // through the creator that parcelableCreator finds for OnboardingStepContent.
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
            )
        }

        override fun newArray(size: Int): Array<MultiSelectTextOnboardingStep?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiSelectTextOnboardingStep> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        type.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(requiredState.name)
        // Written fifth to match its read position in Creator, so moving this write requires
        // moving that read too.
        dest.writeInt(if (requestNotificationPermissions) 1 else 0)
        // The count goes first so the reader can presize the list and knows how many items follow.
        // A count of 0 means no items.
        dest.writeInt(content.size)
        content.forEach { onboardingStepContent ->
            onboardingStepContent.writeToParcel(dest, flags)
        }
        dest.writeString(titleText)
        dest.writeString(subtitleText)
        dest.writeString(buttonText)
        dest.writeInt(if (isSensitive) 1 else 0)
    }
}
