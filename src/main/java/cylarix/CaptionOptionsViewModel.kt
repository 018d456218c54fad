/*
 * Keeps the caption options screen state in step with the audio player and sends caption choices
 * back to it. The state starts with only the app language from the session store, then three
 * player flows fill in the caption options, the loading flag and the current media description.
 * Each flow has its own collector, and each collector changes only its own part of the shared
 * state. applyUpdate does every read, copy and write under a lock on the view model, so two
 * updates cannot overwrite each other's changes. Choosing a caption logs an analytics event first
 * and then sets the option on the player.
 */
package cylarix

import adapters.logDebugWithTag
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.models.QueueItem
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.player.AudioPlayerState
import app.player.MediaTrackOption
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CaptionOptionsViewModel(
    settingsRepository: SessionStore,
    private val audioPlayerState: AudioPlayerState,
    private val tracker: SegmentAnalyticsTracker
) : ViewModel() {

  /**
   * Compose observes this state, and only applyUpdate replaces it.
   */
  var uiState by mutableStateOf(EntityAndContent(settingsRepository.getAppLanguage()))
      private set

  init {
    // Each collector runs in its own coroutine, and all of them are cancelled with viewModelScope
    // when the view model is cleared.
    viewModelScope.launch { audioPlayerState.captionOptions.collect(OptionsEmitter()) }
    viewModelScope.launch { audioPlayerState.getCaptionsOverride().collect(LoadingEmitter()) }
    viewModelScope.launch { audioPlayerState.currentPrayerState.collect(DescriptionEmitter()) }
  }

  private fun applyUpdate(update: (EntityAndContent) -> EntityAndContent) {
    synchronized(this) { uiState = update(uiState) }
  }

  fun onCaptionSelected(option: MediaTrackOption?) {
    logDebugWithTag(TAG, "onCaptionSelected() | option: $option")

    // Both a null option (captions off) and an option with no format language are logged as "off".
    tracker.trackEventWithValues(
        "Selected Subtitles", "option" to (option?.format?.language ?: "off")
    )

    audioPlayerState.setCaptionsOption(option)
  }

  private inner class OptionsEmitter : FlowCollector<List<MediaTrackOption>?> {
    override suspend fun emit(value: List<MediaTrackOption>?) {
      updateOptions(value)
    }

    private fun updateOptions(list: List<MediaTrackOption>?) {
      // Stores a new list built from the emitted one, and a null emission clears the options.
      applyUpdate { it.copy(options = list?.toList()) }
    }
  }

  private inner class LoadingEmitter : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      updateLoading(value)
    }

    private fun updateLoading(loading: Boolean) {
      applyUpdate { it.copy(loading = loading) }
    }
  }

  private inner class DescriptionEmitter : FlowCollector<HallowMediaDescription?> {
    override suspend fun emit(value: HallowMediaDescription?) {
      updateDescription(value)
    }

    private fun updateDescription(description: HallowMediaDescription?) {
      applyUpdate {

        val selectedAudio = description?.item?.selectedAudio

        // The prayer is set only for prayer queue items, so any other item or a null description
        // resets it to null.
        val prayer = (description?.item as? QueueItem.PrayerQueueItem)?.prayer

        // Apply updates
        it.copy(description = description, selectedAudio = selectedAudio, prayer = prayer)
      }
    }
  }

  companion object {
    private const val TAG = "CaptionOptionsViewModel"
  }
}
