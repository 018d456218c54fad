/*
 * Shows the detail screen for one prayer and turns taps on it into playback, follow, intention,
 * paywall and queue actions. PrayerDetailViewModel holds the state. The fragment observes its
 * LiveData in onViewCreated, redraws the stats line, toolbar colours and Compose sections from it,
 * and calls back into it on user input. Dialogs shown on childFragmentManager report back through
 * fragment result keys or their own event LiveData. Most results that lead to playback go through
 * intentionCallback into onPlayRequested, which runs the network, subscription and access checks
 * before queueing the selected track or starting a session.
 */
package app.hallow.android.scenes.prayer

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.databinding.FragmentPrayerBinding
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.AudioFile
import app.hallow.android.models.BookLink
import app.hallow.android.models.Guide
import app.hallow.android.models.Intention
import app.hallow.android.models.Journal
import app.hallow.android.models.MediaType
import app.hallow.android.models.Prayer
import app.hallow.android.models.PrayerDetailModel
import app.hallow.android.models.RelatedLink
import app.hallow.android.models.SessionIntention
import app.hallow.android.models.Track
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.Post
import app.hallow.android.models.lansavex.LansaVexModel
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.models.toPrayerSessionIntentions
import app.hallow.android.scenes.community.intentions.add.AddIntentionFragment
import app.hallow.android.scenes.community.intentions.selector.IntentionsSelectorDialog
import app.hallow.android.scenes.lansavex.ReflectionDialog
import app.hallow.android.scenes.prints.PrintInfoDialog
import app.hallow.android.scenes.share.redeem.RedeemSharedContentDialog
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.ui.PermissionPrimerDialog
import app.hallow.android.ui.PrayerOptionsDialog
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.runDelayed
import app.hallow.android.utilities.throttleAction
import app.hallow.android.utilities.throttledClickWith
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import components.LightenLiveIndicatorDotTag
import zenvivia.RoutineDirections
import zenvivia.TranscriptDirections
import app.hallow.android.extensions.updateQueueItem
import adapters.animateBackgroundColor
import adapters.animateVisibility
import adapters.setSceneLightTheme
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.debounce
import extensions.failUiIfAttached
import adapters.formatLong
import adapters.isNotificationsEnabled
import adapters.ifNotHandled
import adapters.isDark
import extensions.isRecent
import extensions.isSceneActive
import adapters.isAtLeastTiramisu
import adapters.isViewVisible
import adapters.logError
import app.hallow.android.extensions.handleDeeplink
import adapters.observeWithOwner
import adapters.observeVisibility
import adapters.openUrl
import adapters.addMilliseconds
import app.hallow.android.extensions.submitQueueUpdate
import extensions.startSession
import app.hallow.android.extensions.runIfViewAttached
import adapters.safeNavigate
import adapters.setDebouncedClickListener
import adapters.setGoneIf
import adapters.setNavigationResult
import adapters.showDialogWithButtonResource
import adapters.showToast
import adapters.trackEventWithValues
import adapters.trackEvent
import kotlinx.coroutines.launch
import nl.komponents.kovenant.ui.failUi
import prayer.BookLinkBanner
import prayer.PrayerDetailViewModel
import prayer.PrayerFragmentArgs
import prayer.RelatedContent
import theme.AppTheme
import java.util.Date
import java.util.UUID

