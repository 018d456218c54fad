/*
 * Holds a quote-style primer onboarding step and lets it travel in an Android Parcel. Besides the
 * shared step fields, it carries title, subtitle and button text, a background color string and a
 * quote image URL. writeToParcel and CREATOR.createFromParcel must stay mirror images, since
 * values are read back by position. Any added or reordered field has to change in both.
 */
package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.OnboardingType

data class PrimerQuoteOnboardingStep(
    override val id: Long,
    override val name: String,
    override val type: OnboardingType,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
    val titleText: String,
    val subtitleText: String,
    val buttonText: String,
    val backgroundColor: String,
    val quoteImageUrl: String
) : OnboardingStep, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        type.writeToParcel(parcel, flags)
        parcel.writeString(requiredState.name)
        // Written as 1 or 0; on read, any nonzero value counts as true.
        parcel.writeInt(if (requestNotificationPermissions) 1 else 0)
        parcel.writeString(titleText)
        parcel.writeString(subtitleText)
        parcel.writeString(buttonText)
        parcel.writeString(backgroundColor)
        parcel.writeString(quoteImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrimerQuoteOnboardingStep> {
        override fun createFromParcel(parcel: Parcel): PrimerQuoteOnboardingStep {
            // The arguments follow constructor order, which here matches the write order. So the
            // five trailing strings land in titleText, subtitleText, buttonText, backgroundColor
            // and quoteImageUrl in turn.
            return PrimerQuoteOnboardingStep(
                parcel.readLong(),
                parcel.readString()!!,
                OnboardingType.CREATOR.createFromParcel(parcel),
                RequiredState.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrimerQuoteOnboardingStep?> {
            return arrayOfNulls(size)
        }
    }
}
