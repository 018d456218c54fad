package app.hallow.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.OnboardingType

/**
 * This Type of [OnboardingStep] is used to send the User to an explicit Part of the App (Tutorial)
 */
data class TutorialStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
    val titleText: String,
    val subtitleText: String,
    val buttonText: String,
    val secondaryButtonText:String,
    val headerImageUrl: String,
    val deepLink : String
) : OnboardingStep, Parcelable {
    /**
     * Resolved from the deepLink string on every access and never written to the parcel.
     */
    val localDeeplink : Deeplink?
        get() = Route.find(deepLink)

    companion object CREATOR : Parcelable.Creator<TutorialStep> {
        override fun createFromParcel(parcel: Parcel): TutorialStep {
            // Read order must mirror writeToParcel exactly: id, the type's own data, the name, the
            // required state and flag, then six strings in declaration order. Each string read uses !!, so a parcel holding a null
            // string throws here.
            return TutorialStep(
                parcel.readLong(),
                OnboardingType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                RequiredState.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TutorialStep?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // The type writes itself inline, and createFromParcel reads it back at this same position.
        type.writeToParcel(out, flags)
        out.writeString(name)
        out.writeString(requiredState.name)
        out.writeInt(if (requestNotificationPermissions) 1 else 0)
        out.writeString(titleText)
        out.writeString(subtitleText)
        out.writeString(buttonText)
        out.writeString(secondaryButtonText)
        out.writeString(headerImageUrl)
        out.writeString(deepLink)
    }

}