class PrayerFragment : InjectedBaseScene(
    R.layout.fragment_prayer,
    NavigationBarVisibility.VISIBLE
) {

    /**
     * Created from the current view by lazyViewLifecycle rather than held as a plain field;
     * delayed work that reads it is routed through runIfViewAttached.
     */
    private val binding: FragmentPrayerBinding by lazyViewLifecycle { FragmentPrayerBinding.bind(it) }
    private val sessionViewModel: PrayerDetailViewModel by viewModels()

    /**
     * Resolved on first use from the app-level view-model store under a fixed key, so it is shared
     * with any other scene that asks that store for the same key; here it is read only when
     * building the options dialog.
     */
    private val playerSharedViewModel by lazy(SharedViewModelProducer(this, "PLAYER_SHARED_VIEW_MODEL"))
    private val prayerArgs: PrayerFragmentArgs by navArgs()

    /**
     * Records the call-to-action tap, then requests playback with no intention attached.
     */
    private val onStartClickListener = View.OnClickListener {
        sessionViewModel.trackCtaTap()
        intentionCallback(null)
    }

    /**
     * Does nothing until both the prayer and the header track are loaded; the prayer's colour hex
     * is passed along to the transcript.
     */
    private val onReadClickListener = View.OnClickListener {
        val prayer = sessionViewModel.prayer.value
        val track = sessionViewModel.headerState.value
        if (prayer != null && track != null) {
            trackEventWithValues(
                "Tapped Read Session",
                "screen" to "session_detail",
                "prayer" to prayer.id,
            )
            findNavController().safeNavigate(
                TranscriptDirections.actionTranscript(track.id,
                    fromPlayer = false,
                    prayer.images.colorHex)
            )
        }
    }

    /**
     * Debounced with a 100 ms window; scroll visibility changes, resume, scene resume and prayer
     * updates all call it, and each burst ends in one updateToolbarColors run.
     */
    private val colorUpdater = debounceAction(this, 100L) { scheduleToolbarUpdate() }

    /**
     * Single entry point for play requests. The pair's first slot holds a personal intention and
     * its second holds community intention posts; a null pair means play with no intention.
     */
    private val intentionCallback = throttledClickWith { intentions: Pair<Intention?, List<Post.IntentionPost>?>? ->
        onPlayRequested(intentions)
    }
    /**
     * Dialog openers wrapped in throttleAction; the paywall-dismiss observers below call them
     * again after an unlock attempt.
     */
    private val guideSelectorAction = throttleAction(this) { showGuideSelector() }
    private val redeemAction = throttleAction(this) { openRedeemDialog() }
    private val paywallAction = throttleAction(this) { openSubscriptionPaywall() }
    private val lengthSelectorAction = throttleAction(this) { showLengthSelector() }
    private val prayerOptionsAction = throttledClickWith { prayer: Prayer -> showPrayerOptions(prayer) }

    /**
     * Reopens the guide selector only when an unlock was attempted and this scene is still active,
     * so an emission while the scene is in the background opens nothing.
     */
    private val onPaywallDismissedGuide: (Boolean) -> Unit = { unlockAttempted ->
        if (unlockAttempted && isSceneActive) {
            guideSelectorAction()
        }
    }
    private val onPaywallDismissed: (Boolean) -> Unit = { unlockAttempted ->
        if (unlockAttempted && isSceneActive) {
            paywallAction()
        }
    }

    /**
     * Fed from the debounced access state; an unlock attempt leads to the redeem dialog.
     */
    private val onRefreshDismissed: (Boolean) -> Unit = { unlockAttempted ->
        if (unlockAttempted && isSceneActive) {
            redeemAction()
        }
    }
    private val onVisibilityChanged: (Boolean) -> Unit = {
        colorUpdater()
    }
    /**
     * Each child-dialog result is read under the key it was delivered with; a missing or wrongly
     * typed value is ignored.
     */
    private val onTrackSelected: (String, Bundle) -> Unit = { key, result ->
        result.getParcelableCompat<Track>(key)?.let { trackSelected ->
            sessionViewModel.onTrackChanged(trackSelected)
        }
    }
    private val onGuideSelected: (String, Bundle) -> Unit = { key, result ->
        result.getParcelableCompat<Guide>(key)?.let { guideSelected ->
            sessionViewModel.onGuideChanged(guideSelected)
        }
    }
    /**
     * Both intention results end in a play request with the posts in the second slot; a newly
     * added intention is wrapped as a one-element list.
     */
    private val onIntentionsResult: (String, Bundle) -> Unit = { key, result ->
        BundleCompat.getParcelableArrayList(result, key, Post.IntentionPost::class.java)?.let { intentions ->
            intentionCallback(Pair(null, intentions))
        }
    }
    private val onAddIntentionResult: (String, Bundle) -> Unit = { key, result ->
        result.getParcelableCompat<IntentionStory>(key)?.let { intention ->
            intentionCallback(Pair(null, listOf(intention.asIntentionPost)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // reloadPrayer may return null, in which case no handlers are attached. On failure the
        // error is logged unless already handled, a toast is shown, and the screen navigates up if
        // the fragment is still attached.
        sessionViewModel.reloadPrayer()?.failUi { e ->
            e.ifNotHandled { logError("Error Loading Prayer", e) }
            showToast(R.string.prayer_details_error_loading)
        }?.failUiIfAttached(this) {
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout variables receive the handlers named on the right-hand side; the view model is
        // also exposed to the layout for its own bindings.
        with(binding) {
            viewModel = sessionViewModel
            setOnRetryClick(this@PrayerFragment.onGuideClick)
            onBackClick = this@PrayerFragment.onLengthClick
            setOnShareClick(onStartClickListener)
            onPrayClick = onReadClickListener
            onMoreClick = this@PrayerFragment.onNextClick
            // The follow button goes through onFollowClick, which chooses between toggling follow
            // and asking for notification permission.
            playButton.setDebouncedClickListener { onFollowClick(playButton) }
            setOnDateSelected(this@PrayerFragment.onDeeplinkClick)
            setOnItemSelected(prayerOptionsAction)
            setOnCloseClick(this@PrayerFragment.onCloseClick)
        }

        // The shimmer runs only while no prayer is cached; updateStats stops it once a prayer is
        // present.
        if (sessionViewModel.prayer.value == null) {
            binding.loadingShimmer.startShimmer()
        }

        // Whenever the divider's visibility within the scroll view changes, the toolbar is
        // recoloured.
        binding.scrollView.observeVisibility(binding.headerLayout!!.divider, onVisibilityChange = onVisibilityChanged)

        sessionViewModel.prayer.observe(viewLifecycleOwner, onPrayerChanged)
        sessionViewModel.selectedTrack.observe(viewLifecycleOwner, onTrackPlayed)

        sessionViewModel.guideSelectionStateLive.observeWithOwner(viewLifecycleOwner, onPaywallDismissedGuide)
        sessionViewModel.getSelectGuideEventLive().observeWithOwner(viewLifecycleOwner) { _: Boolean ->
            onPrayForIntentionClick()
        }
        // Delivers the community intention list that fills the selector dialog.
        sessionViewModel.getIsLockedLive().observeWithOwner(viewLifecycleOwner) { intentions ->
            onIntentionsSelected(intentions)
        }
        sessionViewModel.getNoResultsLive().observeWithOwner(viewLifecycleOwner) { _: Boolean ->
            onAddIntentionClick()
        }
        // Access state changes are debounced for 500 ms on the lifecycle scope before they can
        // open the redeem dialog.
        sessionViewModel.accessStateLive.debounce(500L, lifecycleScope).observeWithOwner(viewLifecycleOwner, onRefreshDismissed)
        sessionViewModel.showUnlockEvent.observeWithOwner(viewLifecycleOwner, onPaywallDismissed)

        // The listening-now tag is drawn only once playingNow has a value; until then this Compose
        // area stays empty.
        binding.headerLayout!!.composeView.setContent {
            AppTheme {
                val listeningCount by sessionViewModel.playingNow.observeAsState()
                listeningCount?.let { count ->
                    LightenLiveIndicatorDotTag(
                        buildAnnotatedString {
                            append(stringResource(R.string.listening_now_text, count.formatLong()))
                        },
                        Modifier.padding(bottom = AppTheme.spacing.small)
                    )
                }
            }
        }

        // Both sections are rebuilt on every emission, and each setContent replaces the earlier
        // content.
        sessionViewModel.data.observe(viewLifecycleOwner) { setupRelatedLinks(it) }
        sessionViewModel.bookLink.observe(viewLifecycleOwner) { setupBookLink(it) }

        // Initial recolour for the starting scroll position.
        colorUpdater()

        // Results from child dialogs arrive under these keys; the listeners are tied to this
        // fragment's lifecycle.
        childFragmentManager.setFragmentResultListener("SELECTED_LENGTH", this, onTrackSelected)
        childFragmentManager.setFragmentResultListener("SELECTED_GUIDE", this, onGuideSelected)
        childFragmentManager.setFragmentResultListener("intentions_selector_result", this, onIntentionsResult)
        childFragmentManager.setFragmentResultListener("add_intention_result", this, onAddIntentionResult)

        // Post-prayer results are listened for on the activity's fragment manager, not the child
        // one. The screen closes only when the finished sessions include this prayer's id, and it
        // first hands the prayer back under prayer_complete; a result for any other prayer is
        // ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "POST_PRAYER_RESULT",
            this
        ) { key, result ->
            val lansaVex = result.getParcelableCompat<LansaVexModel>(key)
            if (lansaVex?.sessions?.any { it.id == prayerArgs.prayerId } == true) {
                sessionViewModel.prayer.value?.let { setNavigationResult("prayer_complete", it) }
                popBackStack()
            }
        }

        // Same flow for the V4 model, which identifies sessions by prayerId instead of id.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "POST_PRAYER_V4_RESULT",
            this
        ) { key, result ->
            val lansaVex = result.getParcelableCompat<LansaVexV4Model>(key)
            if (lansaVex?.sessions?.any { it.prayerId == prayerArgs.prayerId } == true) {
                sessionViewModel.prayer.value?.let { setNavigationResult("prayer_complete", it) }
                popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded on every resume as well as at creation.
        sessionViewModel.refreshData()
        colorUpdater()
    }

    override fun onSceneResumed() {
        colorUpdater()
    }

    /**
     * Passes the base scene's refresh request through, keeping the force flag.
     */
    override fun refreshData(force: Boolean) {
        sessionViewModel.refreshData(force)
    }

    /**
     * Both wrappers run their update only while the view is attached; this matters for the delayed
     * stats update scheduled in onPlayRequested.
     */
    private fun scheduleToolbarUpdate() = runIfViewAttached { updateToolbarColors() }

    private fun scheduleStatsUpdate() = runIfViewAttached { updateStats() }

    /**
     * Builds the line under the title from two optional parts. With plays above the minimum and a
     * recent release date it reads listens, a bullet, then a relative time. With plays at or below
     * the minimum it shows only the relative time, and with an older date only the listens.
     * Missing data counts as zero plays and a release date of now.
     */
    private fun updateStats() {
        val prayerDetailModel = sessionViewModel.data.value
        val prayer = prayerDetailModel?.prayer
        val plays = prayer?.totalPlays ?: 0L
        val publicReleaseDate = prayerDetailModel?.publiclyReleasedAt ?: Date()

        val stats = SpannableStringBuilder()
        // Strictly greater: a play count equal to minimumListenCount is not shown.
        if (plays > AppConfig.minimumListenCount) {
            stats.append(getString(R.string.listens_text, plays.formatLong()))
            if (publicReleaseDate.isRecent()) {
                // The separator is added only when the date part will follow it.
                stats.append(" • ")
            }
        }

        // The relative time is measured against the current clock at minute resolution, with
        // abbreviated units.
        if (publicReleaseDate.isRecent()) {
            stats.append(
                DateUtils.getRelativeTimeSpanString(
                    publicReleaseDate.time,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                ).toString()
            )
        }
        binding.dateText.text = stats
        // Hidden when neither part applied or when the user lacks access to the prayer.
        binding.dateText.setGoneIf(stats.isEmpty() || !sessionViewModel.hasPrayerAccess())

        // All three buttons mirror hasSelectedDate; onPlayRequested sets that date 1.5 s ahead and
        // refreshes the stats again after the same delay.
        binding.sendButton.setLoading(sessionViewModel.hasSelectedDate())
        binding.reminderButton.setLoading(sessionViewModel.hasSelectedDate())
        binding.saveButton.setLoading(sessionViewModel.hasSelectedDate())

        if (prayer != null) {
            binding.loadingShimmer.stopShimmer()
        }
    }

    /**
     * Switches between two toolbar looks depending on whether the header subtitle is still visible
     * in the scroll view. While it is visible, the toolbar is transparent, the footer and play
     * button are hidden, and the status bar takes the prayer colour (neutralsMedium before the
     * prayer loads). Once scrolled past, the toolbar takes the background colour, the footer
     * shows, the play button shows only when following, and the status bar takes the background
     * colour.
     */
    private fun updateToolbarColors() {
        val colorInt = sessionViewModel.prayer.value?.images?.colorInt
            ?: requireContext().getColor(R.color.neutralsMedium)
        val backgroundColor = requireContext().getColor(R.color.background)
        val showNormal = !binding.scrollView.isViewVisible(binding.headerLayout!!.subtitleText)
        val statusBarColor = if (showNormal) backgroundColor else colorInt

        binding.toolbar.animateBackgroundColor(if (showNormal) backgroundColor else Color.TRANSPARENT, 200L)
        binding.footerText.animateVisibility(if (showNormal) View.VISIBLE else View.INVISIBLE, 100L)
        binding.playButton.animateVisibility(
            if (!showNormal || sessionViewModel.data.value?.isFollowing != true) View.GONE else View.VISIBLE,
            100L
        )

        // The theme follows the darkness of the chosen status-bar colour; for example, a dark
        // prayer colour with the subtitle still visible passes true.
        setSceneLightTheme(statusBarColor.isDark())
    }

    /**
     * Each prayer emission recolours the toolbar and rebuilds the stats line.
     */
    private val onPrayerChanged: (Prayer) -> Unit = {
        colorUpdater()
        scheduleStatsUpdate()
    }

    /**
     * Auto-play is reset before playback is requested, so a later track emission does not request
     * it again.
     */
    private val onTrackPlayed: (Track?) -> Unit = {
        if (sessionViewModel.getAutoPlayCommand() == AutoPlayCommand.PLAY) {
            sessionViewModel.resetAutoPlay()
            intentionCallback(null)
        }
    }

    /**
     * The analytics event names the action about to happen, based on the current follow state.
     * Following needs notifications: when not yet following and notifications are off, the
     * permission primer is shown and the toggle waits for its result. Unfollowing toggles
     * directly, and with no data loaded the tap is ignored.
     */
    private val onFollowClick: (View) -> Unit = {
        val sessionModel = sessionViewModel.data.value
        if (sessionModel != null) {
            if (sessionModel.isFollowing) {
                trackEventWithValues(
                    "Tapped Unfollow",
                    "prayer" to prayerArgs.prayerId,
                    "collection" to sessionModel.prayer.collectionId,
                    "screen_name" to "session_detail",
                )
            } else {
                trackEventWithValues(
                    "Tapped Follow",
                    "prayer" to prayerArgs.prayerId,
                    "collection" to sessionModel.prayer.collectionId,
                    "screen_name" to "session_detail",
                )
            }

            if (!sessionModel.isFollowing && !requireContext().isNotificationsEnabled()) {
                requestNotificationPermission()
            } else {
                sessionViewModel.toggleFollow()
            }
        }
    }

    private fun requestNotificationPermission() {
        // Asks for POST_NOTIFICATIONS; the grant result goes to onNotificationPermissionResult,
        // and the final callback is empty.
        PermissionPrimerDialog(
            "android.permission.POST_NOTIFICATIONS",
            "session_detail",
            R.string.content_notification_subscribe,
            R.string.collection_notification_primer_subtitle,
            R.string.enable_notifications,
            R.string.general_word_skip,
            onNotificationPermissionResult,
            {}
        ).show(childFragmentManager)
    }

    private val onDeeplinkClick: (Deeplink?) -> Unit = { deeplink ->
        handleDeeplink(deeplink!!)
    }

    /**
     * The outcome is logged either way, but follow toggles only when permission was granted.
     */
    private val onNotificationPermissionResult: (Boolean) -> Unit = { granted ->
        trackEventWithValues(
            "Permission Updated",
            "permission_type" to "notifications",
            "screen_name" to "session_detail",
            "granted" to granted,
        )

        if (granted) {
            sessionViewModel.toggleFollow()
        }
    }

    /**
     * A personal intention goes in the first slot of the pair.
     */
    private val onIntentionPicked: (Intention) -> Unit = {
        intentionCallback(Pair(it, null))
    }

    private fun onIntentionsSelected(intentions: List<IntentionStory>) {
        trackEventWithValues(
            "Tapped Pray for an Intention",
            "in_community" to true,
            "has_community_intentions" to true,
        )
        // Clears the reminder button's loading state before the selector opens; the add-intention
        // and pray-for-intention paths do the same.
        binding.reminderButton.setLoading(false)
        val prayer = sessionViewModel.prayer.value
        IntentionsSelectorDialog.newInstance(
            intentions,
            canAddIntentions = true,
            shouldReturnIntentions = true,
            backgroundColor = prayer?.images?.colorHex,
        ).show(childFragmentManager)
    }

    private fun onAddIntentionClick() {
        trackEventWithValues(
            "Tapped Pray for an Intention",
            "in_community" to true,
            "has_community_intentions" to false,
        )
        binding.reminderButton.setLoading(false)
        val prayer = sessionViewModel.prayer.value
        AddIntentionFragment.newInstance(
            backgroundColor = prayer?.images?.colorHex,
        ).show(childFragmentManager)
    }

    /**
     * Logs the current track before opening the length dialog, which is then skipped if the track
     * or the guide's tracks are missing.
     */
    private val onLengthClick: () -> Unit = {
        val selectedTrack = sessionViewModel.selectedTrack.value
        trackEventWithValues(
            "Tapped Length",
            "audio" to selectedTrack?.id,
            "prayer" to prayerArgs.prayerId,
            "screen_name" to "session_detail",
        )
        lengthSelectorAction()
    }

    private val onGuideClick: () -> Unit = {
        val selectedGuide = sessionViewModel.selectedGuide.value
        trackEventWithValues(
            "Tapped Guide",
            "guide" to selectedGuide?.guideIds,
            "guide_name" to sessionViewModel.selectedGuide.value?.name,
            "prayer" to prayerArgs.prayerId,
            "screen_name" to "session_detail",
        )
        guideSelectorAction()
    }

    private val onNextClick = View.OnClickListener {
        sessionViewModel.onPrayClicked()
    }

    private val onCloseClick = View.OnClickListener {
        popBackStack()
    }

    private val openCollection: (Prayer) -> Unit = { prayer ->
        handleDeeplink(Deeplink.getCollectionDeeplink(prayer.collectionId))
    }

    private fun showPrayerOptions(prayer: Prayer) {
        // This screen's owner: inside apply below, a bare viewLifecycleOwner would be the dialog's, which has no view yet.
        val viewLifecycleOwner = viewLifecycleOwner
        // Each menu action arrives as a LiveData event observed with this screen's view owner; the
        // share and reflection handlers capture the prayer given here.
        PrayerOptionsDialog.newInstance(
            prayer = prayer,
            audioFocusId = sessionViewModel.selectedTrack.value?.id,
            showShareOption = true,
            isCasting = playerSharedViewModel.isCasting.value == true,
            queueSize = playerSharedViewModel.numberOfTracksToLoadLiveData.value,
            showQueueOptions = true,
            showFeedbackOption = false,
            showPurchaseBookOption = sessionViewModel.data.value?.bookLink != null
        ).apply {
            orderPrintEvents.observe(viewLifecycleOwner, showPrintInfo)
            goToCollectionEvents.observe(viewLifecycleOwner, openCollection)
            playEvents.observe(viewLifecycleOwner, queuePrayer)
            playNextEvents.observe(viewLifecycleOwner, playPrayerNext)
            playLaterEvents.observe(viewLifecycleOwner, playPrayerLater)
            routineEvents.observe(viewLifecycleOwner, openRoutineSetup)
            favoriteUpdatesLive.observe(viewLifecycleOwner, reloadPrayer)
            shareEvents.observe(viewLifecycleOwner, sharePrayer(prayer))
            prayerRequestsEvents.observe(viewLifecycleOwner, openReflectionDialog(prayer))
            purchaseBookEvents.observe(viewLifecycleOwner, openBookLink)
        }.show(childFragmentManager)
    }

    /**
     * A favourite change forces a refresh.
     */
    private val reloadPrayer: (Prayer) -> Unit = {
        sessionViewModel.refreshData(true)
    }

    private val queuePrayer: (Prayer?) -> Unit = { prayer ->
        submitQueueUpdate(UpdateQueueRequest(QueueRequestItem(prayer!!)))
    }

    private val playPrayerNext: (Prayer?) -> Unit = { prayer ->
        updateQueueItem(true, QueueRequestItem(prayer!!))
    }

    private val playPrayerLater: (Prayer?) -> Unit = { prayer ->
        updateQueueItem(false, QueueRequestItem(prayer!!))
    }

    /**
     * Curried so the handler uses the prayer the menu was opened for; the value the event carries
     * is ignored. The sticker source includes the current user's name when a user is present.
     */
    private val sharePrayer: (Prayer) -> (Prayer) -> Unit = { prayer ->
        { _: Prayer ->
            trackEventWithValues(
                "Tapped Share Prayer",
                "prayer" to prayer.id,
                "has_video" to prayer.hasVideo,
            )
            ShareDialog.newInstance(
                StickerSource.PrayerStickerSource(prayer, sessionViewModel.getCurrentUser()?.name)
            ).show(childFragmentManager)
        }
    }

    /**
     * Starts a new journal with a fresh sync UUID and an empty title and entry, tied to the
     * prayer. The prayer title serves as the prompt id and its id as the associated entity id; the
     * prayer's own prompt is the question, falling back to the generic reflection string.
     */
    private val openReflectionDialog: (Prayer) -> (Prayer) -> Unit = { prayer ->
        { _: Prayer ->
            val inCommunity = sessionViewModel.hasPrayerAccess()
            analyticsTracker.get().trackEvent(
                "Tapped Add a Prompt Response",
                "screen_name" to "prayer_options_menu",
                "in_community" to inCommunity,
            )
            val defaultJournal = Journal(
                syncUuid = UUID.randomUUID().toString(),
                title = "",
                entry = "",
                prayer = prayer,
            )
            val promptId = prayer.title
            val associatedEntityId = prayer.id
            val prayerReflection = prayer.prompt ?: getString(R.string.post_prayer_reflection_question)
            ReflectionDialog.newInstance(
                defaultJournal,
                null,
                promptId,
                associatedEntityId,
                prayerReflection,
            ).show(childFragmentManager)
        }
    }

    private val showPrintInfo: (Prayer) -> Unit = { prayer ->
        PrintInfoDialog.newInstance(prayer.collectionId, prayer.collection).show(childFragmentManager)
    }

    /**
     * The banner is marked seen even when no URL is available to open.
     */
    private val openBookLink: (Prayer) -> Unit = {
        sessionViewModel.markBookBannerSeen()
        sessionViewModel.data.value?.bookLink?.url?.let { url -> requireContext().openUrl(url) }
    }

    /**
     * Needs loaded detail data; otherwise nothing opens. The used-redemption count defaults to 0
     * when absent. Closing the dialog applies the prayer, and a redemption forces a reload.
     */
    private fun openRedeemDialog() {
        val prayerDetail = sessionViewModel.data.value ?: return
        RedeemSharedContentDialog.newInstance(
            prayerDetail.prayer,
            prayerDetail.uiOptions.showRedemptions?.numUsed ?: 0,
            prayerArgs.referrerName
        )
            .apply {
                onDismissCallback = { startPrayerSession(prayerDetail) }
                onRedeemedCallback = reloadAfterRedeem
            }
            .show(childFragmentManager)
    }

    private val startPrayerSession: (prayerDetail: PrayerDetailModel) -> Unit = {
        sessionViewModel.applyPrayer(it.prayer)
    }

    private val reloadAfterRedeem: () -> Unit = {
        sessionViewModel.refreshData(true)
    }

    private val openRoutineSetup: (Prayer) -> Unit = { prayer ->
        findNavController().navigate(
            RoutineDirections.create(
                showEditView = true,
                closeAfterEditing = true,
                createWithReferenceType = RoutineItemType.PRAYER,
                createWithReferenceId = prayer.id.toLong(),
            )
        )
    }

    /**
     * Needs both a selected track and the selected guide's tracks; otherwise it returns without
     * showing anything.
     */
    private fun showLengthSelector() {
        val selectedTrack = sessionViewModel.selectedTrack.value ?: return
        val tracks = sessionViewModel.selectedGuide.value?.tracks ?: return
        LengthSelectionDialog.newInstance(selectedTrack, tracks).show(childFragmentManager)
    }

    /**
     * Video guides are those with at least one VIDEO track; both lists go to the dialog along with
     * the current guide. For example, guide A with only audio and guide B with one video track
     * give videoGuides = [B].
     */
    private fun showGuideSelector() {
        val currentGuide = sessionViewModel.selectedGuide.value ?: return
        val selectableGuides = sessionViewModel.prayer.value?.selectableGuides ?: return
        val videoGuides = selectableGuides.filter { guide ->
            guide.tracks.any { track -> track.mediaType == MediaType.VIDEO }
        }
        GuideSelectionDialog.newInstance(selectableGuides, videoGuides, currentGuide).show(childFragmentManager)
    }

    /**
     * Launched on the view's lifecycle scope, so it is cancelled if the view is destroyed first.
     */
    private fun showSubscriptionPaywall(prayer: Prayer) {
        viewLifecycleOwner.lifecycleScope.launch {
            subscriptionCoordinator.get().showPrayerPaywall(
                this@PrayerFragment,
                HeliumTrigger.standard,
                prayer,
                true,
            )
        }
    }

    /**
     * Built from the prayer's title, label, large image and colour; the trailing callback applies
     * the prayer to the view model.
     */
    private fun openSubscriptionPaywall() {
        val prayer = sessionViewModel.prayer.value ?: return
        subscriptionCoordinator.get().showUnlockForFreeDialog(
            this,
            "default",
            prayer.title,
            prayer.labelDesc,
            prayer.images.large,
            prayer.images.colorHex
        ) {
            sessionViewModel.applyPrayer(prayer)
        }
    }

    private fun setupRelatedLinks(prayer: PrayerDetailModel) {
        binding.contentCompose.setContent {
            // With no related links the Compose area stays blank instead of showing an empty
            // section.
            if (prayer.relatedLinks.isNotEmpty()) {
                AppTheme {
                    RelatedContent(
                        prayer.relatedLinks,
                        { onRelatedLinkClick(prayer, it) },
                        "session_detail",
                        Modifier.padding(top = AppTheme.spacing.medium),
                        PaddingValues(horizontal = AppTheme.spacing.screenHorizontal)
                    )
                }
            }
        }
    }

    /**
     * A link without a local deeplink is still tracked but does nothing else.
     */
    private fun onRelatedLinkClick(prayerDetail: PrayerDetailModel, link: RelatedLink) {
        trackEventWithValues(
            "Tapped Partner Name",
            "type" to link.type.name.lowercase(),
            "name" to link.name,
            "id" to link.id,
            "reference_type" to "session",
            "reference_id" to prayerDetail.prayer.id,
            "reference_title" to prayerDetail.prayer.title,
        )
        link.localDeeplink?.let { handleDeeplink(it) }
    }

    private fun setupBookLink(link: BookLink?) {
        // A null link clears the banner. A URL tap opens the link and marks the banner seen, and
        // the third callback also marks it seen.
        binding.composeHeader.setContent {
            if (link != null) {
                AppTheme {
                    BookLinkBanner(
                        link,
                        openBookLinkUrl,
                        sessionViewModel::markBookBannerSeen,
                        Modifier
                            .padding(top = AppTheme.spacing.medium)
                            .padding(horizontal = AppTheme.spacing.screenHorizontal)
                    )
                }
            }
        }
    }

    private val openBookLinkUrl: (String) -> Unit = { url ->
        requireContext().openUrl(url)
        sessionViewModel.markBookBannerSeen()
    }

    /**
     * Checks run in a fixed order and each can stop the request: offline without a local file
     * shows a dialog, a missing subscription shows the paywall, a missing track shows a toast, and
     * a locked, unredeemed track shows the paywall. Only then is the track queued.
     */
    private fun onPlayRequested(intentions: Pair<Intention?, List<Post.IntentionPost>?>?) {
        val prayer = sessionViewModel.prayer.value ?: return
        val selectedTrack = sessionViewModel.selectedTrack.value
        // Offline playback is allowed only when the selected track has a local file; a null track
        // counts as not playable offline.
        if (!networkStateManager.isOnline && (selectedTrack == null || !with(AudioFile) { selectedTrack.hasLocalFile })) {
            showDialogWithButtonResource(
                R.string.prayer_details_no_internet_error_title,
                R.string.prayer_details_no_internet_error_message
            )
            return
        }
        // Checked before the track itself, so a user without a subscription sees the paywall even
        // when no track is selected; a missing user counts as unsubscribed.
        if (sessionViewModel.getCurrentUser()?.hasSubscription != true) {
            showSubscriptionPaywall(prayer)
            return
        }
        if (selectedTrack == null) {
            showToast(R.string.fail_add_to_queue)
            return
        }
        // A locked track still plays if the prayer has been redeemed.
        if (!selectedTrack.hasAccess && !prayer.isRedeemed) {
            trackEventWithValues("Clicked Locked Extended Daily", "prayer" to selectedTrack.prayerId)
            showSubscriptionPaywall(prayer)
            return
        }
        sessionViewModel.resetGuideIfNeeded()
        // The selected date, set 1.5 s ahead, drives the button loading state in updateStats; the
        // stats are refreshed now and again once that delay has passed.
        sessionViewModel.setSelectedDate(Date().addMilliseconds(1500L))
        scheduleStatsUpdate()
        runDelayed(1500L) {
            scheduleStatsUpdate()
        }
        val personalIntention = intentions?.first
        val intentionPosts = intentions?.second
        // A personal intention takes priority over posts. For example, Pair(intention, posts)
        // gives Personal, Pair(null, posts) gives Intentions, and a null pair gives no intention.
        val intention = when {
            personalIntention != null -> SessionIntention.Personal(prayer.id, personalIntention.text)
            intentionPosts != null -> SessionIntention.Intentions(prayer.id, intentionPosts.toPrayerSessionIntentions())
            else -> null
        }

        val request = UpdateQueueRequest(QueueRequestItem(selectedTrack))
        // With an intention, a session is started with the queue request; without one, only the
        // queue update is sent.
        intention?.let { startSession(it, request) } ?: submitQueueUpdate(request)
    }

    private fun onPrayForIntentionClick() {
        trackEventWithValues(
            "Tapped Pray for an Intention",
            "in_community" to false,
            "has_community_intentions" to false,
        )
        binding.reminderButton.setLoading(false)
        // The chosen personal intention comes back through onIntentionPicked.
        PrayForIntentionDialog.newInstance().apply {
            onIntentionSelected = onIntentionPicked
        }.show(childFragmentManager)
    }

    companion object
}

// Bundle.getParcelable(String, Class) is only available from API 33.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (isAtLeastTiramisu()) {
        getParcelable(key, T::class.java)
    } else {
        getParcelable<Parcelable>(key) as? T
    }
