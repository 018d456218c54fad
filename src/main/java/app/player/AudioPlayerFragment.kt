/*
 * Runs the player screen for audio and video sessions by connecting a shared view model's LiveData
 * and one-shot events to views, dialogs, navigation and Compose content. onViewCreated does most
 * of the work. It configures the bottom sheet now and again after the first layout pass, then
 * registers result listeners and observers and sets the Compose content. It then starts the entry
 * slide animation and finally notifies the view model. Most view lookups try a top-level binding
 * property first and fall back to the audio or video include. Carousel bounds are kept in Compose
 * int state, so layout changes recompose the intentions carousel.
 */
package app.player

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.transition.Transition
import android.view.SurfaceView
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.media.MediaRouter
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import databinding.AudioPlayerBinding2
import app.hallow.android.models.AudioFile
import app.hallow.android.models.QueueItem
import app.hallow.android.models.SessionIntention
import app.hallow.android.scenes.community.intentions.selector.IntentionsSelectorDialog
import app.hallow.android.scenes.player.cylarix.CaptionOptionsDialog
import app.hallow.android.scenes.player.cylarix.CylaRixDialog
import app.hallow.android.scenes.lansavex.FeedbackDialog
import app.hallow.android.ui.MediaRouterDialog
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.throttleFirst
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import components.LiveIndicatorDot
import components.SubtitleText
import components.gradientStops
import adapters.animateBackgroundColor
import adapters.animateVisibility
import extensions.applyAspectRatio
import adapters.blendColors
import extensions.clearKeepScreenOn
import extensions.keepScreenOn
import extensions.enterImmersiveMode
import extensions.exitImmersiveMode
import extensions.findPlayerActivity
import extensions.isAtLeastQ
import adapters.isLandscape
import adapters.isTablet
import adapters.listenForResults
import extensions.observeChanges
import adapters.observeWithOwner
import adapters.setThrottledClickListener
import app.hallow.android.extensions.handleDeeplink
import adapters.SubtitleViewUtils.resetSubtitleView
import app.hallow.android.utilities.runDelayed
import app.hallow.android.extensions.runIfViewAttached
import extensions.setInvisible
import adapters.setRoundedOutline
import adapters.setRoundedOutlineFromDimen
import extensions.sharedEnterTransition
import adapters.toCompactString
import md.LocalAnalyticsTracker
import app.hallow.android.extensions.lazyViewLifecycle
import app.feed.PrayerOptionsHandler
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.feed.RadioMenuHelper
import cylarix.PlayerOption
import theme.HallowTheme
import javax.inject.Inject
import app.hallow.android.utilities.debounceAction

/**
 * Inflates fragment_audio_player and asks the base scene to keep the navigation bar hidden while
 * this screen is shown.
 */
