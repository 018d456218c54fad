/*
 * Runs the onboarding step that shows a header, a description and a horizontal carousel of section
 * items supplied by the view model, and lets the user pick one item. Observers on the view model's
 * sections, failure flag and blocking flag drive the screen: each sections change rebuilds the
 * Epoxy models, an empty section or a failure skips the step, and while the view model blocks,
 * back navigation is disabled. The chosen item lives in the view model's selectedItem, which both
 * the carousel's selected flags and the continue action read. Continue records the selection,
 * sends analytics and advances the flow; with nothing selected it does nothing.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.databinding.FragmentRecommendationsBinding
import app.hallow.android.models.onboarding.RecommendationsOnboardingStep
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDataItem
import app.hallow.android.ui.SectionCarouselModel_
import app.hallow.android.ui.ViewSpacing
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceWith
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import zenvivia.DescriptionModel_
import zenvivia.HeaderModel_
import zenvivia.SectionItemModel_
import extensions.addEmptyState
import extensions.collectValues
import app.hallow.android.extensions.getDimensionPixels
import extensions.navigateBack
import app.hallow.android.extensions.runOnActivityUiThread
import extensions.setBackEnabled
import extensions.setupModels
import app.navigation.NavigationBarVisibility as ToolbarVisibility
import app.hallow.android.extensions.lazyViewLifecycle
import viewmodels.RecommendationsViewModel

class RecommendationsFragment: OnboardFragment(R.layout.fragment_recommendations, ToolbarVisibility.HIDDEN) {
    private val binding by lazyViewLifecycle(FragmentRecommendationsBinding::bind)
    private val viewModel by viewModels<RecommendationsViewModel> { viewModelFactory }

    /**
     * The cast throws if the flow's current step is any other step type.
     */
    private val currentRecommendationsStep get() = onboardingState.currentStep as RecommendationsOnboardingStep

    // region Callbacks

    private val onItemSelected = debounceWith<SectionDataItem>(this) { item ->
        viewModel.selectedItem.value = item
        // Rebuilds the models so every carousel item recomputes its selected flag against the new
        // selection.
        requestModelBuild()
    }

    private val onContinue = debounceAction(this) {
        submitSelection()
    }

    private val onRetry = debounceAction(this) {
        reloadFlow()
    }

    // endregion

    // region Event Handlers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, not onViewCreated, so it runs once per fragment instance and is not
        // repeated when the view is recreated.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this step with a rebuilt view records a
        // second view.
        flowController().trackStepViewed(onboardingState.onboardingFlow, currentRecommendationsStep)

        binding.also {
            it.viewModel = viewModel
            it.loadingText = currentRecommendationsStep.loadingText
            it.buttonText = currentRecommendationsStep.buttonText
            it.continueButton.setOnClickListener { onContinue() }

            it.recyclerView.setupModels(this) { buildModels() }
        }

        // Two subscriptions to sections: this one rebuilds the list on every change, including
        // null, while collectValues below only checks loaded sections for emptiness.
        viewModel.sections.observe(viewLifecycleOwner, ::onSectionUpdated)
        viewModel.sections.collectValues(::onSectionLoaded)
        // A true failure flag skips this step rather than showing an error.
        viewModel.failed.collectValues(::onLoadingFailed)
        viewModel.isBlocking.observe(viewLifecycleOwner, ::onLoadingChanged)

        // Builds immediately; before sections arrive, buildModels finds no items and adds the
        // empty state under the header and description.
        requestModelBuild()
        setupScreen()
    }

    override fun onBackPressed() {
        // A null blocking flag (nothing emitted yet) counts as blocking, just like true, so back
        // stays disabled until the view model reports false.
        if (viewModel.isBlocking.value != false) {
            setBackEnabled(false)
            return
        }
        navigateBack()
    }

    // endregion

    // region Models

    private fun EpoxyController.buildModels() {
        // Null while sections are unloaded; items of other types are dropped, so a section holding
        // only other types shows the empty state.
        val sectionItems = viewModel.sections.value?.items?.filterIsInstance<SectionDataItem>()

        add(HeaderModel_().apply {
            id("header")
            title(SpannableStringBuilder(currentRecommendationsStep.titleText))
            paddingLeft(getDimensionPixels(R.dimen.md))
            paddingTop(getDimensionPixels(R.dimen.base))
            paddingRight(getDimensionPixels(R.dimen.md))
            paddingBottom(getDimensionPixels(R.dimen.xs))
        })

        add(DescriptionModel_().apply {
            id("description")
            title(SpannableStringBuilder(currentRecommendationsStep.subtitleText))
            textColor(requireContext().getColor(R.color.hallowGrey))
            paddingLeft(getDimensionPixels(R.dimen.md))
            paddingTop(getDimensionPixels(R.dimen.sm))
            paddingRight(getDimensionPixels(R.dimen.md))
            paddingBottom(getDimensionPixels(R.dimen.sm))
        })

        if (!sectionItems.isNullOrEmpty()) {
            val carouselSpacing = ViewSpacing.spacingFor(requireContext())
            val carouselItems = sectionItems.map {
                SectionItemModel_().apply {
                    // The id comes from the item's id, so Epoxy matches the same item across
                    // rebuilds and only redraws changed selection.
                    id("section_item_${it.id}")
                    width(ViewSpacing.sizeFor(requireContext(), 2))
                    sectionItem(it)
                    onSelect(onItemSelected)
                    // Equality with the view model's selection, so at most one item is marked
                    // unless items compare equal.
                    selected(it == viewModel.selectedItem.value)
                }
            }

            if (carouselItems.isNotEmpty()) {
                add(SectionCarouselModel_().apply {
                    id("section_grid")
                    spacing(carouselSpacing)
                    // This is a static Carousel setting, so it changes the snap behaviour of every
                    // Carousel created afterwards, not just this one; it runs on each build.
                    Carousel.setDefaultGlobalSnapHelperFactory(null)
                    models(carouselItems)
                })
            }
        } else {
            addEmptyState(requireContext(), false)
        }
    }

    // endregion

    // region Data Methods

    private fun onSectionUpdated(section: Section?) = when {
        else -> requestModelBuild()
    }

    /**
     * An empty or null item list counts as nothing to recommend, and the step is skipped.
     */
    private fun onSectionLoaded(section: Section) {
        if (section.items.isNullOrEmpty()) {
            onRetry()
        }
    }

    private fun onLoadingFailed(loading: Boolean) {
        if (!loading) {
            return
        }
        onRetry()
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            setBackEnabled(false)
        } else {
            setBackEnabled(true)
        }
    }

    // endregion

    // region Convenience Methods

    private fun requestModelBuild() = runOnActivityUiThread { binding.recyclerView.requestModelBuild() }

    private fun submitSelection() {
        // Without a selection the continue press returns early, and no tracking or navigation
        // happens.
        val item = viewModel.selectedItem.value ?: return

        analytics.get().track(
            "selected-recommendation",
            mapOf(
                "selection" to item.collectionId,
            )
        )

        // The selection is recorded before completion is tracked and the flow moves on, so the
        // next step already sees it.
        flowController().recordSelection(currentRecommendationsStep, item.id.toLong())
        flowController().trackStepCompleted(onboardingState.onboardingFlow, onboardingState.currentStep)
        flowController().goToNextStep(onboardingState)
    }

    private fun reloadFlow() {
        // Marks the step as skipped and advances with the state unchanged; the failure and
        // empty-section handlers end up here.
        flowController().trackStepSkipped(onboardingState.onboardingFlow, onboardingState.currentStep)
        flowController().goToNextStep(onboardingState)
    }

    // endregion
}
