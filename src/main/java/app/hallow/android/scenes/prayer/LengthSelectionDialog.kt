/*
 * Shows a dark-themed bottom sheet of track lengths and returns the chosen Track under
 * "SELECTED_LENGTH". onCreate reads the tracks, sorted by duration, and the starting track from
 * the arguments built by newInstance; without a starting track the dialog dismisses itself. The
 * selection lives in two places: selectedTrack holds the Track to return, while a remembered
 * Compose long state mirrors its id so the sheet redraws on each pick. Confirming by the sheet's
 * dismiss or by back sends selectedTrack as it stands and closes.
 */
package app.hallow.android.scenes.prayer

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import adapters.SdkVersion
import app.hallow.android.extensions.addBackPressHandler
import adapters.addStringValues
import app.hallow.android.extensions.setFragmentResult
import app.hallow.android.R
import app.hallow.android.models.Track
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.utilities.debounceAction
import cylarix.LengthDialog
import theme.ProvideTheme

class LengthSelectionDialog : FullScreenComposeDialog() {

    /**
     * Assigned in onCreate from the arguments and replaced on each pick; DialogContent and
     * onConfirm read it.
     */
    private lateinit var selectedTrack: Track

    private var tracks: List<Track> = emptyList()

    /**
     * Sends the last picked track, or the starting one if nothing was picked.
     */
    private val onConfirm = debounceAction(this) {
        setFragmentResult("SELECTED_LENGTH", selectedTrack)
        dismissAllowingStateLoss()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        dialog?.window?.attributes?.windowAnimations = R.style.NoOutTransition
    }

    @Composable
    override fun DialogContent() {
        // Seeded from selectedTrack and kept across recompositions by remember; the sheet reads
        // this id, not the field, to know which length is highlighted.
        val currentTrackId = remember { mutableLongStateOf(selectedTrack.id) }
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
            // onLengthSelected updates both the field returned on confirm and the state the sheet
            // reads, keeping the highlighted id and the result in step.
            LengthDialog(
                tracks = tracks,
                selectedTrackId = currentTrackId.longValue,
                onLengthSelected = {
                    selectedTrack = it
                    currentTrackId.longValue = selectedTrack.id
                },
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
        // A missing list yields an empty one; durations 300, 60, 600 become 60, 300, 600, shortest
        // first.
        tracks = BundleCompat.getParcelableArrayList(requireArguments(), ARG_TRACKS, Track::class.java)
            ?.sortedBy { it.duration }
            .orEmpty()
        // Tiramisu and later use the typed getParcelable; older versions cast the untyped result
        // safely, so a non-Track value becomes null.
        val track = if (SdkVersion.isAtLeastTiramisu()) {
            requireArguments().getParcelable(ARG_SELECTED_TRACK, Track::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(ARG_SELECTED_TRACK) as? Track
        }
        // Returning early also skips registering the back handler.
        if (track == null) {
            dismissAllowingStateLoss()
            return
        }
        selectedTrack = track

        // Back goes through onConfirm, so pressing it also returns the current track before
        // closing.
        addBackPressHandler {
            onConfirm()
            return@addBackPressHandler true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addStringValues("Viewed Media Options",
            "screen_name" to "session_detail")
    }

    companion object {
        private const val ARG_TRACKS = "arg_tracks"
        private const val ARG_SELECTED_TRACK = "arg_selected_track"

        /**
         * Stores the tracks and the starting track under the keys onCreate reads back.
         */
        fun newInstance(selectedTrack: Track, tracks: List<Track>): LengthSelectionDialog {
            return LengthSelectionDialog().apply {
                arguments = bundleOf(
                    ARG_TRACKS to tracks,
                    ARG_SELECTED_TRACK to selectedTrack,
                )
            }
        }
    }
}
