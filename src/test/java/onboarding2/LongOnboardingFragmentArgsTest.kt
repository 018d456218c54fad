/*
 * Checks that the arguments built by the longboarding navigation action survive a trip through a
 * Parcel and are read back by the long onboarding fragment's args class, and that reading args
 * from a Bundle with no steps response fails. The first test builds a one-step response, writes
 * the action's Bundle into a Parcel, rewinds it, rebuilds a Bundle from the bytes and reads it
 * through fromBundle.
 */
package onboarding2

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import app.hallow.android.models.OnboardingType
import app.hallow.android.models.onboarding.NameOnboardingStep
import app.hallow.android.models.onboarding.OnBoardingStepsResponse
import app.hallow.android.models.onboarding.RequiredState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zenvivia.LongboardingDirections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LongOnboardingFragmentArgsTest {

    @Test
    fun theLongboardingActionsArgumentsReachTheLongOnboardingAfterAParcelTrip() {
        val step = NameOnboardingStep(7L, OnboardingType.NAME, "name", RequiredState.SKIPPABLE, false)
        val response = OnBoardingStepsResponse(listOf(listOf(step)), "long")
        val arguments = LongboardingDirections.actionLongboarding(response, previousStepGroupCount = 1, communityId = 12).arguments

        val parcel = Parcel.obtain()
        arguments.writeToParcel(parcel, 0)
        // Writing leaves the read position at the end; rewinding to 0 lets createFromParcel read
        // the Bundle from its first byte.
        parcel.setDataPosition(0)
        val args = LongOnboardingFragmentArgs.fromBundle(Bundle.CREATOR.createFromParcel(parcel))
        parcel.recycle()

        assertEquals(response, args.onboardingStepsResponse)
        assertEquals(1, args.previousStepGroupCount)
        assertEquals(12, args.communityId)
        // The action was given no community, so it comes back null.
        assertNull(args.community)
    }

    @Test(expected = IllegalArgumentException::class)
    fun argumentsWithoutStepsAreRefused() {
        // An empty Bundle lacks the steps response, and the test passes only if fromBundle throws
        // IllegalArgumentException.
        LongOnboardingFragmentArgs.fromBundle(Bundle())
    }
}
