/*
 * Shows one tutorial step during onboarding. It fills the header image, title, subtitle and two
 * buttons from the current TutorialStep, and reports the view to the coordinator once the view is
 * created. The continue button logs a tap, starts deep links and navigates with the step's local
 * deeplink copied into the state. The secondary button logs a skip, tells the coordinator to skip
 * the tutorial and navigates with the unchanged state. The modal loading overlay follows the
 * header image's color and is shown while that color is dark.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View

import app.hallow.android.R
import app.hallow.android.databinding.FragmentTutorialBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.onboarding.TutorialStep

import extensions.hideBottomNavbar
import adapters.isDark
import adapters.loadImage
import extensions.onClick
import extensions.toggleModalLoading
import app.hallow.android.extensions.lazyViewLifecycle

import utils.onClick

class TutorialFragment : OnboardingStepFragment(R.layout.fragment_tutorial) {

    private val binding by lazyViewLifecycle(BindingFactory)

    /**
     * The current step must be a TutorialStep; any other step makes this cast throw.
     */
    private val currentTutorialStep
        get() = onboardingState.currentStep as TutorialStep

    private val deeplinkHandler = onClick(this) { deeplink: Deeplink? ->
        tracker.get().track("Tapped Start Tutorial", "source" to "onboarding")
        coordinator.startBranchDeepLinks(onboardingState.onboardingFlow, onboardingState.currentStep)
        // Navigation gets a copy of the state carrying the tapped deeplink, which may be null,
        // while onboardingState itself stays as it was.
        coordinator.navigateTo(onboardingState.copy(deeplink = deeplink))
    }

    private val skipHandler = onClick(this) { ->
        tracker.get().track("Tapped Skip Tutorial", "source" to "onboarding")

        coordinator.skipTutorial(onboardingState.onboardingFlow, onboardingState.currentStep)
        coordinator.navigateTo(onboardingState)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on creation, so returning to this screen hides the
        // bar again.
        hideBottomNavbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coordinator.frontEndViewedTutorial(onboardingState.onboardingFlow, currentTutorialStep)

        val headerImage = binding.imageView
        headerImage.loadImage(currentTutorialStep.headerImageUrl)

        binding.tutorialTitleTextView.text = currentTutorialStep.titleText
        binding.tutorialSubtitleTextView.text = currentTutorialStep.subtitleText
        binding.continueButton.text = currentTutorialStep.buttonText
        binding.tutorialSecondaryButton.text = currentTutorialStep.secondaryButtonText

        // currentTutorialStep is read at tap time, so the deeplink comes from whichever step is
        // current at that moment.
        binding.continueButton.onClick { deeplinkHandler(currentTutorialStep.localDeeplink) }

        binding.tutorialSecondaryButton.setOnClickListener(::onSkipClicked)

        // Follow the header image's color as it changes.
        binding.imageView.imageColor.observe(viewLifecycleOwner) {
            // A dark color shows the modal loading overlay, and a light one hides it.
            setLoading(isDark(it!!))
        }
    }

    private fun onSkipClicked(view: View) {
        skipHandler()
    }

    private fun setLoading(loading: Boolean) {
        toggleModalLoading(loading)
    }

    override fun updateLoading() {
        val color = binding.imageView.imageColor.value
        // With no color yet the overlay is turned off; otherwise the same dark-means-loading rule
        // as the observer applies.
        setLoading(color != null && isDark(color))
    }

    /**
     * A single object instance is passed to lazyViewLifecycle to bind the fragment's root view to
     * its generated binding.
     */
    private object BindingFactory : (View) -> FragmentTutorialBinding {
        override fun invoke(view: View): FragmentTutorialBinding {
            return FragmentTutorialBinding.bind(view)
        }
    }
}
