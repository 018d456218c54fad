/*
 * Shows a text transcript for one audio file in a web view, kept in step with the shared audio
 * player. onViewCreated either reuses the item the player already holds when its audio id matches
 * the navigation argument, or fetches the audio and then its prayer before calling loadTranscript;
 * a failed fetch shows a toast and leaves the screen. Observers on the shared player view model
 * drive the web view's active state, play/pause, screen wake and a prompt for the next transcript,
 * while a polling loop pushes the playback position. The background preference field ties
 * applyBackgroundColor, the status bar and the settings dialog together, and the prayer timer and
 * onCreate timestamp feed the completion event sent from onPause.
 */
package app.hallow.android.scenes.player

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.databinding.FragmentTosBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.AudioFile
import app.hallow.android.models.ConsentLevel
import app.hallow.android.models.Images
import app.hallow.android.models.QueueItem
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.scenes.lansavex.FeedbackDialog
import app.hallow.android.ui.BibleTextSize
import app.hallow.android.ui.TranscriptOptionsDialog
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.TranscriptUriBuilder
import app.hallow.android.utilities.getOrThrow
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import com.google.android.material.snackbar.Snackbar
import extensions.clearKeepScreenOn
import adapters.invokeIfNotNetworkError
import adapters.isVisibleNow
import extensions.keepScreenOn
import adapters.logError
import adapters.trackEventWithValues
import app.hallow.android.extensions.handleDeeplink
import extensions.release
import app.hallow.android.utilities.runDelayed
import adapters.runOnceAfterLayout
import adapters.setActionWithResource
import adapters.setSceneLightTheme
import adapters.animateVisibility
import adapters.showToast
import adapters.toHashHex
import app.hallow.android.extensions.submitQueueUpdate
import app.hallow.android.extensions.lazyViewLifecycle
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player.AudioPlayerViewModel
import app.player.TosFragmentArgs

