/*
 * Shows a full-screen list of track lengths, one row per track option, and lets the user pick one.
 * newInstance packs the initial track and the options into the arguments. onCreate unpacks them,
 * and onViewCreated resets the selection to the initial track. Tapping an accessible row moves
 * selectedTrack and rebuilds the list, while tapping a locked row closes the dialog through
 * onCloseAction. The chosen track goes to onTrackSelected only when a dismiss request arrives.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.models.Track
import com.airbnb.epoxy.ModelCollector
import listitems.TrackRowModel
import utils.SdkVersions

class LengthSelectionDialog : FullScreenEpoxyDialog() {
    companion object {
        fun newInstance(source: String?, initialLength: Track, options: List<Track>): LengthSelectionDialog {
            return LengthSelectionDialog().apply {
                val args = FullScreenEpoxyDialog.createArgs(source, R.string.player_length_selection)
                // These keys must match the ones read back in onCreate and onViewCreated.
                args.putParcelable("ARG_INITIAL_TRACK", initialLength)
                args.putParcelableArrayList("ARG_TRACK_OPTIONS", ArrayList(options))
                arguments = args
            }
        }
    }

    var onCloseAction: () -> Unit = {}
    var onTrackSelected: (Track) -> Unit = {}
    private var trackOptions: List<Track> = emptyList()
    private var selectedTrack: Track? = null

    override fun onDismissRequested() {
        analytics.get().track("Tapped Close", "screen_name" to "player_length_selection")
        // Nothing is reported when no track is selected, for example when the arguments held no
        // initial track.
        selectedTrack?.let { onTrackSelected.invoke(it) }
    }

    override fun createSelectionHandler(): ModelCollector.() -> Unit {
        return {
            // Rows are matched to the selection by id, so with option ids a, b and c and
            // selectedTrack b, only row b shows as selected.
            trackOptions.toList().forEach { track ->
                val isLocked = !track.hasAccess
                add(
                    TrackRowModel()
                        .id(track.id)
                        .length(track.length)
                        .selected(track.id == selectedTrack?.id)
                        .locked(isLocked)
                        .onClick {
                            if (isLocked) {
                                dismissAllowingStateLoss()
                                onCloseAction.invoke()
                            } else {
                                selectedTrack = track
                            }
                            // Rebuilding the rows moves the selected mark to the track just
                            // chosen.
                            refreshList()
                        }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed getters, and older versions use the untyped ones with a
        // cast. Missing options give an empty list.
        trackOptions = if (SdkVersions.isTiramisu()) {
            arguments?.getParcelableArrayList("ARG_TRACK_OPTIONS", Track::class.java)
        } else {
            arguments?.getParcelableArrayList<Track>("ARG_TRACK_OPTIONS")
        }.orEmpty()

        selectedTrack = if (SdkVersions.isTiramisu()) {
            arguments?.getParcelable("ARG_INITIAL_TRACK", Track::class.java)
        } else {
            arguments?.getParcelable("ARG_INITIAL_TRACK") as? Track
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The selection starts from the initial track each time the view is created.
        selectedTrack = if (SdkVersions.isTiramisu()) {
            arguments?.getParcelable("ARG_INITIAL_TRACK", Track::class.java)
        } else {
            arguments?.getParcelable("ARG_INITIAL_TRACK") as? Track
        }

        analytics.get().track("Viewed Length Options", "source" to "player")
    }
}
