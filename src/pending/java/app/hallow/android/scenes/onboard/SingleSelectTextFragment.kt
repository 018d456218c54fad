/*
 * Runs the onboarding step that lists the step's own text options as selectable rows with
 * dividers, keeping the chosen option in the fragment's selectedContent. The continue button calls
 * loadContent: with no choice it skips the step at once, otherwise it saves the choice through
 * contentRepository, showing a spinner on the button meanwhile, and on success advances the flow
 * with attrs copied into the onboarding state. Back navigation is disabled while the app bar is
 * expanded.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import app.hallow.android.R
import app.hallow.android.databinding.FragmentSingleSelectTextBinding
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.SingleSelectTextOnboardingStep
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.ui.ViewSpacing
import app.hallow.android.utilities.debounceAction
import com.airbnb.epoxy.EpoxyController
import zenvivia.ContentOptionModel_
import zenvivia.DescriptionModel_
import zenvivia.DividerModel_
import zenvivia.HeaderModel_
import extensions.addOffsetChangedListener
import extensions.applyBackState
import app.hallow.android.extensions.getDimensionPixels
import extensions.navigateBack
import extensions.onFailure
import adapters.successOnFragmentUi
import app.hallow.android.extensions.runOnActivityUiThread
import extensions.setBackEnabled
import extensions.setupModels
import extensions.showErrorToast
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.withFinally
import javax.inject.Inject
import app.navigation.NavigationBarVisibility as ToolbarVisibility

class SingleSelectTextFragment: OnboardFragment(R.layout.fragment_single_select_text, ToolbarVisibility.HIDDEN) {
    private val binding by lazyViewLifecycle(FragmentSingleSelectTextBinding::bind)

    /**
     * Injected field; loadContent dereferences it, so injection must have happened before continue
     * is pressed.
     */
    @Inject
    lateinit var contentRepository: ContentRepository

    /**
     * Written only by setLoading, alongside the binding's own loading flag.
     */
    private var isLoading = false

    private val currentSelectTextStep get() = onboardingState.currentStep as SingleSelectTextOnboardingStep

    /**
     * Null means no option chosen; only option clicks set it, and no path here clears it.
     */
    private var selectedContent: OnboardingStepContent? = null

    // region Callbacks

    private val onRetry = debounceAction(this) {
        loadContent()
    }

    // endregion

    // region Event Handlers

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        flowController().trackStepViewed(onboardingState.onboardingFlow, currentSelectTextStep)

        binding.also {
            it.headerImageUrl = currentSelectTextStep.headerImageUrl
            it.buttonText = currentSelectTextStep.buttonText
            // Continue goes through the debounced onRetry, so rapid repeated taps trigger only one
            // loadContent.
            it.continueButton.setOnClickListener { onRetry() }

            it.recyclerView.setupModels(this) { buildModels() }

            // Each offset change reports whether the app bar is expanded; updateBackNavigation
            // turns that into back enablement.
            it.appBarLayout.addOffsetChangedListener(::updateBackNavigation)
        }

        requestModelBuild()
        setupScreen()
    }

    override fun onBackPressed() {
        // While the app bar is expanded the press only applies a disabled back state and does not
        // leave the screen.
        if (binding.appBarLayout.isExpanded()) {
            applyBackState(false)
            return
        }
        navigateBack()
    }

    // endregion

    // region Models

    private fun EpoxyController.buildModels() {
        add(HeaderModel_().apply {
            id("header")
            title(SpannableStringBuilder(currentSelectTextStep.titleText))

            paddingLeft(getDimensionPixels(R.dimen.xs))
            paddingTop(getDimensionPixels(R.dimen.base))
            paddingRight(getDimensionPixels(R.dimen.xs))
            paddingBottom(getDimensionPixels(R.dimen.xs))
        })

        add(DescriptionModel_().apply {
            id("description")
            title(SpannableStringBuilder(currentSelectTextStep.subtitleText))
            textColor(requireContext().getColor(R.color.hallowGrey))

            paddingLeft(getDimensionPixels(R.dimen.xs))
            paddingTop(getDimensionPixels(R.dimen.sm))
            paddingRight(getDimensionPixels(R.dimen.xs))
            paddingBottom(getDimensionPixels(R.dimen.base))
        })

        // Each option is followed by its own divider; the divider id prefix keeps the two id sets
        // apart when option ids are plain values.
        currentSelectTextStep.content.forEach {
            add(ContentOptionModel_().apply {
                id(it.id)
                spacing(ViewSpacing.spacingFor(requireContext()))
                text(it.text)
                selected(selectedContent == it)
                onClick {
                    // Clicking stores the option and rebuilds, so the old row loses its selected
                    // flag and the new one gains it.
                    setSelectedContent(it)
                }
            })
            add(DividerModel_().apply {
                id("divider_${it.id}")
                spacing(ViewSpacing.spacingFor(requireContext()))
                height(getDimensionPixels(R.dimen.item_divider_height))
            })
        }
    }

    // endregion

    // region Data Methods

    private fun updateStepState(content: OnboardingStepContent?) {
        // Without own attrs, fall back to the attrs with the lowest quote priority (or earliest time)
        val attrs = content?.attrs
            ?: currentSelectTextStep.content.mapNotNull { it.attrs }.minByOrNull {
                // Sort key is quotePriority, else the time's value, else Long.MAX_VALUE, so attrs
                // lacking both lose to any other. For keys 3 (a priority) and 1000 (a time), the
                // attrs with priority 3 win. With no attrs at all the result is null.
                it.quotePriority ?: it.time?.time ?: Long.MAX_VALUE
            }

        // content's id is null on the skip path, so a missing selection is recorded too.
        flowController().recordSelection(currentSelectTextStep, content?.id)

        // Branches on the field, not the argument, so it reflects the selection held when the save
        // finishes.
        if (selectedContent == null) {
            flowController().trackStepSkipped(onboardingState.onboardingFlow, currentSelectTextStep)
            // The skip path advances with the onboarding state as it was, without the attrs worked
            // out above.
            flowController().goToNextStep(onboardingState)
        } else {
            flowController().trackStepCompleted(onboardingState.onboardingFlow, currentSelectTextStep)
            flowController().goToNextStep(
                onboardingState.copy(
                    attrs = attrs,
                )
            )
        }
    }

    private fun loadContent() {
        // With no selection nothing is saved, and the step is skipped straight away.
        val content = selectedContent ?: run {
            updateStepState(null)
            return
        }

        // Set before the request; withFinally clears it on success and on failure, so the spinner
        // never stays on.
        setLoading(true)
        // On failure only a toast is shown; the selection is kept, so pressing continue again
        // retries the save.
        contentRepository.saveSelection(currentSelectTextStep.id, content.id)
            .withFinally(this) { setLoading(false) }
            .successOnFragmentUi(this) { updateStepState(content) }
            .onFailure(this) { showErrorToast(it) }
    }

    // endregion

    // region Convenience Methods

    private fun updateBackNavigation(expanded: Boolean) {
        // Back is disabled while expanded and re-enabled once the app bar collapses.
        if (expanded) {
            setBackEnabled(false)
        } else {
            setBackEnabled(true)
        }
    }

    private fun requestModelBuild() = runOnActivityUiThread { binding.recyclerView.requestModelBuild() }

    /**
     * Runs on the UI thread because the save's completion callback can call it off that thread.
     */
    private fun setLoading(loading: Boolean) = runOnActivityUiThread {
        isLoading = loading
        binding.isLoading = loading
        if (loading) {
            binding.continueButton.startLoading()
        } else {
            binding.continueButton.stopLoading()
        }
    }

    private fun setSelectedContent(content: OnboardingStepContent?) {
        selectedContent = content
        // Rebuilds so the selected flags follow the new choice.
        requestModelBuild()
    }

    // endregion
}
