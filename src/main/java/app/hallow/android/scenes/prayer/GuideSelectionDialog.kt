/*
 * Shows a dark-themed bottom sheet of guides in a full-screen dialog, where the user can pick a
 * guide, play a sample and confirm. onCreate reads the arguments built by newInstance and hands
 * them to GuideAudioViewModel, but only when the view model has no selection yet. The sheet then
 * renders viewModel.uiState and sends taps back through debounced callbacks. Confirming, by the
 * sheet's dismiss or by back, posts the view model's selected guide under "SELECTED_GUIDE" and
 * closes the dialog. Hiding the sheet fades the window dim, and tearing down the view resets the
 * player.
 */
package app.hallow.android.scenes.prayer

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import adapters.SdkVersion
import app.hallow.android.extensions.addBackPressHandler
import adapters.addStringValues
import app.hallow.android.extensions.setFragmentResult
import app.hallow.android.R
import app.hallow.android.models.Guide
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.settings.GuideAudioViewModel
import cylarix.GuideDialog
import theme.ProvideTheme

class GuideSelectionDialog : FullScreenComposeDialog() {

    /**
     * Scoped to this fragment by viewModels(), so it survives recreation of the fragment; onCreate
     * relies on that to keep an existing selection instead of reloading over it.
     */
    private val viewModel: GuideAudioViewModel by viewModels()

    private val onGuideSelected = debounceValue<Guide>(this) {
        viewModel.selectGuide(it)
    }

    /**
     * Records the sample play with the guide's guideIds before asking the view model to toggle
     * playback, so each debounced tap is tracked once.
     */
    private val onGuidePlayed = debounceValue<Guide>(this) {
        tracker.get().trackEventWithValues(
            "Played Guide Sample",
            "guide" to it.guideIds
        )
        viewModel.togglePlayback(it)
    }

    /**
     * Posts a result only when a guide is selected, but dismisses either way; allowing state loss
     * lets it close even after state has been saved.
     */
    private val onConfirm = debounceAction(this) {
        viewModel.uiState.selectedGuide?.let {
            setFragmentResult("SELECTED_GUIDE", it)
        }
        dismissAllowingStateLoss()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        dialog?.window?.attributes?.windowAnimations = R.style.NoOutTransition
    }

    @Composable
    override fun DialogContent() {
        // Hidden is the only target that starts the dim fade; every change is still accepted by
        // returning true, and skipping the partial state keeps the sheet either expanded or
        // hidden.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { state ->
                if (state == SheetValue.Hidden) {
                    onHideStart()
                }
                return@rememberModalBottomSheetState true
            }
        )

        ProvideTheme(darkMode = true) {
            GuideDialog(
                state = viewModel.uiState,
                onGuideSelected = onGuideSelected,
                onAudioClick = onGuidePlayed,
                onDismiss = onConfirm,
                onHideStart = ::onHideStart,
                sheetState = sheetState,
            )
        }
    }

    // Fades the window dim out while the sheet is hiding.
    private fun onHideStart() {
        // Dim runs from 0.6 to 0 over 400 ms; a frame whose value is not a Float sets the dim to
        // 0.
        val anim = ValueAnimator.ofFloat(0.6f, 0f)
        anim.addUpdateListener {
            dialog?.window?.setDimAmount(it.animatedValue as? Float ?: 0f)
        }
        anim.setDuration(400).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tiramisu and later use the typed getParcelable; older versions use the deprecated
        // untyped call with a safe cast, so a missing or non-Guide value becomes null and the !!
        // throws.
        val selectedGuide = if (SdkVersion.isAtLeastTiramisu()) {
            requireArguments().getParcelable(ARG_SELECTED_GUIDE_ID, Guide::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(ARG_SELECTED_GUIDE_ID) as? Guide
        }!!
        // Both lists must be present under their keys, or !! throws during creation.
        val guides = BundleCompat.getParcelableArrayList(requireArguments(), ARG_GUIDES, Guide::class.java)!!
        val guidesWithVideo = BundleCompat.getParcelableArrayList(requireArguments(), ARG_GUIDES_WITH_VIDEO, Guide::class.java)!!
        // A dialog recreated over its kept view model keeps the user's choice.
        if (viewModel.uiState.selectedGuide == null) viewModel.loadGuides(selectedGuide, guides, guidesWithVideo)

        // Back goes through onConfirm, so pressing it also delivers the current choice before
        // closing.
        addBackPressHandler {
            onConfirm()
            return@addBackPressHandler true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addStringValues("Viewed Guide Options",
            "source" to "session_details")
    }

    override fun onDestroyView() {
        // Reset first so sample audio does not keep playing once the sheet's view is gone.
        viewModel.resetPlayer()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_GUIDES = "arg_guides"
        private const val ARG_SELECTED_GUIDE_ID = "arg_selected_guide_id"
        private const val ARG_GUIDES_WITH_VIDEO = "arg_guides_with_video"

        /**
         * Packs the lists as ArrayLists and the selected guide under the keys onCreate reads;
         * onCreate requires all three.
         */
        fun newInstance(guides: List<Guide>, guidesWithVideo: List<Guide>, selectedGuide: Guide): GuideSelectionDialog {
            return GuideSelectionDialog().apply {
                arguments = bundleOf(
                    ARG_GUIDES to ArrayList(guides),
                    ARG_SELECTED_GUIDE_ID to selectedGuide,
                    ARG_GUIDES_WITH_VIDEO to ArrayList(guidesWithVideo),
                )
            }
        }
    }
}
