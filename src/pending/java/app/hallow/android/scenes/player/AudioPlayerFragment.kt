/*
 * Runs the audio player screen, which moves a MotionLayout between a collapsed mini player and
 * several expanded layouts, and turns request events from an activity-scoped AudioPlayerViewModel
 * into dialogs, share sheets and option menus. onViewCreated binds the view model, sets a starting
 * transition and then subscribes to the view model's live data. Changes to playback, mini player,
 * motion, radio or title state run expandAction, which reads the view model's current values to
 * pick the layout to move to. Transition callbacks report collapse back to the view model,
 * re-anchor the active transition and keep the scrim alpha in step with the motion progress.
 */
package app.hallow.android.scenes.player

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.hallow.android.R
import app.hallow.android.databinding.FragmentAudioPlayerBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.AudioFile
import app.hallow.android.models.Campaign
import app.hallow.android.models.Prayer
import app.hallow.android.models.QueueItem
import app.hallow.android.models.RadioStation
import app.hallow.android.models.SessionIntention
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.lansavex.FeedbackDialog
import app.hallow.android.scenes.share.stickerpreview.ShareContent
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.ui.BackgroundMusicDialog
import app.hallow.android.ui.CarouselStyle
import app.hallow.android.ui.GuideSelectionDialog
import app.hallow.android.ui.LengthSelectionDialog
import app.hallow.android.ui.MediaRouterDialog
import app.hallow.android.ui.MiniPlayerOptionsDialog
import app.hallow.android.ui.PlaybackSpeedSelectionDialog
import app.hallow.android.ui.SleepTimerDialog
import cast.CastHelper
import extensions.closeMiniPlayer
import extensions.currentDate
import extensions.hasElapsedMillis
import extensions.observeAnyChange
import adapters.observeNonNull
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.runIfViewAttached
import extensions.setOnMotionProgress
import extensions.setOnTransitionCompleted
import extensions.setScrimAlpha
import extensions.setTransitionState
import adapters.setVisible
import app.hallow.android.extensions.shareText
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import java.util.Date
import javax.inject.Inject
import listitems.CommunityIntentionModel_
import menus.OptionsMenusStateCoordinator
import app.player.AudioPlayerViewModel
import playback.MotionState
import utils.ShareHelper
import utils.throttled
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue

class AudioPlayerFragment : BaseFragment(R.layout.fragment_audio_player) {

    /**
     * Built from the inflated root view, so it is read only from code that runs while the view
     * exists, such as observers on viewLifecycleOwner and runIfViewAttached blocks.
     */
    private val binding by lazyViewLifecycle { FragmentAudioPlayerBinding.bind(it) }

    @Inject
    lateinit var optionsMenusStateCoordinator: OptionsMenusStateCoordinator

