/*
 * Holds an authentication result and writes its Parcelable form by hand. writeToParcel emits the
 * fields in a fixed order, and Creator.createFromParcel reads them back in exactly that order, so
 * any change must be made in both places.
 */
package app.hallow.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.User
import app.hallow.android.models.onboarding.OnboardingStep
import kotlinx.parcelize.parcelableCreator

data class AuthResponse(
    val user: User,
    val oauth: OAuthResponse,
    val isNew: Boolean,
    val isAttributed: Boolean,
    val onboardingSteps: List<OnboardingStep>,
    val onboardingFlow: String?,
    val redirectPath: String?,
    val previousStepGroupCount: Int,
    val showProgressBar: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // User and OAuthResponse are written inline with no class header, so the reader must call
        // their creators at these same positions.
        user.writeToParcel(dest, flags)
        oauth.writeToParcel(dest, flags)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeInt(if (isAttributed) 1 else 0)
        // The size prefix tells the reader how many entries follow; for example, 2 steps write 2
        // and then two parcelables.
        dest.writeInt(onboardingSteps.size)
        onboardingSteps.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(onboardingFlow)
        dest.writeString(redirectPath)
        dest.writeInt(previousStepGroupCount)
        dest.writeInt(if (showProgressBar) 1 else 0)
    }

    class Creator : Parcelable.Creator<AuthResponse> {
        /**
         * This suppresses the warning on the cast of the nullable step list to
         * List<OnboardingStep> at return.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AuthResponse {
            val user = parcelableCreator<User>().createFromParcel(parcel)
            val oauth = OAuthResponse.CREATOR.createFromParcel(parcel)
            val isNew = parcel.readInt() != 0
            val isAttributed = parcel.readInt() != 0
            val count = parcel.readInt()
            val onboardingSteps = ArrayList<OnboardingStep?>(count)
            for (i in 0 until count) {
                // readParcelable can yield null, so the list is built with a nullable element
                // type.
                val step = parcel.readParcelable<OnboardingStep>(AuthResponse::class.java.classLoader)
                onboardingSteps.add(step)
            }
            val onboardingFlow = parcel.readString()
            val redirectPath = parcel.readString()
            val previousStepGroupCount = parcel.readInt()
            val showProgressBar = parcel.readInt() != 0
            return AuthResponse(user, oauth, isNew, isAttributed, onboardingSteps as List<OnboardingStep>, onboardingFlow, redirectPath, previousStepGroupCount, showProgressBar)
        }

        override fun newArray(size: Int): Array<AuthResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthResponse> = Creator()
    }
}
