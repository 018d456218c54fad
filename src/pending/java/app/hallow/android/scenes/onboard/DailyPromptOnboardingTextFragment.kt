/*
 * Shows a daily-prompt text step. When the view is created, the step is reported to stepTracker as
 * shown, and the title, body and button text are filled in from the current step. The continue
 * button runs a debounced action that binds the step and then the flow through stepTracker.
 * textStep casts viewModel.currentStep on every read, so the current step must be a
 * DailyPromptTextOnboardingStep, or a ClassCastException is thrown.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.databinding.FragmentOnboardingDailyPromptTextBinding
import app.hallow.android.models.onboarding.DailyPromptTextOnboardingStep
import app.hallow.android.utilities.debounce
import v5.inject
import app.hallow.android.extensions.lazyViewLifecycle
import app.navigation.NavigationBarVisibility as NavBarVisibility
import app.hallow.android.utilities.debounceAction

class DailyPromptOnboardingTextFragment :
    OnboardFragment(R.layout.fragment_onboarding_daily_prompt_text, NavBarVisibility.HIDDEN) {

    private val binding by lazyViewLifecycle(FragmentOnboardingDailyPromptTextBinding::bind)
    /**
     * Recomputed on each access, so it always reflects the view model's current step.
     */
    private val textStep
        get() = viewModel.currentStep as DailyPromptTextOnboardingStep
    /**
     * Wrapped by debounceAction and tied to this fragment rather than calling
     * configureOnboardingFlow directly from the click.
     */
    private val retryAction = debounceAction(this) {
        configureOnboardingFlow()
    }

    private fun onContinueClicked(view: View) {
        retryAction()
    }

    override fun injectDependencies() {
        inject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stepTracker.showStep(viewModel.onboardingFlow, textStep)

        with(binding) {
            title = textStep.titleText
            body = textStep.bodyText
            buttonText = textStep.buttonText
            continueButton.setOnClickListener(::onContinueClicked)
        }

    }

    private fun configureOnboardingFlow() {
        // The step is bound before the flow, matching the order used by the other onboarding
        // fragments.
        stepTracker.bindStep(viewModel.onboardingFlow, textStep)
        stepTracker.bindFlow(viewModel)
    }
}
