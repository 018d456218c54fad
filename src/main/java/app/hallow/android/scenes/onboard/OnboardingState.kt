/*
 * Carries the onboarding flow name, its list of steps, the new-user flag and an optional delayed
 * deeplink through a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads
 * them back in that same order, so any field added must be placed at the same spot in both.
 */
package app.hallow.android.scenes.onboard

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.onboarding.OnboardingStep

data class OnboardingState(
    val onboardingFlow: String?,
    val steps: List<OnboardingStep?>,
    val isNewUser: Boolean,
    val delayedDeeplink: Deeplink? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingState> = object : Parcelable.Creator<OnboardingState> {
            override fun createFromParcel(source: Parcel): OnboardingState {
                return OnboardingState(
                    source.readString(),
                    ArrayList<OnboardingStep?>().apply {
                        // The step count is read once and used as the loop bound; each step is
                        // then read with this class's loader, and a null step comes back as null.
                        for (i in 0 until source.readInt())
                            add(source.readParcelable(OnboardingState::class.java.classLoader))
                    },
                    source.readInt() != 0,
                    when (source.readInt()) {
                        // A 0 flag means no deeplink was written, so no further bytes are read.
                        0 -> null
                        else -> Deeplink.CREATOR.createFromParcel(source)
                    }
                )
            }

            override fun newArray(size: Int): Array<OnboardingState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(onboardingFlow)
        dest.writeInt(steps.size)
        steps.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(if (isNewUser) 1 else 0)
        // A 0/1 presence flag comes before the deeplink so the reader knows whether Deeplink data
        // follows; a null deeplink writes only 0.
        dest.writeInt(
            if (null == delayedDeeplink) 0
            else 1
        )
        delayedDeeplink?.writeToParcel(dest, flags)
    }
}
