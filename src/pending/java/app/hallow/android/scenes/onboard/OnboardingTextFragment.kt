/*
 * Shows a title and a button as one onboarding step. A tap on the button goes through a debounced
 * action that calls i and then h on the view model. When navigation moves forward, this step
 * completes onboarding rather than going to another screen.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.models.onboarding.TextOnboardingStep
import app.hallow.android.utilities.debounce
import databinding.FragmentOnboardingTextBinding
import extensions.completeOnboarding
import app.navigation.NavigationBarVisibility as ToolbarVisibility
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.utilities.debounceAction

class OnboardingTextFragment : OnboardFragment(R.layout.fragment_onboarding_text, ToolbarVisibility.HIDDEN) {
    private val binding by lazyViewLifecycle { FragmentOnboardingTextBinding.bind(it) }
    /**
     * Cast on every read, so a current step of any other type throws ClassCastException.
     */
    private val textStep: TextOnboardingStep
        get() = onboardingState.currentStep as TextOnboardingStep

    /**
     * Taps reach the view model only through debounceAction, not directly from the listener.
     */
    private val advanceAction =
        debounceAction(this) {
            viewModel.i(onboardingState.onboardingFlow, textStep)
            viewModel.h(onboardingState)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.j(onboardingState.onboardingFlow, textStep)
        binding.setupContent()
        onContentReady()
    }

    override fun onNavigateNext() {
        // Ends onboarding here instead of navigating to a further step.
        completeOnboarding()
    }

    private fun FragmentOnboardingTextBinding.setupContent() {
        // The step's titleText fills the layout's descriptionText variable.
        descriptionText = textStep.titleText
        buttonLabelText = textStep.buttonText
        ctaButton.setOnClickListener {
            advanceAction.invoke()
        }
    }
}