class TosFragment : InjectedBaseScene(R.layout.fragment_tos, NavigationBarVisibility.MENU_BAR_HIDDEN) {
    /**
     * Navigation arguments: audioId picks the transcript, colorHex seeds the background and
     * fromPlayer enables the next-transcript prompt.
     */
    private val audioViewModel: TosFragmentArgs by navArgs()
    /**
     * Built lazily from appViewModelStore under a fixed key, so every caller asking that store
     * with the same key gets the same player view model instance.
     */
    private val playerViewModel: AudioPlayerViewModel by lazy {
        ViewModelProvider(appViewModelStore, providerFactory).get("PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java)
    }
    @Inject
    lateinit var prayerRepository: PrayerRepository
    @Inject
    lateinit var settingsApiRepository: SettingsStore
    @Inject
    lateinit var settingsRepository: SessionStore
    private val binding by lazyViewLifecycle { FragmentTosBinding.bind(it) }

    /**
     * Becomes true only after both prayer timer delays have passed; onPause sends the completion
     * event only while it is true.
     */
    private var textPrayerCompleted: Boolean = false
    /**
     * Set only after a successful fetch; stays null when the player already held this audio, as do
     * collectionId and contentTitle.
     */
    private var prayerId: Int? = null
    private var collectionId: Int? = null
    private var contentTitle: String? = null
    /**
     * Whether the transcript type allows auto-scroll, set by loadTranscript; gates the
     * follow-audio button and seeds the settings dialog.
     */
    private var autoScrollEnabled = false
    /**
     * Current background choice; read by applyBackgroundColor and the status bar, replaced from
     * saved settings in onViewCreated and by the settings dialog.
     */
    private var transcriptBackground = BackgroundPreference.CONTENT_COLOR_HEX
    /**
     * Stays -1 until onCreate records the start time used for seconds_spent.
     */
    private var createdAtMillis = -1L

    /**
     * Each event gets the screen name and the player's current content id first, then the caller's
     * pairs; the id is null when the player has no item.
     */
    private fun trackEvent(event: String, vararg parameters: Pair<String, Any?>) {
        val contentId = playerViewModel.lastMediaDescription.value?.item?.contentId
        analyticsTracker.get().trackEvent(
            event,
            "screen_name" to "transcript",
            "prayer" to contentId,
            *parameters
        )
    }

    private fun isLightTheme(): Boolean {
        return requireContext().resources.getBoolean(R.bool.isLightTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set by the load coroutine and read later by the play callback, so auto-scroll is
        // switched on after play only for content fetched here.
        var isInPlayer = false

        lifecycleScope.launch {
            // Audio that is already in the player is shown without loading it again
            val item = playerViewModel.lastMediaDescription.value?.item
            if (item != null) {
                val selectedAudio = item.selectedAudio
                val images = item.images
                if (selectedAudio != null && images != null && selectedAudio.id == audioViewModel.audioId) {
                    isInPlayer = true
                    loadTranscript(item.title, images, item.selectedAudio, isInPlayer)
                    return@launch
                }
            }

            // Two chained calls: the audio, then the prayer named by its prayerId. A null prayerId
            // or a failed prayer fetch throws inside the try and becomes a Failure, so both end in
            // the same error path as a failed audio fetch.
            val result = when (val tosResponse = prayerRepository.fetchAudio(audioViewModel.audioId)) {
                is ApiResult.Success -> try {
                    val tosDto = tosResponse.value
                    val prayer = prayerRepository.fetchPrayerAsync(tosDto.prayerId?.toInt()!!).getOrThrow()
                    ApiResult.Success(tosDto to prayer)
                } catch (e: Throwable) {
                    ApiResult.Failure(e)
                }
                is ApiResult.Failure -> ApiResult.Failure(tosResponse.exception)
            }

            if (result is ApiResult.Success) {
                val (tosDto, prayer) = result.value
                prayerId = prayer.id
                collectionId = prayer.collectionId
                contentTitle = prayer.collection?.title
                // The prayer timer starts only on this path, so text prayer events are never sent
                // for content reused from the player.
                startPrayerTimer()
                loadTranscript(prayer.title, prayer.images, tosDto, false)
            }
            if (result is ApiResult.Failure) {
                val error = result.exception
                // Network errors skip logging but still get the toast and the back navigation.
                error.invokeIfNotNetworkError {
                    it.logError("Error Loading Prayer", error)
                }
                showToast(R.string.prayer_details_error_loading)
                popBackStack()
            }
        }

        // The saved preference wins; when findByName finds nothing the content colour is used.
        transcriptBackground = BackgroundPreference.findByName(settingsApiRepository.getGlobalSettings().tosBgColor) ?: BackgroundPreference.CONTENT_COLOR_HEX

        // The navigation colour is applied at once, before any transcript loads; loadTranscript
        // later applies the colour from the content images.
        audioViewModel.colorHex?.let {
            applyBackgroundColor(Color.parseColor(it))
        }

        binding.webview.apply {
            onCloseTapped = ::popBackStack
            // Queues this audio through a queue update, then after the 2000 delay turns
            // auto-scroll on.
            onPlayTapped = {
                submitQueueUpdate(UpdateQueueRequest(QueueRequestItem(audioViewModel.audioId, QueueRequestItem.ContentType.AUDIO)), false)
                runDelayed(2000L) {
                    // Loaded content starts following the audio shortly after playback begins
                    if (!isInPlayer && settingsApiRepository.getGlobalSettings().tosDefaultAutoScroll == true)
                        setAutoScrollEnabled(true)
                }
            }
            // Once the page finishes, the overlay fades after layout and the view is logged with
            // the current text size, auto-scroll default and colour choice.
            onPageFinished = {
                runOnceAfterLayout {
                    binding.overlay.animateVisibility(View.GONE, 1000L)
                }
                trackEvent("Viewed Text on Screen",
                    ("auto_scroll_enabled" to (settingsApiRepository.getGlobalSettings().tosDefaultAutoScroll ?: false)),
                    ("text_size" to (settingsApiRepository.getGlobalSettings().tosFontSize ?: "medium")),
                    ("color" to if (transcriptBackground == BackgroundPreference.CONTENT_COLOR_HEX) "color" else "system_theme")
                )
            }
            onReport = ::showFeedbackDialog
            onManualScroll = ::onManualScroll
            onSettingMenu = ::showSettingsMenu
        }

        // Runs on each change of the player's item. Example: opened from the player for audio 5,
        // the player moves to audio 6 that has images, so the web view goes inactive and a
        // snackbar offers audio 6's transcript.
        playerViewModel.lastMediaDescription.observe(viewLifecycleOwner) { description ->
            val queueItem = description?.item
            val selectedAudio = queueItem?.selectedAudio
            val isCurrentContentInPlayer = selectedAudio != null && audioViewModel.audioId == selectedAudio.id
            binding.webview.setActive(isCurrentContentInPlayer)
            if (queueItem != null) {
                val images = queueItem.images
                if (images != null) {
                    val colorInt = images.colorInt
                    if (audioViewModel.fromPlayer && !isCurrentContentInPlayer) {
                        promptNextTranscript(queueItem.selectedAudio.id, colorInt)
                    }
                }
            }
        }

        // The screen stays awake only while audio plays.
        playerViewModel.isPlaying.observe(viewLifecycleOwner) { isPlaying ->
            if (isPlaying)
                keepScreenOn()
            else
                clearKeepScreenOn()
            binding.webview.setPlayPause(isPlaying)
        }

        // Runs every 300 until the view's lifecycle scope is cancelled with the view; each pass
        // sends the progress plus 250, so a progress of 10000 is sent as 10250.
        viewLifecycleOwner.lifecycleScope.launch {
            // Keep the transcript in step with the playback position
            delay(300)
            while (true) {
                withContext(Dispatchers.Main) {
                    audioPlayerState.getProgressState().value.let {
                        binding.webview.updatePosition(it.toInt() + 250)
                    }
                }
                delay(300)
            }
        }

    }

    private fun loadTranscript(title: String, images: Images, tosDto: AudioFile, isCurrentContentInPlayer: Boolean) {
        val colorInt = images.colorInt
        // Only the performance consent level is passed on, as a flag in the transcript URI.
        val consentLevels = ConsentLevel.raw(settingsRepository.userConsent?.toIntArray())
        // A missing transcript type gives false.
        autoScrollEnabled = tosDto.transcriptTypeEnum?.autoScrollEnabled == true
        // Auto-scroll starts on load only when this audio is already in the player and the global
        // default is on; text size falls back to MEDIUM and font scale to 0.
        binding.webview.load(
            TranscriptUriBuilder.buildUri(tosDto, title, toHashHex(colorInt), images.medium, consentLevels?.contains(ConsentLevel.PERFORMANCE) == true),
            isCurrentContentInPlayer && settingsApiRepository.getGlobalSettings().tosDefaultAutoScroll == true,
            BibleTextSize.fromName(settingsApiRepository.getGlobalSettings().tosFontSize) ?: BibleTextSize.MEDIUM,
            transcriptBackground,
            playerViewModel.fontScale.value ?: 0
        )
        applyBackgroundColor(colorInt)
    }

    private fun updateLightStatusBar() {
        // Light status bar only with the system theme under a light theme; the content colour
        // always passes false.
        setSceneLightTheme(transcriptBackground == BackgroundPreference.SYSTEM_THEME && isLightTheme())
    }

    /**
     * With the content colour the given colour is used; otherwise it is replaced by
     * R.color.background, so the argument matters only in the first case. All four views get the
     * same colour, then onSceneResumed refreshes the status bar for the current preference.
     */
    private fun applyBackgroundColor(chosenColor: Int) {
        var color = chosenColor
        when(transcriptBackground) {
            BackgroundPreference.CONTENT_COLOR_HEX -> {
                binding.setUseContentColor(true)
            }
            else -> {
                binding.setUseContentColor(false)
                color = requireContext().getColor(R.color.background)
            }
        }
        binding.rootLayout.setBackgroundColor(color)
        binding.webview.setBackgroundColor(color)
        binding.root.setBackgroundColor(color)
        binding.overlay.setBackgroundColor(color)
        onSceneResumed()
    }

    private fun showFeedbackDialog() {
        runOnceAfterLayout {
            val prayer = playerViewModel.currentPrayer
            val audio = playerViewModel.radioStation.value
            val radioSong = playerViewModel.radioSong.value
            // The current prayer wins; a radio song counts only when a station is also set; with
            // neither, no dialog opens.
            when {
                prayer != null -> prayer.id to QueueItem.Type.PRAYER
                radioSong != null && audio != null -> radioSong.id.toInt() to QueueItem.Type.RADIO_SONG
                else -> null
            }?.let { currentContent ->
                FeedbackDialog.newInstance(
                    audioViewModel.audioId, currentContent.first, currentContent.second
                ).show(childFragmentManager)
            }
        }
    }

    private fun showSettingsMenu() {
        runOnceAfterLayout {
            trackEvent("Tapped Transcript Settings")
            val dialog = TranscriptOptionsDialog.newInstance(transcriptBackground, autoScrollEnabled)
            dialog.onTextSizeChanged = ::updateTextSize
            // transcriptBackground must change before applyBackgroundColor, which branches on it;
            // the choice is saved lowercased in global settings and the colour comes from colorHex
            // or R.color.background.
            dialog.onBackColorChanged = { bgPreference ->
                trackEvent("Changed Transcript Color Setting", "color" to if (bgPreference == BackgroundPreference.CONTENT_COLOR_HEX) "color" else "system_theme")
                settingsApiRepository.getGlobalSettings().tosBgColor = bgPreference.name.lowercase()
                binding.webview.setColorMode(bgPreference)
                transcriptBackground = bgPreference
                val color = requireContext().getColor(R.color.background)
                applyBackgroundColor(audioViewModel.colorHex?.let { Color.parseColor(it) } ?: color)
            }
            // Enabling marks the web view as auto-scrolling before turning auto-scroll on; the
            // follow-audio button hides in both cases.
            dialog.onAutoScrollChanged = {
                trackEvent("Tapped Transcript Option", "option" to "auto_scroll")
                trackEvent("Changed Transcript Auto Scroll Setting", "enabled" to it)
                if (it)
                    binding.webview.setIsAutoScrolling(true)
                binding.setShowFollowAudio(false)
                binding.webview.setAutoScrollEnabled(it)
            }
            // Only logs the chosen option's name, lowercased.
            dialog.onSettingsChanged = {
                trackEvent("Tapped Transcript Option", "option" to it.name.lowercase())
            }
            dialog.show(childFragmentManager)
        }
    }

    private fun onManualScroll() {
        runOnceAfterLayout {
            // The follow-audio button shows only when both the global default and the transcript
            // type allow auto-scroll.
            if (settingsApiRepository.getGlobalSettings().tosDefaultAutoScroll == true && autoScrollEnabled) {
                trackEvent("Viewed Follow Audio Button")
                binding.setShowFollowAudio(true)
            }
            // Bound on every manual scroll whether or not the button was shown; tapping hides it
            // and resumes auto-scroll.
            binding.setOnFollowAudioClick {
                trackEvent("Tapped Follow Audio")
                binding.setShowFollowAudio(false)
                binding.webview.resumeAutoScroll()
            }
        }
    }

    private fun promptNextTranscript(audioId: Long, color: Int) {
        runOnceAfterLayout {
            // Deeplink to the next audio's transcript, carrying true and that audio's colour as
            // hex.
            val deeplink = Deeplink.getTranscriptDeeplink(
                audioId,
                true,
                toHashHex(color)
            )

            // Nothing is shown once the view is gone. The snackbar anchors to the mini player only
            // while it is visible, otherwise a null anchor is passed.
            view?.let {
                val miniPlayerContainer = requireActivity().findViewById<View>(R.id.mini_player_container)
                val miniPlayer = miniPlayerContainer?.takeIf { container -> container.isVisibleNow() }
                val message = it.resources.getString(R.string.text_on_screen_next_transcript)
                val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                snackbar.setAnchorView(miniPlayer)
                snackbar.setActionWithResource(R.string.text_on_screen_view) {
                    handleDeeplink(deeplink)
                }
                snackbar.show()
            }
        }
    }

    private fun updateTextSize(textSize: BibleTextSize) {
        trackEvent("Changed Transcript Text Size Setting", ("text_size" to textSize.name.lowercase()))
        binding.webview.setTextSize(textSize)
    }

    private fun startPrayerTimer() {
        // Resets completion, logs the start after 4000, then allows completion after a further
        // 5000, so 9000 of delay in all before onPause may log completion.
        textPrayerCompleted = false
        runDelayed(4000L) {
            trackEventWithValues(
                "Text Prayer Started",
                "screen_name" to "transcript",
                "content" to contentTitle,
                "audio" to audioViewModel.audioId,
                "prayer" to prayerId,
                "collection" to collectionId
            )
            runDelayed(5000L) {
                this@TosFragment.enableCompletionTracking()
            }
        }
    }

    private fun enableCompletionTracking() {
        textPrayerCompleted = true
    }

    override fun onSceneResumed() {
        runOnceAfterLayout {
            updateLightStatusBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Baseline for seconds_spent in the completion event.
        createdAtMillis = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the keep-awake flag that the playing observer may have set.
        clearKeepScreenOn()
    }

    override fun onDestroyView() {
        // Releases the web view before the view is torn down; any Throwable from release is
        // ignored so super.onDestroyView still runs.
        try {
            binding.webview.release()
        } catch (_: Throwable) { }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Sent on every pause once the flag is set, not only the first; seconds_spent counts from
        // onCreate and truncates, so 12900 ms gives "12".
        if(textPrayerCompleted) {
            trackEventWithValues(
                "Text Prayer Completed",
                "screen_name" to "transcript",
                "content" to contentTitle,
                "audio" to audioViewModel.audioId,
                "prayer" to prayerId,
                "collection" to collectionId,
                "seconds_spent" to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - createdAtMillis).toString()
            )
        }
    }
}
