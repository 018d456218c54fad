/*
 * Runs an onboarding step that shows a title, a subtitle and a grid of the step's content items,
 * lets the user toggle items on and off, and then moves the onboarding flow forward. Taps on grid
 * cells change the selectedContents list and trigger a rebuild of the Epoxy models, so each cell's
 * selected state is read from that list. The next button goes through retryAction to loadContents.
 * If nothing is picked, loadContents advances at once; otherwise it first saves the picked ids
 * through ContentRepository. Both of these paths end in applyContent, which stores the selection
 * on the view model, reports the step as completed or cleared, and calls advance.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import app.hallow.android.R
import app.hallow.android.models.onboarding.MultiSelectGridOnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.ui.GridSpacing
import app.hallow.android.ui.MultiGridEpoxyModel
import app.hallow.android.utilities.debounceAction
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import databinding.FragmentMultiSelectGridBinding
import epoxy.ContentEpoxyModel
import epoxy.DescriptionEpoxyModel
import epoxy.HeaderEpoxyModel
import extensions.clearViewBinding
import app.hallow.android.extensions.getDimensionPixels
import adapters.failOnFragmentUi
import adapters.successOnFragmentUi
import extensions.onFinally
import extensions.runOnView
import adapters.showErrorDialog
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import javax.inject.Inject
import app.navigation.NavigationBarVisibility as ToolbarVisibility

class MultiSelectGridFragment : OnboardFragment(
    layoutRes = R.layout.fragment_multi_select_grid,
    toolbarVisibility = ToolbarVisibility.HIDDEN
) {
    @Inject lateinit var contentRepository: ContentRepository

    private val binding: FragmentMultiSelectGridBinding by lazyViewLifecycle { FragmentMultiSelectGridBinding.bind(it) }

    /**
     * Holds the selection in tap order, and that order is the order of the ids sent to
     * saveContents. toggleContent never adds an item that is already present, so there are no
     * duplicates; membership uses the content's equals.
     */
    private val selectedContents = arrayListOf<OnboardingStepContent>()

    private var loading = false

    /**
     * Casts the flow's current step on every read, so it throws ClassCastException if this
     * fragment is shown for a step of another type.
     */
    private val step: MultiSelectGridOnboardingStep
        get() = state.currentStep as MultiSelectGridOnboardingStep

    /**
     * The next button reaches loadContents only through this debounceAction wrapper, never by a
     * direct call.
     */
    private val retryAction = debounceAction(this, callback = ::loadContents)

    override fun isBackEnabled(): Boolean { return false }
    override fun releaseBinding() { clearViewBinding() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onStepShown(state.onboardingFlow, state.currentStep)

        binding.setButtonText(step.buttonText)
        binding.nextButton.setOnClickListener(::onNextClicked)
        binding.skipButton.setOnClickListener(::onSkipClicked)

        // The controller runs buildModels on every requestModelRefresh, so the grid reflects
        // selectedContents after each toggle.
        binding.recyclerView.bindModels(this) {
            buildModels(this)
        }
        // Requests the first build so the header, description and grid appear before any tap.
        requestModelRefresh()
        onViewReady()
    }

    private fun onSkipClicked(view: View) {
        skipStep()
    }

    private fun onNextClicked(view: View) {
        retryAction()
    }

    private fun toggleContent(content: OnboardingStepContent) {
        if (selectedContents.contains(content)) {
            selectedContents.remove(content)
        } else {
            selectedContents.add(content)
        }
        requestModelRefresh()
    }

    private fun applyContent(content: List<OnboardingStepContent>) {
        // An empty selection falls back to all of the step's content, but only for picking
        // attributes; setContents below still receives the empty list.
        val contents = content.ifEmpty { step.content }
        val attrs = contents.mapNotNull { it.attrs }

        // Prefer explicit quote ordering, fallback to earliest content timestamp
        val firstAttrs = attrs.minByOrNull { it.quotePriority ?: it.time?.time ?: Long.MAX_VALUE }

        viewModel.setContents(step, content)
        // An empty selection reports the step as cleared and advances with the state unchanged, so
        // firstAttrs goes unused. A non-empty selection passes firstAttrs into the next state.
        if (content.isEmpty()) {
            viewModel.onStepCleared(state.onboardingFlow, state.currentStep)
            viewModel.advance(state)
        } else {
            viewModel.onStepCompleted(state.onboardingFlow, state.currentStep)
            viewModel.advance(state.copy(contentAttributes = firstAttrs))
        }
    }

    private fun loadContents() {
        // With nothing picked, no save request is made and the step advances straight away.
        if (selectedContents.isEmpty()) {
            applyContent(selectedContents)
            return
        }

        setLoading(true)
        // Loading is cleared on success and on failure. The success callback applies the
        // selection as it was when the save was sent.
        val saved = selectedContents.toList()
        // On failure an error dialog is shown and the step stays put, so the user can tap next
        // again.
        contentRepository
            .saveContents(step.id, saved.map { it.id })
            .onFinally(this) { setLoading(false) }
            .successOnFragmentUi(this) { applyContent(saved) }
            .failOnFragmentUi(this, ::onSaveError)
    }

    private fun buildModels(controller: EpoxyController) = with(controller) {
        val header = HeaderEpoxyModel().apply {
            id("header")
            title(SpannableStringBuilder(step.titleText))
            paddingStart(getDimensionPixels(R.dimen.common_grid_1x))
            paddingTop(getDimensionPixels(R.dimen.common_grid_0_5x))
            paddingEnd(getDimensionPixels(R.dimen.common_grid_1x))
            paddingBottom(getDimensionPixels(R.dimen.common_grid_0_5x))
        }
        add(header)

        val desc = DescriptionEpoxyModel().apply {
            id("description")
            text(SpannableStringBuilder(step.subtitleText))
            textColor(requireContext().getColor(R.color.white_70))
            paddingStart(getDimensionPixels(R.dimen.common_grid_1x))
            paddingTop(getDimensionPixels(R.dimen.common_grid_1_5x))
            paddingEnd(getDimensionPixels(R.dimen.common_grid_1x))
            paddingBottom(getDimensionPixels(R.dimen.common_grid_1_5x))
        }
        add(desc)

        val ctx = requireContext()
        // Each cell's Epoxy id is the content id, so cells keep their identity across rebuilds.
        // The grid model is added only when the step has content.
        step.content.map {
            ContentEpoxyModel()
                .id(it.id)
                .spacing(GridSpacing.create(requireContext(), 2))
                .content(it)
                .selected(selectedContents.contains(it))
                .onClick(::onContentClicked)
        }.takeIf { it.isNotEmpty() }?.let {
            MultiGridEpoxyModel().apply {
                id("multi_grid")
                decoration(GridSpacing.decoration(ctx))
                // This is a static setting on Carousel, so the null snap helper factory also
                // applies to every carousel created after this runs.
                Carousel.setDefaultGlobalSnapHelperFactory(null)
                models(it)
            }
        }?.let(::add)
    }

    private fun onContentClicked(content: OnboardingStepContent) {
        toggleContent(content)
    }

    private fun requestModelRefresh() = runOnView {
        binding.recyclerView.requestModelBuild()
    }

    private fun onSaveError(e: Exception) {
        showErrorDialog(e)
    }

    private fun setLoading(loading: Boolean) = runOnView {
        this.loading = loading
        binding.setLoading(loading)
    }
}