class AudioPlayerFragment : InjectedBaseScene(
    R.layout.fragment_audio_player,
    NavigationBarVisibility.HIDDEN
) {

    /**
     * Shows the radio song options menu and shares radio stations for the options and share
     * events.
     */
    @Inject
    lateinit var radioSongOptionsMenuStateCoordinator: RadioMenuHelper

    /**
     * Shows the prayer options menu and shares prayers. The share event uses it too, not just the
     * options menu.
     */
    @Inject
    lateinit var prayerOptionsMenuStateCoordinator: PrayerOptionsHandler

    private val binding by lazyViewLifecycle { AudioPlayerBinding2.bind(it) }
    /**
     * The view model comes from appViewModelStore under the fixed key "PLAYER_SHARED_VIEW_MODEL",
     * so anything else asking that store for that key gets this same instance and its state, not a
     * per-fragment copy.
     */
    private val viewModel: AudioPlayerViewModel by lazy {
        ViewModelProvider(appViewModelStore, providerFactory)
            .get("PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java)
    }
    /**
     * Assigned in onViewCreated. Until then castAction returns without doing anything.
     */
    private var mediaRouter: MediaRouter? = null

    /**
     * Set true only as the very last step of onViewCreated, after every observer, listener and
     * animation has been set up.
     */
    private var viewsInitialized = false

    /**
     * Expanded gives square corners and hidden closes the whole player through the activity. Any
     * other state, such as dragging or settling, rounds the corners again. setupBottomSheet
     * removes this callback before adding it, so it stays registered once.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> setSheetRounded(false)
                BottomSheetBehavior.STATE_HIDDEN -> findPlayerActivity()?.closePlayer(true)
                else -> setSheetRounded(true)
            }
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * Width of the controls anchor view, written by updateCarouselBounds and read during the
     * intentions carousel composition so that a change triggers recomposition.
     */
    private var carouselWidth by mutableIntStateOf(0)

    private var carouselHeight by mutableIntStateOf(0)

    /**
     * Vertical offset of the anchor relative to the carousel view, never negative.
     */
    private var carouselTop by mutableIntStateOf(0)

    private var carouselLeft by mutableIntStateOf(0)

    /**
     * Handed to observeChanges for ten view-model sources. The action only does anything while the
     * view is attached, and it ends in refreshData(false) through onBackPressed.
     */
    private val refreshAction: () -> Unit = debounceAction(this, 0L) {
        runIfViewAttached { onBackPressed() }
    }

    /**
     * Nothing is shown without a loaded audio file. A prayer takes precedence over radio, and the
     * radio menu needs both a song and a station, so with neither case met the tap is ignored.
     */
    private val optionsAction: () -> Unit = throttleFirst {
        val audioFile = viewModel.audioFile.value ?: return@throttleFirst
        val prayer = viewModel.currentPrayer
        val station = viewModel.radioStation.value
        val song = viewModel.radioSong.value
        val intention = viewModel.sessionIntention.value
        if (prayer != null) {
            // The prayer requests entry shows only when the current item allows intentions and
            // intentions are enabled. Its dialog pre-selects the ids of the current session
            // intentions in their existing order, or none when the session intention is not the
            // Intentions type. It returns its choice through "intentions_selector_result", which
            // onViewCreated forwards to submitIntentions.
            prayerOptionsMenuStateCoordinator.showPrayerOptions(
                this@AudioPlayerFragment,
                prayer,
                playerOptionsVisible = false,
                showFeedbackOption = true,
                showCast = true,
                showPrayerRequestsOption = viewModel.mediaDescription.value?.item?.canShowIntentions == true &&
                    viewModel.intentionsEnabled,
                onPrayerFavorited = { viewModel.cacheFavorite(it.isFavorite) },
                onFeedback = { showFeedbackForPrayer(audioFile, prayer.id, QueueItem.Type.PRAYER) },
                onCastTapped = { castAction() },
                onShare = {
                    prayerOptionsMenuStateCoordinator.sharePrayer(childFragmentManager, prayer)
                },
                onPrayerRequests = { prayer ->
                    val intentions = viewModel.intentionsState.sessionIntention as? SessionIntention.Intentions
                    val selectedIds = intentions?.intentions?.mapTo(LinkedHashSet()) { it.id } ?: emptySet()
                    IntentionsSelectorDialog.newInstance(
                        shouldReturnIntentions = true,
                        backgroundColor = prayer.images.colorHex,
                        additionallySelectedIntentionIds = selectedIds
                    ).show(childFragmentManager)
                }
            )
        } else if (song != null && station != null) {
            // Cast availability and casting state are read at tap time, not when the menu was set
            // up. For feedback, the song id is narrowed with toInt() to fit the content id
            // parameter.
            radioSongOptionsMenuStateCoordinator.showRadioSongOptions(
                this@AudioPlayerFragment,
                song,
                station,
                true,
                false,
                true,
                true,
                viewModel.isCastAvailable.value == true,
                viewModel.isCasting.value == true,
                { showFeedbackForPrayer(audioFile, song.id.toInt(), QueueItem.Type.RADIO_SONG) },
                { castAction() }
            )
        }
    }

    /**
     * The view model hears about every route click first. While casting, the tap disconnects.
     * Otherwise it opens the route picker dialog.
     */
    private val castAction: () -> Unit = throttleFirst {
        val router = mediaRouter ?: return@throttleFirst
        viewModel.onMediaRouteClick()
        if (viewModel.isCasting.value == true) {
            // Selecting the default route disconnects from the cast device
            router.defaultRoute.select()
        } else {
            MediaRouterDialog().show(childFragmentManager)
        }
    }

    /**
     * Public entry that refreshes the screen's data. It does nothing while no view is attached.
     */
    fun onBackPressed() = runIfViewAttached {
        refreshData(false)
    }

    /**
     * With a theme color, the card color is the theme color blended with lightenLower at ratio 0.1
     * and the media color blended with darkenVeryLow at 0.1. Without one they fall back to
     * neutralsLow and black. The artwork fades to invisible over 300 ms and both backgrounds
     * animate over 400 ms. The carousel's content is replaced with an empty composition, so it
     * stays blank until initializeIntentionsCarousel runs again.
     */
    fun resetPlayerArtwork() = runIfViewAttached {
        val themeColor = viewModel.images.value?.colorInt
        val lightenColor = requireContext().getColor(R.color.lightenLower)
        val darkenColor = requireContext().getColor(R.color.darkenVeryLow)
        val cardColor = if (themeColor != null) {
            themeColor.blendColors(lightenColor, 0.1f)
        } else {
            requireContext().getColor(R.color.neutralsLow)
        }
        val mediaColor = if (themeColor != null) {
            themeColor.blendColors(darkenColor, 0.1f)
        } else {
            requireContext().getColor(R.color.black)
        }
        val artworkImage = binding.shadeImage
            ?: binding.audioInclude?.playButtonIcon
            ?: binding.videoInclude?.artworkImage
        val cardBackground = binding.backgroundImage ?: binding.audioInclude?.overlayView
        val mediaBackground = binding.dividerView ?: binding.videoInclude?.dividerView
        val intentionsCarousel = binding.composeControls ?: binding.audioInclude?.composeControls

        artworkImage?.animateVisibility(View.INVISIBLE, 300L)
        cardBackground?.animateBackgroundColor(cardColor, 400L)
        mediaBackground?.animateBackgroundColor(mediaColor, 400L)
        intentionsCarousel?.setContent {}
        setSheetRounded(true)
    }

    /**
     * Records the event with screen_name "media_player" before letting the view model react.
     */
    fun takeScreenshot() {
        analyticsTracker.get().track("Took Screen Shot", "screen_name" to "media_player")
        viewModel.onScreenshotTaken()
    }

    /**
     * A null reenter transition means nothing animates when this fragment returns after a fragment
     * above it, such as the queue, is popped. Without it the fragment would fall back to its exit
     * transition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reenterTransition = null
    }

    override fun onPause() {
        super.onPause()
        // Feedback sending stops whenever the screen leaves the foreground.
        viewModel.stopSendingFeedback()
    }

    /**
     * Orientation may change while the screen is away, so immersive mode is re-evaluated on every
     * resume. It is entered only for video in landscape and exited in every other case.
     */
    override fun onResume() {
        super.onResume()
        val subtitleView = binding.subtitleView ?: binding.videoInclude?.subtitleView
        subtitleView?.let { resetSubtitleView(it) }
        if (viewModel.isVideo.value == true && requireContext().isLandscape()) {
            enterImmersiveMode()
        } else {
            exitImmersiveMode()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before any tap reaches castAction, which bails out while it is null.
        mediaRouter = MediaRouter.getInstance(requireContext())
        binding.viewModel = viewModel
        setSheetRounded(true)

        // The sheet is configured right away with rounded corners. It is configured again after
        // the first layout pass, when the behavior can measure the laid-out sheet, and then ends
        // with square corners.
        setupBottomSheet()

        view.post {
            setupBottomSheet()
            setSheetRounded(false)
        }

        // A true or false result from a child screen opens the default paywall from this fragment.
        listenForResults<Boolean>("RESULT_OPEN_SUBSCRIPTION_SCREEN") {
            subscriptionCoordinator.get().showPaywall(this@AudioPlayerFragment, HeliumTrigger.default())
        }
        listenForResults<List<SessionIntention>>("intentions_selector_result") {
            viewModel.submitIntentions(it)
        }

        // Any change among these ten sources runs refreshAction rather than updating individual
        // views.
        observeChanges(
            arrayOf(
                viewModel.isFavorite,
                viewModel.collection,
                viewModel.challenge,
                viewModel.radioStation,
                viewModel.radioSong,
                viewModel.isDownloaded,
                viewModel.images,
                viewModel.isInQueue,
                viewModel.isInLibrary,
                viewModel.session
            ),
            refreshAction
        )

        // A new player gets the surface only while the content is video and has it cleared
        // otherwise. Layouts without surface_view skip this entirely.
        viewModel.player.observe(viewLifecycleOwner) { player ->
            val surfaceView = view.findViewById<SurfaceView>(R.id.surface_view) ?: return@observe
            if (viewModel.isVideo.value == true) {
                player?.setVideoSurfaceView(surfaceView)
            } else {
                player?.clearVideoSurfaceView(surfaceView)
            }
        }
        // After casting ends, the surface is reattached 800 ms later. isVideo is checked when the
        // delay fires, not when casting stopped.
        viewModel.isCasting.observe(viewLifecycleOwner) { isCasting ->
            if (!isCasting) {
                // Reattach the video surface once the cast session has been released
                runDelayed(800L) {
                    val surfaceView = view.findViewById<SurfaceView>(R.id.surface_view) ?: return@runDelayed
                    if (viewModel.isVideo.value == true) {
                        viewModel.player.value?.setVideoSurfaceView(surfaceView)
                    }
                }
            }
        }
        // The screen is kept awake exactly while something is playing.
        viewModel.isPlaying.observe(viewLifecycleOwner) { keepScreenOn ->
            if (keepScreenOn) {
                keepScreenOn()
            } else {
                clearKeepScreenOn()
            }
        }
        // This is the main place immersive mode follows the content type. It also attaches or
        // clears the video surface, mirroring the player observer above.
        viewModel.isVideo.observe(viewLifecycleOwner) { isVideo ->
            if (isVideo && requireContext().isLandscape()) {
                enterImmersiveMode()
            } else {
                exitImmersiveMode()
            }
            val surfaceView = view.findViewById<SurfaceView>(R.id.surface_view) ?: return@observe
            if (isVideo) {
                viewModel.player.value?.setVideoSurfaceView(surfaceView)
            } else {
                viewModel.player.value?.clearVideoSurfaceView(surfaceView)
            }
        }
        // Null ratios, such as before a video reports its size, are ignored.
        viewModel.videoAspectRatio.observe(viewLifecycleOwner) { aspectRatio ->
            if (aspectRatio == null) return@observe
            val surfaceView = view.findViewById<SurfaceView>(R.id.surface_view) ?: return@observe
            surfaceView.applyAspectRatio(aspectRatio)
        }
        // Only ever enters immersive mode, when playback starts for video in landscape. Leaving it
        // is handled by the isVideo observer and onResume.
        viewModel.isPlaying.observe(viewLifecycleOwner) { isPlaying ->
            if (isPlaying && viewModel.isVideo.value == true && requireContext().isLandscape()) {
                enterImmersiveMode()
            }
        }
        viewModel.showOptionsEvent.observeWithOwner(viewLifecycleOwner) {
            optionsAction()
        }
        viewModel.showCylaRixEvent.observeWithOwner(viewLifecycleOwner) {
            showCylaRixDialog()
        }
        viewModel.showCaptionOptionsEvent.observeWithOwner(viewLifecycleOwner) {
            CaptionOptionsDialog.newInstance()
                .show(childFragmentManager)
        }
        viewModel.showTimerEvent.observeWithOwner(viewLifecycleOwner) {
            showTimerSettingsDialog()
        }
        // Only a true value navigates. The queue slides up over the player and slides down when
        // popped, while no_anim keeps the player itself still underneath.
        viewModel.showQueueEvent.observeWithOwner(viewLifecycleOwner) { show ->
            if (show) {
                val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_up)
                    .setExitAnim(R.anim.no_anim)
                    .setPopExitAnim(R.anim.slide_down)
                    .setPopEnterAnim(R.anim.no_anim)
                    .build()
                findNavController().navigate("queue", navOptions)
            }
        }
        viewModel.deeplinkEvent.observeWithOwner(viewLifecycleOwner) {
            handleDeeplink(it, false)
        }
        // A prayer takes precedence over a station. This reads viewModel.prayer, whereas the
        // options menu reads viewModel.currentPrayer.
        viewModel.shareEvent.observeWithOwner(viewLifecycleOwner) {
            val prayer = viewModel.prayer.value
            val station = viewModel.radioStation.value
            if (prayer != null) {
                prayerOptionsMenuStateCoordinator.sharePrayer(childFragmentManager, prayer)
            } else if (station != null) {
                radioSongOptionsMenuStateCoordinator.shareRadioStation(childFragmentManager, station)
            }
        }
        // Null images leave the current gradient in place.
        viewModel.images.observe(viewLifecycleOwner) { images ->
            if (images != null) {
                applyGradientBackground(images.colorInt)
            }
        }

        initializeIntentionsCarousel()

        // Uses whichever listener count host this layout has. A null count shows nothing at all.
        // Full-size video shows a live dot plus the compact count in a 20 dp row. Audio, or
        // minimized video, shows the same text as subtitle text.
        val listenerCountView = binding.descriptionCompose ?: binding.videoInclude?.composeOverlay
        listenerCountView?.setContent {
            HallowTheme {
                val listenerCount by viewModel.listenerCount.observeAsState(0L)
                val isVideo by viewModel.isVideo.observeAsState()
                val isVideoMinimized by viewModel.isVideoMinimized.observeAsState()
                if (listenerCount == null) return@HallowTheme

                if (isVideo == true && isVideoMinimized == false) {
                    Row(
                        modifier = Modifier.height(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.spacingSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LiveIndicatorDot(
                            Modifier.padding(2.dp),
                            7.dp,
                            HallowTheme.colors.liveIndicator
                        )
                        Text(
                            text = buildAnnotatedString {
                                append(
                                    stringResource(
                                        R.string.listening_text,
                                        listenerCount?.toCompactString() ?: ""
                                    )
                                )
                            },
                            color = HallowTheme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            style = HallowTheme.typography.labelMedium
                        )
                    }
                } else {
                    SubtitleText(
                        buildAnnotatedString {
                            append(
                                stringResource(
                                    R.string.listening_text,
                                    listenerCount?.toCompactString() ?: ""
                                )
                            )
                        }
                    )
                }
            }
        }

        binding.playPauseButton?.setThrottledClickListener {
            castAction()
        }
        // Taps on the video include's cast image go through castAction, so a disconnect or the
        // route picker follows.
        binding.videoInclude?.castImage?.setThrottledClickListener {
            castAction()
        }

        // The activity's postponed shared element enter transition starts only once the views
        // above are bound.
        activity?.supportStartPostponedEnterTransition()

        // Slides the player sections up from three times their own height
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 3f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        // Linear and 325 ms long. For example, a section 100 px tall starts 300 px below its
        // resting place and slides up to it.
        animation.duration = 325L
        animation.interpolator = LinearInterpolator()
        // Video hides the tile image and fades the media background to black over 400 ms, matching
        // resetPlayerArtwork's video fallback color.
        if (viewModel.isVideo.value == true) {
            binding.tileImage?.setInvisible(true)
            val mediaBackground = binding.dividerView ?: binding.videoInclude?.dividerView
            mediaBackground?.animateBackgroundColor(requireContext().getColor(R.color.black), 400L)
        }
        binding.artworkFrame?.startAnimation(animation)
        binding.infoLayout?.startAnimation(animation)
        binding.buttonsContainer?.startAnimation(animation)
        binding.marqueeTitle?.startAnimation(animation)

        // When the shared element entry finishes, the sheet corners become square. No listener is
        // added when there is no shared enter transition.
        sharedEnterTransition()?.addListener(object : Transition.TransitionListener {
            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {
                setSheetRounded(false)
            }

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}

            override fun onTransitionStart(transition: Transition) {}
        })

        // The offset depends on both views' positions, so a layout change to either one recomputes
        // the bounds.
        val carouselAnchor = binding.bottomFrame ?: binding.audioInclude?.controlsContainer
        val intentionsCarousel = binding.composeControls ?: binding.audioInclude?.composeControls
        carouselAnchor?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateCarouselBounds()
        }
        intentionsCarousel?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateCarouselBounds()
        }

        // Runs after all observers are registered, so values the view model publishes in response
        // reach them.
        viewModel.onPlayerViewCreated()

        viewsInitialized = true
    }

    /**
     * Returns early when neither carousel host exists. The analytics tracker is supplied to the
     * composition as LocalAnalyticsTracker. The carousel composes only while intentionsState is
     * visible and reads the four bounds states so it recomposes when they change. The nested
     * scroll interop connection lets its scrolling take part in the surrounding View-based nested
     * scrolling.
     */
    private fun initializeIntentionsCarousel() {
        val intentionsCarousel = binding.composeControls
            ?: binding.audioInclude?.composeControls
            ?: return
        intentionsCarousel.setContent {
            CompositionLocalProvider(
                LocalAnalyticsTracker provides (analyticsTracker as dagger.Lazy<AnalyticsTracker>)
            ) {
                HallowTheme {
                    if (viewModel.intentionsState.isVisible) {
                        PlayerIntentions(
                            viewModel.intentionsState,
                            carouselWidth,
                            carouselHeight,
                            carouselTop,
                            carouselLeft,
                            viewModel::onPrayForClick,
                            viewModel::onClearIntentionsClick,
                            viewModel::onShowSelectionState,
                            viewModel::onCollapseSelectionState,
                            Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                        )
                    }
                }
            }
        }
    }

    /**
     * Size comes straight from the anchor view. Offsets are the anchor's top and left minus the
     * carousel's, clamped at 0. For example, anchor top 640 and carousel top 600 give 40, while
     * 500 and 600 give -100, which becomes 0. A missing view counts as 0. View.top and View.left
     * are measured from each view's own parent.
     */
    private fun updateCarouselBounds() {
        val carouselView: View? = binding.bottomFrame ?: binding.audioInclude?.controlsContainer
        val intentionsView: View? = binding.composeControls ?: binding.audioInclude?.composeControls

        carouselWidth = carouselView?.width ?: 0
        carouselHeight = carouselView?.height ?: 0

        val topInCoordinate = (carouselView?.top ?: 0) - (intentionsView?.top ?: 0)
        carouselTop = if (topInCoordinate < 0) 0 else topInCoordinate

        val leftInCoordinate = (carouselView?.left ?: 0) - (intentionsView?.left ?: 0)
        carouselLeft = if (leftInCoordinate < 0) 0 else leftInCoordinate
    }

    /**
     * The callback is removed first so repeated calls leave one registration. On a phone in
     * landscape the sheet is neither fit to contents nor hideable. Elsewhere it fits its contents
     * and can be dragged away, which reaches STATE_HIDDEN and closes the player. skipCollapsed
     * stops the sheet from resting in the collapsed state, and it always ends expanded.
     */
    private fun setupBottomSheet() = runIfViewAttached {
        with(BottomSheetBehavior.from(binding.controlsLayout)) {
            removeBottomSheetCallback(bottomSheetCallback)
            when {
                requireContext().isLandscape() && !requireContext().isTablet() -> {
                    isFitToContents = false
                    isHideable = false
                }
                else -> {
                    isFitToContents = true
                    isHideable = true
                }
            }
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    /**
     * Rounded applies large_corner_radius to the card, media background and video surface
     * together. Otherwise all three get a zero radius, so the edges stay aligned either way.
     */
    private fun setSheetRounded(rounded: Boolean) = runIfViewAttached {
        val cardBackground = binding.backgroundImage ?: binding.audioInclude?.overlayView
        val mediaBackground = binding.dividerView ?: binding.videoInclude?.dividerView
        val surfaceView = binding.videoSurface ?: binding.videoInclude?.videoSurface
        if (rounded) {
            cardBackground?.setRoundedOutlineFromDimen(R.dimen.large_corner_radius)
            mediaBackground?.setRoundedOutlineFromDimen(R.dimen.large_corner_radius)
            surfaceView?.setRoundedOutlineFromDimen(R.dimen.large_corner_radius)
        } else {
            cardBackground?.setRoundedOutline(0f)
            mediaBackground?.setRoundedOutline(0f)
            surfaceView?.setRoundedOutline(0f)
        }
    }

    /**
     * On Q and later, a multi-stop gradient from gradientStops is set as image drawables:
     * top-to-bottom for the header and mirrored for the footer. Keys and values come from the same
     * map, so each offset lines up with its color. Older versions instead get a plain two-color
     * theme-to-transparent gradient as each view's background.
     */
    private fun applyGradientBackground(themeColorInt: Int) {
        val headerBackground = binding.moreImage
        val footerBackground = binding.closeButton ?: binding.audioInclude?.artworkView
        when {
            isAtLeastQ() -> {
                val gradient = gradientStops(Color(themeColorInt), Color.Transparent).toMap()
                val colorStops = gradient.keys.toFloatArray()
                val gradientColors = gradient.values.map { it.toArgb() }.toIntArray()

                val backgroundDrawable: Drawable = GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    setColors(gradientColors, colorStops)
                }

                val footerDrawable: Drawable = GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP
                    setColors(gradientColors, colorStops)
                }

                headerBackground?.setImageDrawable(backgroundDrawable)
                footerBackground?.setImageDrawable(footerDrawable)
            }
            else -> {
                val transparentThemeRgb = requireContext().getColor(R.color.transparent)
                headerBackground?.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(themeColorInt, transparentThemeRgb)
                )

                footerBackground?.background = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(themeColorInt, transparentThemeRgb)
                )
            }
        }
    }

    /**
     * Used for both prayers and radio songs. The content type tells the dialog which kind of id it
     * received.
     */
    private fun showFeedbackForPrayer(
        audioFile: AudioFile,
        contentId: Int,
        contentType: QueueItem.Type
    ) {
        FeedbackDialog.newInstance(audioFile.id, contentId, contentType)
            .show(childFragmentManager)
    }

    /**
     * Opens the same dialog as showCylaRixDialog but passes PlayerOption.Timer.
     */
    private fun showTimerSettingsDialog() {
        CylaRixDialog.newInstance(PlayerOption.Timer)
            .show(childFragmentManager)
    }

    private fun showCylaRixDialog() {
        CylaRixDialog.newInstance()
            .show(childFragmentManager)
    }

    companion object
}
