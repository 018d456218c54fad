/*
 * Lets the user pick a prayer guide from the list in navigation arguments, preview samples, and
 * hand the choice back to the previous screen. The view model holds the selected and playing
 * guide. Any change to either, each resume, and each tap requests a rebuild of the Epoxy list,
 * which reads that state to mark rows. The back button, the close button and system back all go
 * through onDoneClick. It posts the current selection as a fragment result under SELECTED_GUIDE,
 * then pops the screen.
 */
package app.hallow.android.scenes.prayer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.hallow.android.R
import app.hallow.android.databinding.FragmentGuideSelectionBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Guide
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.ui.DrawableDividerDecoration
import app.hallow.android.ui.GuideEpoxyModel
import zenvivia.DisclaimerEpoxyModel
import extensions.addBackHandler
import extensions.hideAudioPlayer
import extensions.onClick
import extensions.runOnReady
import app.hallow.android.extensions.setFragmentResult
import extensions.showBottomNav
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import guideargs.GuideSelectionArgs
import guidemodels.GuideSelectionViewModel
import app.hallow.android.utilities.debounceValue
import app.hallow.android.utilities.debounceAction

class GuideSelectionFragment : BaseFragment(R.layout.fragment_guide_selection) {

    private val binding by lazyViewLifecycle { FragmentGuideSelectionBinding.bind(it) }

    private val viewModel: GuideSelectionViewModel by viewModels()

    private val navArgs: GuideSelectionArgs by navArgs()

    /**
     * Read from the arguments on each access, so the list always matches what the caller passed.
     */
    private val guides
        get() = navArgs.guideResponse.guides

    override fun handleDeeplink(deeplink: Deeplink): Boolean = true

    private val onGuideSelected = debounceValue<Guide>(this) { guide ->
        viewModel.selectGuide(guide)
        // Row flags are computed from the view model only at build time, so this rebuild is what
        // marks the newly selected row.
        scrollToTop()
    }

    private val onGuideSampleClick = debounceValue<Guide>(this) { guide ->
        analytics.get().track("Played Guide Sample", "guide" to guide.id)
        viewModel.playGuideSample(guide)
        scrollToTop()
    }

    /**
     * With no selection, no result is set but the screen still pops, so the caller receives
     * nothing rather than a null guide.
     */
    private val onDoneClick = debounceAction {
        viewModel.selectedGuide.value?.let {
            setFragmentResult(SELECTED_GUIDE, it)
        }

        findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the selection from the caller's argument when the view model holds no selection yet.
        if (viewModel.selectedGuide.value == null) {
            viewModel.setSelectedGuide(navArgs.selectedGuide)
        }
        // Routes system back through the same path as the on-screen buttons, so the selection is
        // returned however the user leaves.
        addBackHandler {
            onDoneClick()
            true
        }
    }

    override fun onDestroyView() {
        viewModel.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        scrollToTop()
        hideAudioPlayer()
        showBottomNav()
    }

    // Rebuilds the guide list once the view is ready
    private fun scrollToTop() {
        runOnReady {
            binding.recyclerView.requestModelBuild()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackEventWithValues("Viewed Guide Options", "source" to navArgs.source)

        binding.apply {
            backButton.onClick { onDoneClick() }
            closeButton.onClick { onDoneClick() }

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(DrawableDividerDecoration(requireContext(), R.drawable.item_divider))

            recyclerView.bindModels(this@GuideSelectionFragment) {
                // Each guide becomes one row with an id built from the guide id, so rows keep
                // identity across rebuilds. The selected and playing flags compare ids, not
                // instances. For example, if the selected guide has id 3, only the row with id
                // "guide_3" is marked.
                guides.toList().forEach { guide ->
                    add(
                        GuideEpoxyModel().apply {
                            id("guide_${guide.id}")
                            guide(guide)
                            titleColor(requireContext().getColor(R.color.black))
                            subtitleColor(requireContext().getColor(R.color.gray500))
                            // The sample control is offered only for guides that have a sample
                            // URL.
                            hasSample(guide.sampleAudioUrl != null)
                            selected(viewModel.selectedGuide.value?.id == guide.id)
                            playing(viewModel.playingGuide.value?.id == guide.id)
                            playbackEnabled(viewModel.playbackEnabled())
                            onSampleClick { onGuideSampleClick(guide) }
                            onPlayToggled { onGuideSelected(guide) }
                        }
                    )
                }

                // Added after every guide row, so the disclaimer always ends the list.
                add(DisclaimerEpoxyModel().apply { id("disclaimer") })
            }

            // Rebuild the list when the selected or playing guide changes
            viewModel.selectedGuide.observe(viewLifecycleOwner) { scrollToTop() }
            viewModel.playingGuide.observe(viewLifecycleOwner) { scrollToTop() }
        }
    }

    companion object {
        const val SELECTED_GUIDE = "SELECTED_GUIDE"
    }

}
