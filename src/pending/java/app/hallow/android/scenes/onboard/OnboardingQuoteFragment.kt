/*
 * Shows a quote with a single button as one onboarding step. The quote comes from the selected
 * attributes in the onboarding state, and the button label comes from the step itself. A tap on
 * the button goes through a debounced action that calls i and then h on the view model.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.models.onboarding.QuoteOnboardingStep
import app.hallow.android.utilities.debounce
import databinding.FragmentQuoteBinding
import extensions.navigateNext
import extensions.parseQuote
import app.navigation.NavigationBarVisibility as ToolbarVisibility
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.utilities.debounceAction

class OnboardingQuoteFragment : OnboardFragment(R.layout.fragment_quote, ToolbarVisibility.HIDDEN) {
    private val binding by lazyViewLifecycle { FragmentQuoteBinding.bind(it) }
    /**
     * Cast on every read, so any current step that is not a QuoteOnboardingStep throws
     * ClassCastException.
     */
    private val quoteStep: QuoteOnboardingStep
        get() = onboardingState.currentStep as QuoteOnboardingStep

    /**
     * The view model calls go through debounceAction rather than straight from the click listener,
     * so rapid repeated taps pass through its debounce.
     */
    private val advanceAction =
        debounceAction(this) {
            viewModel.i(onboardingState.onboardingFlow, quoteStep)
            viewModel.h(onboardingState)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.j(onboardingState.onboardingFlow, quoteStep)
        binding.setupQuoteContent()
        // Called only after the binding is filled in.
        onContentReady()
    }

    override fun onNavigateNext() {
        // Moves forward without the slide animation.
        navigateNext(withSlideAnimation = false)
    }

    private fun FragmentQuoteBinding.setupQuoteContent() {
        buttonLabelText = quoteStep.buttonText
        // Null when there are no selected attributes or no quote, and a null text leaves the view
        // empty.
        quoteText.text =
            onboardingState.selectedAttrs
                ?.quote
                ?.parseQuote(requireContext())
        ctaButton.setOnClickListener {
            advanceAction.invoke()
        }
    }
}