    /**
     * Fetched from the activity's ViewModelStore under a fixed key, so every fragment in the same
     * activity that asks with this key and class gets the same instance and shares its playback
     * state.
     */
    private val sharedViewModel by lazy {
        ViewModelProvider(requireActivity().viewModelStore, viewModelFactory)
            .get("PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated; castAction returns without doing anything while it is still null.
     */
    private var castContext: CastHelper? = null

    /**
     * False until the first transition that expandAction starts; that first call passes a 1 ms
     * duration to transitionToState so the restored layout appears at once, and later calls use
     * the transition's own duration.
     */
    private var transitionStarted = false

    /**
     * Reset in onViewCreated; the motion progress listener ignores progress for 500 ms after this
     * time, so the scrim is not driven by the initial jump to the restored state.
     */
    private var sessionStart = currentDate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        castContext = CastHelper.getInstance(requireContext())

        // Reset each time the view is recreated so the 500 ms scrim guard counts from this view,
        // not from when the fragment was constructed.
        sessionStart = Date()

        // Gives the layout's data binding expressions access to the shared view model.
        binding.setViewModel(sharedViewModel)

        // Sets a transition that starts at collapsed and ends at the saved motion state before the
        // observers below are registered, so expandAction has a matching transition when it first
        // runs.
        bindMotionLayout()

        sharedViewModel.apply {
            // Any emission from these seven sources runs expandAction, which takes no arguments
            // and reads the current values itself.
            observeAnyChange(
                playbackState,
                isMiniPlayer,
                motionState,
                currentRadioStation,
                currentRadioSong,
                isPlaying,
                title,
                action = expandAction
            )

            // Back press opens the playback options menu through the debounced
            // playbackOptionsAction instead of leaving the screen.
            onBackPressed.observeNonNull(viewLifecycleOwner) { playbackOptionsAction.invoke() }

            backgroundMusicRequests.observeNonNull(viewLifecycleOwner) { showBackgroundMusic() }
            sleepTimerRequests.observeNonNull(viewLifecycleOwner) { showSleepTimer() }
            guideRequests.observeNonNull(viewLifecycleOwner) { showGuideSelection() }
            lengthRequests.observeNonNull(viewLifecycleOwner) { showLengthSelection() }
            speedRequests.observeNonNull(viewLifecycleOwner) { showPlaybackSpeed() }
            // Priority order: a campaign session intention wins over the current prayer, which
            // wins over a radio station; if none applies the request is ignored.
            shareRequests.observeNonNull(viewLifecycleOwner) {
                val prayer = currentPrayerLive.value
                val radioStation = currentRadioStation.value
                val intention = sessionIntention.value
                if (intention is SessionIntention.ForCampaign) {
                    shareCampaign(intention.campaign)
                } else if (prayer != null) {
                    sharePrayer(prayer)
                } else if (radioStation != null) {
                    shareRadioStation(radioStation)
                }
            }

            // Shares one intention as its text, a newline and a link built from the current
            // prayer; nothing is tracked or shared when there is no current prayer.
            intentionShareRequests.observeNonNull(viewLifecycleOwner) { intention ->
                val prayer = currentPrayerLive.value ?: return@observeNonNull
                analyticsTracker.get().track(
                    "Tapped Share",
                    "content_id" to mediaDescription.value?.item?.contentId,
                    "content_type" to mediaDescription.value?.item?.type?.value,
                    "screen_name" to "media_player",
                    "content_shared" to "intention"
                )
                val link = ShareHelper.buildIntentionShareLink(
                    requireContext(),
                    prayer.id,
                    prayer.shareableUrl,
                    sharedViewModel.user?.name,
                    intention.id
                )
                shareText(text = intention.text + "\n" + link)
            }

            // Each request opens the deeplink built from the intention's id.
            deeplinkRequests.observeNonNull(viewLifecycleOwner) { intention ->
                handleDeeplink(Deeplink.getIntentionDeeplink(intention.id))
            }

            // Created once per view, so the remove and add calls in the observer below refer to
            // the same decoration object.
            val carouselStyle = CarouselStyle(
                background = requireContext().getColor(R.color.white3),
                indication = requireContext().getColor(R.color.black2)
            )

            // An Intentions value shows the carousel and hides the single intention text and share
            // button; any other value, including null, shows the text and share button and hides
            // the carousel.
            sessionIntention.observe(viewLifecycleOwner) { sessionIntention ->
                if (sessionIntention != null && sessionIntention is SessionIntention.Intentions) {
                    binding.intentionText.setVisible(false)
                    binding.intentionsCarousel.setVisible(true)
                    binding.shareButton.setVisible(false)

                    // Removing before adding keeps the decoration attached at most once across
                    // repeated emissions; for example two intentions attach it and a later single
                    // intention removes it.
                    if (sessionIntention.intentions.size > 1) {
                        binding.intentionsCarousel.removeItemDecoration(carouselStyle)
                        binding.intentionsCarousel.addItemDecoration(carouselStyle)
                    } else {
                        binding.intentionsCarousel.removeItemDecoration(carouselStyle)
                    }

                    binding.intentionsCarousel.bindModels(this@AudioPlayerFragment) {
                        sessionIntention.intentions.forEach { intention ->
                            add(
                                CommunityIntentionModel_().apply {
                                    // Intentions whose source is exactly "Yourself" get the
                                    // for_yourself title; all others are formatted with the user's
                                    // full name, which may be null.
                                    val title = if (intention.source == "Yourself") {
                                        getString(R.string.for_yourself)
                                    } else {
                                        getString(
                                            R.string.for_user,
                                            intention.user?.fullName,
                                        )
                                    }

                                    // Each model is keyed by intention id, so the ids need to be
                                    // unique within one intentions list for the carousel to bind
                                    // them.
                                    id(intention.id)
                                    title(title)
                                    text(intention.text)
                                }
                            )
                        }
                    }
                } else {
                    binding.intentionsCarousel.setVisible(false)
                    binding.intentionText.setVisible(true)

                    binding.intentionsCarousel.setVisible(false)
                    binding.shareButton.setVisible(true)
                }
            }
        }
    }

    /**
     * Chooses the starting transition from the saved motion state and installs the completion and
     * progress listeners that keep the view model and the scrim in sync with the MotionLayout.
     */
    private fun bindMotionLayout() {
        val miniPlayer = sharedViewModel.isMiniPlayer.value ?: false
        val motionState = sharedViewModel.motionState.value ?: MotionState.DEFAULT

        // Starts with no scrim in mini player mode and a full scrim otherwise; a null mini player
        // value counts as false.
        setScrimAlpha(if (miniPlayer) 0f else 1f)

        // Every transition chosen here starts at collapsed, so expandAction can reach any expanded
        // state by moving to that transition's end.
        val motionId = when (motionState) {
            MotionState.DEFAULT -> R.id.collapsedToExpanded
            MotionState.TEXT_HALF_SHOWN -> R.id.collapsedToTextHalfShown
            MotionState.TEXT_FULLY_SHOWN -> R.id.collapsedToTextFullyShown
            MotionState.QUEUE_SHOWN -> R.id.collapsedToQueueShown
            MotionState.QUEUE_FULLY_SHOWN -> R.id.collapsedToQueueFullyShown
            MotionState.SETTINGS_SHOWN -> R.id.collapsedToSettingsShown
        }

        binding.motionLayout.setTransition(motionId)

        // Every completed transition reports to the view model whether it ended collapsed.
        binding.motionLayout.setOnTransitionCompleted { id ->
            val isCollapsed = id == R.id.collapsed
            sharedViewModel.setCollapsed(isCollapsed)

            if (isCollapsed.not()) {
                setScrimAlpha(1f)
                // Re-anchors the layout on a transition from collapsed to the state just reached
                // and sits at its end, so the next move back to collapsed leaves from the current
                // state; for example ending at queueShown selects collapsedToQueueShown.
                val currentMotionId = when (id) {
                    R.id.settingsShown -> R.id.collapsedToSettingsShown
                    R.id.queueShown -> R.id.collapsedToQueueShown
                    R.id.queueFullyShown -> R.id.collapsedToQueueFullyShown
                    R.id.textHalfShown -> R.id.collapsedToTextHalfShown
                    R.id.textFullyShown -> R.id.collapsedToTextFullyShown
                    else -> R.id.collapsedToExpanded
                }

                binding.motionLayout.setTransition(currentMotionId)
                binding.motionLayout.transitionToEnd()
            }
        }

        // Skips progress events during the first 500 ms after sessionStart so the initial
        // transition leaves the scrim as set in bindMotionLayout.
        binding.motionLayout.setOnMotionProgress { startId, endId, progress ->
            if (sessionStart.hasElapsedMillis(500).not()) {
                return@setOnMotionProgress
            }

            // Leaving collapsed raises the scrim with progress and moving to collapsed lowers it,
            // e.g. progress 0.25 toward collapsed gives alpha 0.75; moves between two expanded
            // states keep it at 1.
            val scrimFactor = when {
                startId == R.id.collapsed -> progress
                endId == R.id.collapsed -> 1f.minus(progress)
                else -> 1f
            }
            setScrimAlpha(scrimFactor)
        }
    }

    /**
     * Moves the layout to collapsed whenever the mini player is showing, otherwise to the expanded
     * state for the current motion state, with null treated as DEFAULT.
     */
    private val expandAction = throttled(0L) {
        runIfViewAttached {
            val motionState = sharedViewModel.motionState.value

            val state = if (sharedViewModel.isMiniPlayer.value == true) {
                R.id.collapsed
            } else {
                when (motionState ?: MotionState.DEFAULT) {
                    MotionState.DEFAULT -> R.id.expanded
                    MotionState.TEXT_HALF_SHOWN -> R.id.textHalfShown
                    MotionState.TEXT_FULLY_SHOWN -> R.id.textFullyShown
                    MotionState.QUEUE_SHOWN -> R.id.queueShown
                    MotionState.QUEUE_FULLY_SHOWN -> R.id.queueFullyShown
                    MotionState.SETTINGS_SHOWN -> R.id.settingsShown
                }
            }

            if (transitionStarted) {
                binding.motionLayout.transitionToState(state)
            } else {
                transitionStarted = true
                binding.motionLayout.transitionToState(state, -1, -1, 1)
            }
            // Runs after every transition request, so setupBackCollapse is reapplied each time the
            // player state changes.
            setupBackCollapse()
        }
    }

    /**
     * Does nothing without an audio file; otherwise values are read once here, so the menu
     * callbacks act on the prayer, station and intention current when the menu opened.
     */
    private val playbackOptionsAction = debounceValue(this) {
        val audioFile = sharedViewModel.audioFile.value ?: return@debounceValue
        val prayer = sharedViewModel.currentPrayer
        val radioStation = sharedViewModel.currentRadioStation.value
        val radioSong = sharedViewModel.currentRadioSong.value
        val sessionIntention = sharedViewModel.sessionIntention.value

        if (sharedViewModel.isMiniPlayer.value == true) {
            MiniPlayerOptionsDialog(
                isMute = sharedViewModel.volume > 0f,
                isCasting = sharedViewModel.castConnected.value == true,
                showCastIcon = sharedViewModel.castAvailable.value == true
            ).apply {
                // Dismissing the mini player options dialog closes the mini player.
                setOnDismiss(this::closeMiniPlayer)

                // The mini player share checks the prayer, then the radio station, and does not
                // consider a campaign intention.
                setOnShare {
                    when {
                        prayer != null -> sharePrayer(prayer)
                        radioStation != null -> shareRadioStation(radioStation)
                    }
                }

                setOnCast(castAction)
            }.show(childFragmentManager)
        } else {
            when {
                // A prayer takes precedence over a radio song; when neither branch matches, no
                // menu is shown.
                prayer != null -> optionsMenusStateCoordinator.showPrayerOptions(
                    fragment = this,
                    prayer = prayer,
                    queueItemId = audioFile.id,
                    isSession = sessionIntention is SessionIntention.ForCampaign,
                    enableSpeed = false,
                    enableVolume = true,
                    enableFeedback = true,
                    enableBackgroundMusic = true,
                    isCasting = sharedViewModel.castConnected.value == true,
                    showCastIcon = sharedViewModel.castAvailable.value == true,
                    onPrayerSelected = { sharedViewModel.onPrayerSelected(it) },
                    onFeedback = {
                        showFeedback(
                            audio = audioFile,
                            contentId = prayer.id,
                            contentType = QueueItem.Type.PRAYER
                        )
                    },
                    onCast = { castAction.invoke() },
                    onShare = {
                        when (sessionIntention) {
                            is SessionIntention.ForCampaign -> shareCampaign(sessionIntention.campaign)
                            else -> sharePrayer(prayer)
                        }
                    }
                )
                // Radio song options need both a song and its station to be present.
                radioSong != null && radioStation != null -> optionsMenusStateCoordinator.showRadioSongOptions(
                    fragment = this,
                    song = radioSong,
                    station = radioStation,
                    enableSpeed = false,
                    enableVolume = true,
                    enableFeedback = true,
                    isCasting = sharedViewModel.castConnected.value == true,
                    showCastIcon = sharedViewModel.castAvailable.value == true,
                    onFeedback = {
                        showFeedback(
                            audio = audioFile,
                            contentId = radioSong.id,
                            contentType = QueueItem.Type.RADIO_SONG
                        )
                    },
                    onCast = { castAction.invoke() }
                )
            }
        }
    }

    /**
     * Notifies the view model first, then toggles: a connected cast session is stopped through the
     * session controller, otherwise the media route picker dialog is shown.
     */
    private val castAction = debounceAction(this) {
        val castContext = castContext ?: return@debounceAction

        sharedViewModel.onCastPressed.invoke()

        if (sharedViewModel.castConnected.value == true) {
            castContext.getSessionController().stopCasting()
        } else {
            MediaRouterDialog(castContext).show(childFragmentManager)
        }
    }

    /**
     * The dialog's live data are observed with this fragment's view lifecycle owner, so the
     * subscriptions end when this fragment's view is destroyed rather than when the dialog closes.
     */
    private fun showBackgroundMusic() {
        BackgroundMusicDialog.newInstance(
            title = sharedViewModel.title.value,
            selectedTrackId = sharedViewModel.currentTrackId
        ).apply {
            volumeData.observe(this@AudioPlayerFragment.viewLifecycleOwner) {
                sharedViewModel.onVolumeChanged()
            }

            queueItemsData.observe(this@AudioPlayerFragment.viewLifecycleOwner) {
                sharedViewModel.onQueueItemSelected(it)
            }
        }.show(childFragmentManager)
    }

    /**
     * Feedback is tied to the audio file's id as the queue item plus the given content id and
     * type.
     */
    private fun showFeedback(audio: AudioFile, contentId: Int, contentType: QueueItem.Type) {
        FeedbackDialog.newInstance(
            queueItemId = audio.id,
            contentId = contentId,
            contentType = contentType
        ).show(childFragmentManager)
    }

    /**
     * Requires a current guide, a current prayer and that prayer's guide list; if any is missing
     * no dialog is shown.
     */
    private fun showGuideSelection() {
        val guide = sharedViewModel.currentGuide.value ?: return
        val prayer = sharedViewModel.currentPrayerLive.value ?: return
        val guides = prayer.guides ?: return

        GuideSelectionDialog.newInstance(sharedViewModel.title.value, guide, guides).apply {
            setOnGuideSelected(sharedViewModel.guideListener)
        }.show(childFragmentManager)
    }

    /**
     * Requires a prayer, an audio file and a non-empty queue; the selected track is built from the
     * audio file and the prayer's id.
     */
    private fun showLengthSelection() {
        val prayer = sharedViewModel.currentPrayerLive.value ?: return
        val audio = sharedViewModel.audioFile.value ?: return
        val queue = sharedViewModel.queueList.value?.takeIf { it.isNotEmpty() } ?: return

        LengthSelectionDialog.newInstance(
            title = sharedViewModel.title.value,
            selectedTrack = audio.toTrack(prayer.id),
            tracks = queue
        ).apply {
            // Closing the dialog calls the launcher with this fragment.
            setOnCloseAction {
                launcher.get().launch(this@AudioPlayerFragment)
            }
            setOnTrackSelected(sharedViewModel.lengthListener)
        }.show(childFragmentManager)
    }

    private fun showPlaybackSpeed() {
        PlaybackSpeedSelectionDialog.newInstance(
            title = sharedViewModel.title.value,
            selectedSpeed = sharedViewModel.playbackSpeed
        ).apply {
            setOnSettingSelected(sharedViewModel.playbackSpeedListener)
        }.show(childFragmentManager)
    }

    /**
     * Each share method logs an analytics event first and then opens ShareDialog with the matching
     * ShareContent.
     */
    private fun shareCampaign(campaign: Campaign) {
        analyticsTracker.get().track("Tapped Share Campaign", "campaign" to campaign.id)
        ShareDialog.newInstance(content = ShareContent.Campaign(campaign))
            .show(childFragmentManager)
    }

    private fun sharePrayer(prayer: Prayer) {
        analyticsTracker.get().track("Tapped Share Prayer", "prayer" to prayer.id)
        // The user's name is passed with the prayer and may be null.
        ShareDialog.newInstance(
            content = ShareContent.Prayer(prayer, sharedViewModel.user?.name)
        ).show(childFragmentManager)
    }

    private fun shareRadioStation(radioStation: RadioStation) {
        analyticsTracker.get().track(
            "Tapped Share Radio Station",
            "radio_station" to radioStation.id,
            "screen_name" to "media_player"
        )
        ShareDialog.newInstance(
            content = ShareContent.RadioStation(radioStation)
        ).show(childFragmentManager)
    }

    /**
     * The stored end time is in epoch milliseconds and is turned into a Date; no end time passes
     * null to the dialog.
     */
    private fun showSleepTimer() {
        SleepTimerDialog.newInstance(
            sharedViewModel.title.value,
            sharedViewModel.sleepTimeSetting,
            sharedViewModel.sleepTimerEndTime.value?.let { Date(it) }
        ).apply {
            setOnSelected(sharedViewModel.sleepTimerListener)
        }.show(childFragmentManager)
    }

    /**
     * Called after every expandAction; returns without change while the mini player is showing, so
     * the transition state is only set for the full player.
     */
    private fun setupBackCollapse() {
        runIfViewAttached {
            if (sharedViewModel.isMiniPlayer.value == true) return@runIfViewAttached

            setTransitionState(false, true)
        }
    }
}
