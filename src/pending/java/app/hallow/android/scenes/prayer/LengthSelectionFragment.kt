/*
 * Shows a prayer's tracks as a list of lengths, lets the user pick one, and hands the choice back
 * to the caller as a fragment result. The starting choice comes from the navigation arguments. A
 * tap stores the track in selectedTrack and rebuilds the list so the selected mark moves. Back
 * presses and both buttons share one debounced dismiss path, which publishes the current choice
 * under "SELECTED_LENGTH" before closing.
 */
package app.hallow.android.scenes.prayer

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import app.hallow.android.databinding.FragmentLengthSelectionBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Track
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.ui.DrawableDividerDecoration
import zenvivia.AudioFileModel_
import app.hallow.android.extensions.hideSoftKeyboard
import extensions.markResumed
import extensions.setBackPressHandler
import app.hallow.android.extensions.setFragmentResult
import extensions.setOnDebouncedClick
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.whenViewAvailable
import adapters.EpoxyRecyclerViewUtils.bindModels
import navargs.LengthSelectionFragmentArgs
import app.hallow.android.utilities.debounceValue
import app.hallow.android.utilities.debounceAction

class LengthSelectionFragment : BaseFragment(R.layout.fragment_length_selection) {

  private val viewModel: LengthSelectionFragmentArgs by navArgs()
  private val binding by lazyViewLifecycle(FragmentLengthSelectionBinding::bind)

  /**
   * Claims every deeplink, whatever its content.
   */
  override fun shouldHandleDeeplink(deeplink: Deeplink): Boolean {
    return true
  }

  private fun loadTracks(): List<Track> {
    // Sorts shortest first; for example, tracks of 15, 5 and 10 minutes come out as 5, 10, 15.
    return viewModel.prayer.tracks.sortedBy { it.duration }
  }

  private fun scrollToTop() {
    // Despite its name, this does not scroll; it rebuilds the list models once the view exists, so
    // the selected flags are recomputed.
    whenViewAvailable {
      binding.recyclerView.requestModelBuild()
    }
  }

  private val onTrackSelected = debounceValue<Track>(this) { track ->
    selectedTrack = track
    scrollToTop()
  }

  /**
   * Sends the last stored track, whether it was tapped or is still the initial one from the
   * arguments.
   */
  private val onDismiss = debounceAction {
    setFragmentResult("SELECTED_LENGTH", selectedTrack)
    dismiss()
  }

  /**
   * Must be set in onViewCreated before any tap or dismissal reads it.
   */
  private lateinit var selectedTrack: Track

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Back presses take the same dismiss path as the back and close buttons.
    setBackPressHandler {
      onDismiss()

      true
    }
  }

  override fun onResume() {
    super.onResume()
    scrollToTop()
    hideSoftKeyboard()
    markResumed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    trackEventWithValues("Viewed Length Options", "source" to viewModel.source)

    selectedTrack = viewModel.selectedTrack

    val binding = this.binding

    binding.backButton.setOnDebouncedClick { onDismiss() }
    binding.closeButton.setOnDebouncedClick { onDismiss() }

    // Reverse layout puts the first item at the bottom; the tracks, sorted by ascending duration, are
    // reversed, so the shortest sits at the top.
    binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
    binding.recyclerView.addItemDecoration(DrawableDividerDecoration(requireContext(), R.drawable.divider_horizontal_24dp_transparent))
    binding.recyclerView.bindModels(this) {
     loadTracks().reversed().forEach { track ->
       val model = AudioFileModel_()
       model.id("audio_file_${track.id}")
       model.audioFile(track)
       // Tracks the user has no access to are drawn as gated.
       model.gated(!track.hasAccess)
       // Matches by id, so exactly one row is marked when ids are unique.
       model.selected(selectedTrack.id == track.id)
       model.onClick { _ -> onTrackSelected(track) }
       add(model)
     }
    }
  }

  companion object
}
