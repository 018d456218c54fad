/*
 * Shows one challenge. The challenge is loaded through ChallengeViewModel when the fragment is
 * created and refreshed on every resume. The recycler list is rebuilt from the view model's
 * current values whenever the challenge, error flag, tick, premium state or play queue LiveData
 * changes. Clicks on the header, prayers, the action button and the options dialog call into the
 * view model or the shared prayer and share helpers, and each result triggers another rebuild.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.databinding.FragmentChallengeBinding
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Challenge
import app.hallow.android.models.Prayer
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.BaseScreenFragment
import app.hallow.android.scenes.prints.PrintInfoDialog
import app.hallow.android.scenes.share.stickerpreview.ShareContent
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.ui.ChallengeOptionsDialog
import app.hallow.android.ui.GridSpanCalculator
import app.hallow.android.ui.ShimmerModel
import extensions.daysUntil
import app.hallow.android.extensions.getDimensionPixels
import adapters.failOnFragmentUi
import adapters.successOnFragmentUi
import extensions.formatCount
import extensions.formatString
import extensions.hoursOf
import adapters.ifNotHandled
import extensions.isAttached
import extensions.isEmptyOrNull
import extensions.isLightColor
import extensions.minutesOf
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.observeAll
import extensions.ordinal
import extensions.pluralString
import extensions.plusMillis
import extensions.prayerList
import extensions.prayerListLoading
import extensions.remainingMillis
import adapters.runWhenReady
import extensions.secondsOf
import extensions.setStatusBarStyle
import extensions.showConfirm
import adapters.showConfirmDialog
import adapters.showToast
import extensions.thenUi
import adapters.trackEvent
import adapters.trackEventWithValues
import extensions.trackJoinChallenge
import app.hallow.android.extensions.submitQueueUpdate
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import kotlinx.coroutines.launch
import listitems.ChallengeButtonModel
import listitems.ChallengeTileModel
import zenvivia.ConnectionErrorModel
import zenvivia.DividerModel
import listitems.ShowFullCollectionButtonModel
import nl.komponents.kovenant.ui.failUi
import timing.DebounceUtils
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import java.util.Date
import java.util.concurrent.TimeUnit

class ChallengeFragment : BaseScreenFragment(R.layout.fragment_challenge) {

    private val binding by lazyViewLifecycle(FragmentChallengeBinding::bind)
    private val viewModel by viewModels<ChallengeViewModel>()
    private val args by navArgs<ChallengeArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackEvent("Challenge Viewed")
        // loadChallenge returns a nullable promise, and a null result leaves no failure handling
        // attached. On failure the error is reported unless already handled, a toast is shown, and
        // the screen is popped off the back stack.
        viewModel.loadChallenge(id = args.id, allChallenges = args.all, premium = args.premium, navigateResult = args.navigateResult, completedChallenge = args.completedChallenge)
            ?.failUi {
                it.ifNotHandled {
                    BaseApplication.errorReporter.report("Error Loading Challenge", it)
                }

                showToast(R.string.challenge_details_error_loading)
            }
            ?.failOnFragmentUi(this) {
                findNavController().popBackStack()
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made on other screens show up when the user returns
        // here.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            viewModel = this@ChallengeFragment.viewModel
            onBackClick = View.OnClickListener { onBackClicked() }
            onOptionsClick = this@ChallengeFragment.onOptionsClick
            // Does nothing until the challenge is loaded; otherwise it tracks the join and opens
            // the join confirmation for the loaded challenge.
            onHeaderClick = {
                this@ChallengeFragment.viewModel.data.value?.let {
                    trackJoinChallenge(it.id, "Details")
                    onJoinChallenge(it)
                }
            }
        }
        // With no item animator, the frequent rebuilds (tick updates included) replace rows
        // without change animations.
        binding.recyclerView.itemAnimator = null
        // The builder reads view-model values directly, so every rebuild reflects the latest
        // state. The first section is chosen in order: a connection error if there is no challenge
        // and fetching failed, a shimmer if there is no challenge yet, and otherwise the tile, the
        // action button (joined users only) and a divider.
        binding.recyclerView.bindModels(this) {
            val challenge = viewModel.data.value
            if (challenge == null && viewModel.errorFetchingData.value == true) {
                val connectionError = ConnectionErrorModel()
                connectionError.id("connection_error_challenge")
                connectionError.spanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
                connectionError.onRetryClick { viewModel.refreshData(true) }
                connectionError.onDownloadsClick { handleDeeplink(Deeplink.getDownloadsDeeplink()) }
                connectionError.showDownloads(true)
                add(connectionError)
            } else if (challenge == null) {
                val shimmer = ShimmerModel()
                shimmer.id("details_shimmer")
                shimmer.spanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
                add(shimmer)
            } else {
                val tile = ChallengeTileModel()
                tile.id("challenge_tile_" + challenge.id)
                tile.spanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
                tile.challenge(challenge)
                tile.texts(buildChallengeTexts(challenge))
                tile.onDeeplinkClick { deeplink -> handleDeeplink(deeplink!!) }
                add(tile)
                if (challenge.hasJoined) {
                    // The button is enabled only when the play queue has at least one item.
                    val enabled = !isEmptyOrNull(viewModel.queue())
                    val (icon, textRes, listener) = getButtonState()
                    val button = ChallengeButtonModel()
                    // Enabled state and text are part of the id, so a change in either produces a
                    // new row instead of updating the old one.
                    button.id("button_item_" + enabled + "_" + textRes)
                    button.text(textRes)
                    button.icon(icon)
                    button.enabled(enabled)
                    button.onClick(listener)
                    add(button)
                }
                val divider = DividerModel()
                divider.id("challenge_detail_divider")
                divider.spanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
                divider.paddingTop(getDimensionPixels(R.dimen.padding_12))
                divider.paddingBottom(getDimensionPixels(R.dimen.padding_4))
                add(divider)
            }

            val prayers = viewModel.challengePrayers.value
            val prayerCount = prayers?.size ?: 0
            // A loaded challenge with a fetch error gets its own error row in place of the
            // prayers. With no challenge and an error, the top error row is already present and
            // this section falls through to the loading or prayer list instead.
            if (challenge != null && viewModel.errorFetchingData.value == true) {
                val connectionError = ConnectionErrorModel()
                connectionError.id("connection_error_prayers")
                connectionError.spanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
                connectionError.onRetryClick { viewModel.refreshData(true) }
                connectionError.onDownloadsClick { handleDeeplink(Deeplink.getDownloadsDeeplink()) }
                connectionError.showDownloads(true)
                add(connectionError)
            } else if (prayers == null) {
                prayerListLoading()
            } else {
                prayerList(requireContext(), prayers, onPrayerSelected, onPrayerClick)
            }

            // Shown only when the collection has more prayers than were loaded. For example,
            // prayersCount 30 with 7 loaded shows the button, and null prayers count as 0.
            if (viewModel.canShowFullCollection() && challenge != null && challenge.collection.prayersCount > prayerCount) {
                val showFullCollection = ShowFullCollectionButtonModel()
                showFullCollection.id("show_full_collection_button")
                showFullCollection.text(R.string.show_full_collection_button)
                showFullCollection.gravity(17)
                showFullCollection.onClick(refreshAction)
                add(showFullCollection)
            }
        }
        // A change in any of these four values requests one rebuild.
        observeAll(
            viewModel.data,
            viewModel.errorFetchingData,
            viewModel.tick,
            viewModel.premiumLiveData,
        ) {
            refreshUi()
        }

        // After rebuilding, any pending auto-play command is acted on. NEXT runs the same action
        // as the button, and PLAY queues the first queue item if the queue exists.
        // clearAutoPlayCommand is called on every queue update, whichever branch ran.
        viewModel.playQueueLiveData.observe(viewLifecycleOwner) { queue ->
            refreshUi()
            if (viewModel.autoPlayCommand == AutoPlayCommand.NEXT) {
                getButtonState().third()
            } else if (viewModel.autoPlayCommand == AutoPlayCommand.PLAY && queue != null) {
                queue.firstOrNull()?.let { playNow ->
                    queuePrayer(QueueRequestItem(playNow))
                }
            }
            viewModel.clearAutoPlayCommand()
        }
        // The status bar style follows the toolbar's color, and a null color here throws because
        // of the non-null assertion.
        binding.toolbar.statusBarColor.observe(viewLifecycleOwner) { color ->
            setStatusBarStyle(color!!.isLightColor())
        }
    }

    /**
     * Every rebuild request goes through here; the builder takes no arguments because it reads its
     * state from the view model.
     */
    private fun refreshUi() {
        runWhenReady {
            binding.recyclerView.requestModelBuild()
        }
    }

    /**
     * Always true, whatever the deeplink.
     */
    override fun useTrack(deeplink: Deeplink): Boolean {
        return true
    }

    override fun refreshData() {
        viewModel.refreshData()
    }

    /**
     * A missing toolbar color is treated as dark, so the light style is not applied.
     */
    override fun updateStatusBar() {
        runWhenReady {
            val color = binding.toolbar.statusBarColor.value
            setStatusBarStyle(color != null && color.isLightColor())
        }
    }

    /**
     * Returns the button's icon, text and click action. Cases are tried in order: no prayers gives
     * "invite friends" (share), no queue item gives the unlock text (subscription), canPlayNext
     * gives "play next", and anything else gives the unlock text again. The unlock text becomes
     * unlock_to_begin only for a user with an expired subscription who is not premium.
     */
    private fun getButtonState(): Triple<Int?, Int, () -> Unit> {
        val queue = viewModel.playQueueLiveData.value
        // For a queue of [done, done, open] this picks the third item. If every item is completed
        // it falls back to the first, and it is null for a null or empty queue.
        val firstIncomplete = queue?.firstOrNull { !it.isCompleted } ?: queue?.firstOrNull()
        val isPremium = viewModel.premiumLiveData.value ?: false
        val textRes = if (viewModel.user?.hasExpiredSubscription == true && !isPremium) {
            R.string.unlock_to_begin
        } else {
            R.string.unlock_with_free_trial
        }
        val prayers = viewModel.prayers
        return when {
            prayers?.firstOrNull() == null -> Triple(null, R.string.general_phrase_invite_friends) {
                shareChallenge()
            }
            firstIncomplete == null -> Triple(null, textRes, ::showSubscription)
            viewModel.canPlayNext() -> Triple(
                R.drawable.ic_play_next,
                R.string.chapter_details_play_next_session,
            ) {
                trackEventWithValues("Tapped Play Next Session", "collection" to viewModel.collectionId())
                queuePrayer(QueueRequestItem(firstIncomplete))
            }
            else -> Triple(null, textRes, ::showSubscription)
        }
    }

    /**
     * Position defaults to 0 in the queue update request.
     */
    private fun queuePrayer(toQueue: QueueRequestItem, position: Int = 0) {
        runWhenReady {
            // lastPlayed is set 2000 ms ahead. The list is rebuilt now and again once that delay
            // has passed, so rows that depend on lastPlayed are redrawn after it expires.
            viewModel.lastPlayed = Date().plusMillis(DEBOUNCE_MILLIS)
            refreshUi()
            DebounceUtils.run(DEBOUNCE_MILLIS) { refreshUi() }
            val request = UpdateQueueRequest(position, toQueue)
            submitQueueUpdate(request)
        }
    }

    private fun buildChallengeTexts(challenge: Challenge): List<String> {
        // Returns an empty list when detached, because the string lookups below need a context.
        if (!isAttached) {
            return listOf()
        }

        val texts = mutableListOf<String>()
        // Joined users see their place in line as an ordinal along with the participant count;
        // others see only the count.
        val participantText = if (challenge.hasJoined) {
            String.format(
                getString(R.string.challenge_tile_of_praying),
                challenge.placeInLine.ordinal(),
                challenge.correctedUsersCount.formatCount()
            )
        } else {
            String.format(getString(R.string.challenge_tile_praying), challenge.correctedUsersCount.formatCount())
        }
        texts.add(participantText)

        // DONE reads as over. DEFAULT and WAITLIST show a countdown to availableAt. Any other
        // status shows "ends today" when daysRemaining is 0 or below, and a plural days-left label
        // otherwise.
        val statusText = when {
            challenge.status == Challenge.Status.DONE -> {
                getString(R.string.challenge_tile_event_over)
            }
            challenge.status == Challenge.Status.DEFAULT || challenge.status == Challenge.Status.WAITLIST -> {
                // toHours truncates, so 23h59m counts as 23 and uses the hour:minute:second text,
                // while 30 hours counts as 30 and uses the days plural.
                if (TimeUnit.MILLISECONDS.toHours(challenge.availableAt.remainingMillis()) < 24) {
                    val availableAtText = String.formatString(
                        requireContext(),
                        R.string.hour_minute_second_format,
                        challenge.availableAt.hoursOf(),
                        challenge.availableAt.minutesOf(),
                        challenge.availableAt.secondsOf()
                    )
                    String.formatString(
                        requireContext(),
                        R.string.challenge_tile_starts_in,
                        availableAtText,
                    )
                } else {
                    val days = challenge.availableAt.daysUntil()
                    String.pluralString(
                        requireContext(),
                        R.plurals.challenge_tile_starts_in_days,
                        days,
                        days,
                    )
                }
            }
            challenge.daysRemaining <= 0 -> {
                getString(R.string.challenge_tile_ends_today)
            }
            else -> {
                String.pluralString(
                    requireContext(),
                    R.plurals.challenge_tile_days_left_label,
                    challenge.daysRemaining,
                    challenge.daysRemaining,
                )
            }
        }
        texts.add(statusText!!)

        return texts
    }

    /**
     * Tracks the tap, then asks the share manager to confirm the unlock inside the view
     * lifecycle's coroutine scope. If it is declined, the share fallback runs and nothing else
     * happens. If confirmed, the loaded challenge's collection is shared, and nothing happens when
     * no challenge is loaded.
     */
    private fun showSubscription() {
        trackEventWithValues(
            "Tapped Challenge Unlock",
            "challenge_id" to args.id,
            "button_text" to "unlock_with_free_trial",
        )
        viewLifecycleOwner.lifecycleScope.launch {
            val confirmUnlock = shareManager.get().confirmUnlock()
            if (!confirmUnlock) {
                shareManager.get().shareFallback(this@ChallengeFragment)
                return@launch
            }
            val challenge = viewModel.data.value ?: return@launch
            shareManager.get().shareCollection(
                fragment = this@ChallengeFragment,
                collectionTitle = challenge.collection.title,
                collectionSummary = challenge.collection.shortDesc,
                collectionId = challenge.collectionId,
            )
        }
    }

    /**
     * Debounced so repeated taps trigger one reload; the rebuild follows the reload call.
     */
    private val refreshAction = debounceAction {
        viewModel.reload()
        refreshUi()
    }

    /**
     * Opens the options for one prayer. Adding a reflection there forces a data refresh so the
     * list picks it up.
     */
    private val onPrayerClick = debounceValue { prayer: Prayer ->
        prayerActions.showPrayerOptions(
            prayer = prayer,
            category = viewModel.user?.name,
            isPremium = viewModel.isPremium(),
            onAddReflection = { viewModel.refreshData(force = true) }
        )
    }

    /**
     * Ignored until the challenge is loaded and for unavailable prayers. An unjoined user is
     * offered the join dialog, but playback starts right away without waiting for the join to
     * finish.
     */
    private val onPrayerSelected = debounceValue { prayer: Prayer ->
        val challenge = viewModel.data.value ?: return@debounceValue
        if (prayer.isAvailable) {
            if (!challenge.hasJoined) {
                trackEvent("Joined Challenge Via Prayer")
                onJoinChallenge(challenge)
            }

            // Uses the same 2000 ms lastPlayed offset and delayed rebuild as queuePrayer.
            viewModel.lastPlayed = Date().plusMillis(DEBOUNCE_MILLIS)
            refreshUi()
            DebounceUtils.run(DEBOUNCE_MILLIS) { refreshUi() }
            prayerActions.onPrayerPlayed(prayer)
        }
    }

    /**
     * Joins only after confirmation. On success the list is rebuilt and the joined dialog is shown
     * with the user's referral code; on failure a toast is shown.
     */
    private val onJoinChallenge = debounceValue { challenge: Challenge ->
        showConfirmDialog(confirmOnly = true) {
            viewModel.joinChallenge(challenge)
                .successOnFragmentUi(this@ChallengeFragment) {
                    refreshUi()
                }.thenUi(this@ChallengeFragment) { updatedChallenge ->
                    prayerActions.showChallengeJoined(
                        updatedChallenge,
                        referralCode = viewModel.user?.referralCode
                    )
                }.failOnFragmentUi(this@ChallengeFragment) {
                    showToast(R.string.general_phrase_challenge_joined_error_message)
                }
        }
    }

    /**
     * Does nothing until the challenge is loaded. The options dialog is built with the current
     * premium state, and its print, leave and share events open the matching dialogs in the child
     * fragment manager.
     */
    private val onOptionsClick = debounceAction {
        val challenge = viewModel.data.value ?: return@debounceAction
        val dialog = ChallengeOptionsDialog(
            challenge = challenge,
            isPremium = viewModel.isPremium()
        )
        // Each options tap creates a new dialog whose events are observed for as long as that
        // dialog lives.
        dialog.orderPrintEvent.observe(dialog) {
            val printInfoDialog = PrintInfoDialog.newInstance(it.collectionId, it.collection)
            printInfoDialog.show(childFragmentManager)
        }
        dialog.leaveChallengeEvent.observe(dialog) {
            showLeaveConfirmation()
        }
        dialog.shareEvent.observe(dialog) {
            // The challenge id is sent under two keys that differ only in capitalization.
            trackEventWithValues("Tapped Share Challenge", "Challenge" to challenge.id, "challenge" to challenge.id)
            val shareDialog = ShareDialog.newInstance(ShareContent.Args(challenge, viewModel.user?.referralCode))
            shareDialog.show(childFragmentManager)
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Leaving needs a confirmation. Once leaveChallenge completes, the screen is popped off the
     * back stack.
     */
    private fun showLeaveConfirmation() {
        showConfirmDialog {
            showConfirm(message = getString(R.string.challenge_details_confirm_leave)) {
                viewModel.leaveChallenge().thenUi(this@ChallengeFragment) {
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Does nothing until the challenge is loaded. The share dialog carries the user's referral
     * code, and the event is tracked after the dialog is shown.
     */
    private fun shareChallenge() {
        val challenge = viewModel.data.value ?: return
        val dialog = ShareDialog.newInstance(ShareContent.Args(challenge, viewModel.user?.referralCode))
        dialog.show(childFragmentManager)
        trackEvent("Tapped Invite Friend")
    }

    companion object {
        /**
         * Two seconds, or 2000 ms, used both as the lastPlayed offset and as the delay before the
         * second rebuild.
         */
        private val DEBOUNCE_MILLIS = TimeUnit.SECONDS.toMillis(2)
    }
}
