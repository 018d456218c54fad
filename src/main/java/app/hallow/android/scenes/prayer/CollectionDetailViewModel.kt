/*
 * Runs the collection detail screen. It reads navigation arguments from the saved state, loads
 * collection details into a Compose-observable CollectionScreenState (cached details first, then
 * the full request), and turns the actions sent to onAction into state changes, analytics events
 * and one-shot PrayerScreenAction events on a LiveData. Every state write goes through
 * updateState, which copies the current state under a lock. A collector started in init watches
 * the detail model, recomputes the content CTA and book banner, and runs a pending auto-play
 * command once data is LOADED. Network work runs in viewModelScope, so it stops when the view
 * model is cleared.
 */
package app.hallow.android.scenes.prayer

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.R
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.LegacyCollectionType
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionDetailModel
import app.hallow.android.models.CollectionFilter
import app.hallow.android.models.DefaultCollection
import app.hallow.android.models.Prayer
import app.hallow.android.models.RelatedLink
import app.hallow.android.models.User
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.subscription.SubscriptionFlow
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.ToastPresenter
import app.hallow.android.utilities.getOrNull
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import components.LoadMoreState
import components.loadMoreStateFor
import adapters.minDate
import adapters.isNotificationsEnabled
import adapters.isOlderThan
import adapters.postEvent
import inject.factory.FeatureFlags
import prayer.CollectionFragmentArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.navigation.NavArgsLazy
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

/**
 * The tracker is a dagger.Lazy, so the analytics tracker is created on the first trackEvent call
 * rather than at construction.
 */
class CollectionDetailViewModel(
    private val contentRepository: CollectionRepository,
    private val communityRepository: CommunityRepository,
    private val prayerRepository: PrayerRepository,
    private val userRepository: UserRepository,
    private val featureFlags: FeatureFlags,
    private val subscriptionCoordinator: SubscriptionFlow,
    private val tracker: dagger.Lazy<AnalyticsTracker>,
    private val toaster: ToastPresenter,
    private val settingsApiRepository: SettingsStore,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The arguments are read from the SavedStateHandle through SavedStateBundleProvider; the
     * property initializers below read them at once during construction.
     */
    private val args: CollectionFragmentArgs by NavArgsLazy(
        CollectionFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    /**
     * Starts from the arguments, but onCollectionLoaded overwrites it with the loaded collection's
     * id. Later reloads, pagination and settings lookups use that id, while the analytics
     * "collection" and "reference_id" values keep using args.collectionId.
     */
    var collectionId: Int = args.collectionId
        private set
    /**
     * Used once by handleAutoPlay and then reset to NONE, so later model updates never replay it.
     */
    private var autoPlayCommand: AutoPlayCommand = args.autoPlayCommand
    /**
     * Sent with every details and page request; onShowFullCollection sets it to null to request
     * the unfiltered list.
     */
    private var filter: CollectionFilter? = args.collectionFilter
    /**
     * While it is non-null, the cached-details lookups are skipped and the legacy type is passed
     * to getCollectionDetails; it is cleared after the first successful full load.
     */
    private var legacyType: LegacyCollectionType? = LegacyCollectionType.from(args.legacyCollectionType)
    /**
     * An argument of -1 means no value, so it becomes null; any other value is passed as the page
     * of the details request.
     */
    val startIndex: Int? = args.communityId.takeIf { it != -1 }

    /**
     * Compose snapshot state; the snapshotFlow in init reads it, so each write that changes
     * collectionDetailModel triggers a CTA recompute.
     */
    var state: CollectionScreenState by mutableStateOf(CollectionScreenState())
        private set
    private val _events = MutableLiveData<ConsumableEvent<PrayerScreenAction>>()
    val events: LiveData<ConsumableEvent<PrayerScreenAction>> = _events
    /**
     * The liveData builder runs isWelcomeBackEligible in the view model's context;
     * resolveContentCta reads .value, so a value not yet emitted counts as not subscribed.
     */
    private val isSubscribed = liveData(viewModelScope.coroutineContext) {
        emit(subscriptionCoordinator.isWelcomeBackEligible())
    }

    /**
     * minDate stands for "never loaded", so refresh's 30 second check passes; load errors reset it
     * to minDate so the next refresh tries again.
     */
    private var lastLoadedAt: Date = minDate

    init {
        viewModelScope.launch {
            // snapshotFlow emits when the model read here changes, and filterNotNull drops the
            // null model that a full load starts with.
            snapshotFlow { state.collectionDetailModel }
                .filterNotNull()
                .collect { model ->
                    updateState {
                        // The CTA is derived from the state as it is at this moment, so it follows
                        // each model change.
                        it.copy(
                            buttonTitle = resolveContentCta(),
                            // Banner only while the collection links a book and the user has not acted on it yet
                            showBookLinkBanner = model.bookLink != null &&
                                settingsApiRepository.getCollectionSettings(collectionId).bookBannerActionPerformed != true,
                        )
                    }
                    // run the requested auto play once the full details are in
                    if (state.dataState == CollectionScreenState.DataState.LOADED) {
                        // Only LOADED data triggers auto play. A LOADING placeholder built from
                        // args.collection also emits, but it does not trigger the command, and
                        // once handleAutoPlay resets it later emissions do nothing.
                        handleAutoPlay(model)
                    }
                }
        }

        // a passed in collection is shown while loading, otherwise do a full load
        val (dataState, model) = args.collection?.let {
            // With a collection in the arguments, the screen starts in LOADING with a model that
            // wraps just that collection, so it has something to draw; without one it starts in
            // FULL_LOADING with no model.
            CollectionScreenState.DataState.LOADING to CollectionDetailModel(collection = it)
        } ?: (CollectionScreenState.DataState.FULL_LOADING to null)
        updateState {
            it.copy(
                collectionDetailModel = model,
                dataState = dataState
            )
        }

        // On non-legacy routes the cached details are shown straight away, and "Viewed Screen" is
        // tracked only on a cache hit.
        if (legacyType == null) {
            viewModelScope.launch {
                val detailModel = contentRepository.getCachedCollectionDetails(collectionId, filter).getOrNull()
                if (detailModel != null) {
                    updateState {
                        it.copy(
                            dataState = CollectionScreenState.DataState.LOADED,
                            collectionDetailModel = detailModel
                        )
                    }
                    trackEvent("Viewed Screen", "collection_id" to args.collectionId)
                }
            }
        }

        // The first load passes onCollectionLoaded, so collectionId is taken from the loaded
        // collection and "Collection Viewed" is tracked. This happens after a successful full
        // load, or after a cached fallback when the full request fails.
        reload { collectionDetail ->
            onCollectionLoaded(collectionDetail)
        }
    }

    /**
     * The read-modify-write runs under the view model's monitor, so updates from concurrent
     * coroutines and callers are applied one after another and none is lost.
     */
    private fun updateState(update: (CollectionScreenState) -> CollectionScreenState) {
        synchronized(this) {
            state = update(state)
        }
    }

    /**
     * Null when there is no model or no prayers list; otherwise keeps only the prayers the user
     * can access that are also available.
     */
    private fun getAccessiblePrayers() = state.collectionDetailModel
        ?.collection?.prayers
        ?.filter { it.hasAccess && it.isAvailable }

    private fun hasCollectionAccess() =
        state.collectionDetailModel?.collection?.hasAccess == true

    /**
     * Checks availablePrayers rather than all prayers; false when there is no model.
     */
    private fun hasIncompletePrayers() =
        state.collectionDetailModel
            ?.collection
            ?.availablePrayers
            ?.any { !it.isCompleted } == true

    private fun isAlbumCollection() =
        state.collectionDetailModel?.collection?.isAlbum == true

    /**
     * Both the collection's high-res flag and the illoPurchaseFlowEnabled feature flag must be on.
     */
    private fun showHighResIllustration() =
        state.collectionDetailModel?.collection?.hasHighResIllo == true && featureFlags.illoPurchaseFlowEnabled

    /**
     * Builds the base pairs describing the screen and collection, then appends the caller's pairs.
     * A key such as "type", which onPartnerLinkTapped passes, then appears twice, with the
     * caller's value last.
     */
    private fun trackEvent(event: String, vararg values: Pair<String, Any?>) {
        val collectionDetail = state.collectionDetailModel
        val collection = collectionDetail?.collection
        with(tracker.get() as EventTracker) {
            val eventValues = mutableListOf<Pair<String, Any?>>(
                "screen_name" to "collection_detail",
                "collection" to args.collectionId.toString(),
                "reference_id" to args.collectionId.toString(),
                "reference_type" to if (collection is Challenge) "global_challenge" else "collection",
                "type" to "collection",
                "reference_title" to state.collectionDetailModel?.collection?.title,
                "book_offer" to (state.collectionDetailModel?.bookLink != null && settingsApiRepository.getCollectionSettings(
                    collectionId
                ).bookBannerActionPerformed != true),
                "total_plays" to collection?.totalPlays,
                "plays_last_365_days" to collection?.playsLast365Days,
                "plays_last_24_hours" to collection?.playsLast24Hours,
                "playing_now" to collection?.playingNow,
            )
            eventValues.addAll(values)
            // The list is spread as varargs into the tracker call.
            trackEventWithValues(event, *eventValues.toTypedArray())
        }
    }

    /**
     * Sets scrollToTop, posts the event, then clears the flag two seconds later in the same
     * coroutine. Each queueing action goes through here.
     */
    private fun sendEvent(event: PrayerScreenAction) {
        viewModelScope.launch {
            updateState { it.copy(scrollToTop = true) }
            _events.postEvent(event)
            delay(2.seconds)
            updateState { it.copy(scrollToTop = false) }
        }
    }

    /**
     * key and action are sent to analytics as cta_text and cta_action; labelRes is the button
     * text. The state's buttonTitle holds one of these, or null for no button.
     */
    enum class ContentCta(
        val key: String,
        val action: String,
        @StringRes val labelRes: Int
    ) {
        UNLOCK_TO_BEGIN("unlock_to_begin", "upgrade", R.string.unlock_to_begin),
        UNLOCK_WITH_FREE_TRIAL("unlock_with_free_trial", "start_trial", R.string.unlock_with_free_trial),
        PLAY_ALL("play_all", "play_session", R.string.chapter_details_play_all),
        PLAY_NEXT("play_next_session", "play_session", R.string.chapter_details_play_next_session),
        INVITE_FRIENDS("invite_friends", "invite", R.string.general_phrase_invite_friends),
        SHARE_PLAN("share_plan", "share", R.string.share_plan),
        SHARE_CHALLENGE("share_challenge", "share", R.string.challenge_details_share)
    }

    /**
     * Checked in order: an unjoined Challenge gives null; a waitlisted one gives INVITE_FRIENDS; a
     * completed one gives SHARE_PLAN when DONE, else SHARE_CHALLENGE; no available prayer gives
     * null; with a next-up prayer and collection access, albums give PLAY_ALL and others
     * PLAY_NEXT; anything else gives the unlock CTA. Example: a non-album collection with access
     * and prayers [A completed, B open] has B as next-up and gives PLAY_NEXT.
     */
    private fun resolveContentCta(): ContentCta? {
        val model = state.collectionDetailModel
        val collection = model?.collection
        val accessiblePrayers = getAccessiblePrayers()
        // Picks the first accessible prayer not yet completed, else the first accessible one, so a
        // finished collection starts over. It is null only when no prayer is accessible.
        val nextUpPrayer = accessiblePrayers?.firstOrNull { !it.isCompleted } ?: accessiblePrayers?.firstOrNull()
        val isSubscribed = this.isSubscribed.value == true
        val user = getUser()
        // A metered trial, or an expired subscription without welcome-back eligibility, gives
        // UNLOCK_TO_BEGIN; every other user, including null, gets the free-trial label.
        val unlockCta = when {
            user?.meteredTrial == true -> ContentCta.UNLOCK_TO_BEGIN
            user?.hasExpiredSubscription == true && !isSubscribed -> ContentCta.UNLOCK_TO_BEGIN
            else -> ContentCta.UNLOCK_WITH_FREE_TRIAL
        }

        // challenge states decide the CTA first
        if (collection is Challenge && !collection.hasJoined) return null
        if (collection is Challenge && collection.status == Challenge.Status.WAITLIST) return ContentCta.INVITE_FRIENDS
        if (collection is Challenge && collection.isCompleted) {
            return when (collection.status) {
                Challenge.Status.DONE -> ContentCta.SHARE_PLAN
                else -> ContentCta.SHARE_CHALLENGE
            }
        }

        if (state.collectionDetailModel?.collection?.availablePrayers?.firstOrNull() == null) return null

        // With collection access but no accessible prayer, this block is skipped and the unlock
        // CTA is returned.
        if (nextUpPrayer != null) {
            if (hasCollectionAccess() && isAlbumCollection()) return ContentCta.PLAY_ALL
            if (hasCollectionAccess()) return ContentCta.PLAY_NEXT
        }
        return unlockCta
    }

    /**
     * Repeats resolveContentCta's branch order to act on the chosen CTA. It returns without
     * tracking when there is no CTA, and tracks before acting.
     */
    private fun onPrimaryContentCta() {
        val model = state.collectionDetailModel
        val collection = model?.collection
        val accessiblePrayers = getAccessiblePrayers()
        val nextUpPrayer = accessiblePrayers?.firstOrNull { !it.isCompleted } ?: accessiblePrayers?.firstOrNull()
        val cta = resolveContentCta() ?: return
        trackEvent("Tapped Content CTA", "primary" to true, "cta_action" to cta.action, "cta_text" to cta.key)

        // A DONE challenge with no incomplete prayer is shared together with the user's referral
        // code.
        if (collection is Challenge && collection.status == Challenge.Status.DONE && !hasIncompletePrayers()) {
            _events.postEvent(PrayerScreenAction.ShareCollection(collection, getUser()?.referralCode))
            return
        }

        if (collection == null || collection.availablePrayers?.firstOrNull() == null) return

        // With no accessible prayer, the subscription screen is requested.
        if (nextUpPrayer == null) {
            getUserOrNull()
            return
        }

        // Albums queue all accessible prayers; other collections queue only the next-up prayer.
        if (collection.hasAccess && isAlbumCollection()) {
            if (accessiblePrayers != null) {
                sendEvent(PrayerScreenAction.AddPrayersToQueue(accessiblePrayers))
            }
            return
        }

        if (collection.hasAccess) {
            sendEvent(PrayerScreenAction.AddPrayersToQueue(listOf(nextUpPrayer)))
            return
        }
        // Without access, the subscription screen is requested.
        getUserOrNull()
    }

    private fun onPartnerLinkTapped(relatedLink: RelatedLink) {
        // Tracked on every tap, even when the link has no local deeplink and nothing else happens.
        trackEvent("Tapped Partner Name", "type" to relatedLink.type.name.lowercase(), "name" to relatedLink.name, "id" to relatedLink.id)

        // open the link's local deeplink when it has one
        relatedLink.localDeeplink?.let {
            _events.postEvent(PrayerScreenAction.RunDeeplink(it))
        }
    }

    /**
     * Tracks the filter from the original arguments. Because the filter is then null, the reload
     * fetches the unfiltered list and showFullCollectionButton stays false from then on.
     */
    private fun onShowFullCollection() {
        val filter = args.collectionFilter
        trackEvent("Tapped Show Full Collection", "filter" to filter?.value)
        this.filter = null
        updateState {
            it.copy(showFullCollectionButton = false)
        }
        reload()
    }

    /**
     * Runs as reload's callback after the first successful load, or after the cache fallback when
     * that load fails.
     */
    private fun onCollectionLoaded(collectionDetailModel: CollectionDetailModel) {
        // keep the ID of the freshly loaded collection for later reloads
        collectionId = collectionDetailModel.collection.id
        trackEvent("Collection Viewed")
        Bugsnag.leaveBreadcrumb(
            "Collection Load",
            mapOf("collection_id" to collectionDetailModel.collection.id.toString()),
            BreadcrumbType.STATE
        )
    }

    /**
     * The secondary button is tracked with primary set to false. Without access it opens the
     * subscription screen; otherwise it queues the accessible prayers in a new random order on
     * each tap.
     */
    private fun onShuffleAll() {
        trackEvent("Tapped Content CTA", "primary" to false, "cta_action" to "play_session", "cta_text" to "shuffle_all")

        if (!hasCollectionAccess()) {
            getUserOrNull()
            return
        }

        val accessiblePrayers = getAccessiblePrayers()
        accessiblePrayers?.let {
            sendEvent(PrayerScreenAction.AddPrayersToQueue(it.shuffled()))
        }

    }

    /**
     * NEXT acts like a primary button tap. PLAY queues all accessible prayers in order, but only
     * with collection access. JOIN joins when the collection is a Challenge, showing the dialog
     * unless it is already DONE. Every other command does nothing, and the command is always reset
     * to NONE.
     */
    private fun handleAutoPlay(collectionDetailModel: CollectionDetailModel) {
        when (autoPlayCommand) {
            AutoPlayCommand.NEXT -> onPrimaryContentCta()
            AutoPlayCommand.PLAY -> {
                if (hasCollectionAccess()) {
                    val accessiblePrayers = getAccessiblePrayers()
                    accessiblePrayers?.let {
                        sendEvent(PrayerScreenAction.AddPrayersToQueue(it))
                    }
                }
            }

            AutoPlayCommand.JOIN -> {
                val challenge = collectionDetailModel.collection as? Challenge
                challenge?.let {
                    joinChallenge(it, challenge.status != Challenge.Status.DONE)
                }
            }

            else -> {}
        }
        resetAutoPlay()
    }

    private fun resetAutoPlay() {
        autoPlayCommand = AutoPlayCommand.NONE
    }

    /**
     * Sets lastLoadedAt at once, so a refresh within 30 seconds is skipped. It may run two tracks:
     * a loader reading the cache, and the full request. A full failure while the loader is still
     * active is handed to the loader through loadFailure, and the loader then falls back to its
     * cached model or sets ERROR. A full success cancels the loader and waits for it before
     * writing, so the fresh model is the last one written.
     */
    fun reload(onLoaded: ((CollectionDetailModel) -> Unit)? = null) {
        var loadFailure: Exception? = null
        lastLoadedAt = Date()

        viewModelScope.launch {
            var loader: Job? = null

            // outside a legacy route and before anything is loaded, a loader shows the cached details early
            if (legacyType == null && state.dataState != CollectionScreenState.DataState.LOADED) {
                loader = launch {
                    val cachedModel = contentRepository.getCachedCollectionDetails(collectionId, filter).getOrNull()
                    if (cachedModel != null) {
                        updateState {
                            it.copy(
                                dataState = CollectionScreenState.DataState.LOADED,
                                collectionDetailModel = cachedModel
                            )
                        }
                    }

                    // the full request failed while this loader was running
                    if (loadFailure != null) {
                        // The cache fallback counts as loaded, so the callback receives the cached
                        // model.
                        if (cachedModel != null) {
                            onLoaded?.invoke(cachedModel)
                        } else {
                            // With no cache and a failed request, the screen shows ERROR and the
                            // next refresh is allowed.
                            lastLoadedAt = minDate
                            updateState {
                                it.copy(dataState = CollectionScreenState.DataState.ERROR)
                            }
                        }
                    }
                }
            }

            val result = contentRepository.getCollectionDetails(
                id = collectionId,
                filter = filter,
                type = legacyType,
                page = startIndex,
            )

            // When no loader is running, or the loader has already finished, the error is applied
            // here.
            if (result is ApiFailure) {
                // leave the failure to a loader that is still running
                if (loader?.isActive == true) {
                    loadFailure = Exception(result.exception)
                } else {
                    lastLoadedAt = minDate
                    updateState {
                        it.copy(dataState = CollectionScreenState.DataState.ERROR)
                    }
                }
            }

            // Ends every result that is not a success, including failures already handled above.
            if (result !is ApiSuccess) {
                return@launch
            }
            val collectionDetailModel = result.value

            // the full details replace whatever the loader is still doing
            if (loader?.isActive == true) {
                // cancelAndJoin waits until the loader has stopped, so a cached write that has
                // already started cannot land after the update below.
                loader.cancelAndJoin()
            }

            // we've loaded, now set us to use detail requests
            legacyType = null

            // Computed from the returned prayers with the same page size of 100 that
            // loadMorePrayers requests; a null prayers list means there is nothing more to load.
            val loadMoreState = collectionDetailModel.collection.prayers?.loadMoreStateFor(100)
                ?: LoadMoreState.ReachedEndOfList

            updateState {
                it.copy(
                    dataState = CollectionScreenState.DataState.LOADED,
                    collectionDetailModel = collectionDetailModel,
                    showFullCollectionButton = filter != null && loadMoreState == LoadMoreState.ReachedEndOfList,
                    infiniteScrollState = loadMoreState,
                    showFollowButton = collectionDetailModel.uiOptions.showFollow && featureFlags.followContentEnabled
                )
            }
            onLoaded?.invoke(collectionDetailModel)
        }
    }

    /**
     * Posts ShowSubscription for the current collection and does nothing when there is none;
     * callers ignore the result.
     */
    private fun getUserOrNull() = state.collectionDetailModel?.collection?.let {
        _events.postEvent(PrayerScreenAction.ShowSubscription(it))
    }

    /**
     * An unavailable prayer is ignored. A tap in an unjoined challenge joins it without the dialog
     * and then continues. A locked prayer opens its details. An album without access opens the
     * subscription screen; an album with access queues the whole collection from the tapped
     * prayer; anything else opens the prayer's details.
     */
    private fun onPrayerTapped(prayer: Prayer) {
        // block for invalid states
        val collectionDetail = state.collectionDetailModel ?: return
        val collection = collectionDetail.collection ?: return
        if (!prayer.isAvailable) return

        val isChallenge = collection is Challenge
        val hasJoined = (collection as? Challenge)?.hasJoined == true

        if (isChallenge && !hasJoined) {
            trackEvent("Joined Challenge Via Prayer")
            joinChallenge(collection, false)
        }

        // handle lock/paywall tapped
        if (!prayer.hasAccess) {
            _events.postEvent(PrayerScreenAction.GoToPrayerDetails(prayer))
            return
        }

        if (isAlbumCollection() && !hasCollectionAccess()) {
            getUserOrNull()
            return
        }

        if (isAlbumCollection()) {
            // indexOfFirst returns -1 when the id is absent; 0 is used only when the prayers list
            // is null.
            val prayerIndex = state.collectionDetailModel?.collection?.prayers?.indexOfFirst { it.id == prayer.id } ?: 0
            sendEvent(PrayerScreenAction.AddCollectionToQueue(collection, prayerIndex))
            return
        }

        // handle general open state
        _events.postEvent(PrayerScreenAction.GoToPrayerDetails(prayer))
    }

    /**
     * Swaps in the prayer with the same id and keeps the list order. The state is unchanged when
     * there is no model, and a null prayers list stays null.
     */
    fun replacePrayer(prayer: Prayer) {
        val model = state.collectionDetailModel ?: return
        val collection = model.collection ?: return
        val newPrayers = collection.prayers?.map { current ->
            if (current.id == prayer.id) prayer else current
        }

        // As an expression without else, this when must cover every Collection subtype, and it
        // lists only these two.
        val newCollection = when (collection) {
            is DefaultCollection -> {
                collection.copy(prayers = newPrayers)
            }
            is Challenge -> {
                collection.copy(prayers = newPrayers)
            }
        }

        updateState {
            it.copy(
                collectionDetailModel = state.collectionDetailModel?.copy(collection = newCollection)
            )
        }
    }

    /**
     * On success it reloads, and in the reload callback shows the dialog with the challenge
     * returned by the join. On failure it bumps failedJoins and shows a toast.
     */
    private fun joinChallenge(collection: Collection, showModal: Boolean) {
        viewModelScope.launch {
            val result = communityRepository.joinChallengeAndRefresh(collection)
            if (result is ApiSuccess) {
                reload {
                    if (showModal) {
                        _events.postEvent(PrayerScreenAction.ShowChallengeDialog(result.value as Challenge))
                    }
                }
            } else {
                // A new count lets the screen's join button take taps again.
                updateState { it.copy(failedJoins = it.failedJoins + 1) }
                toaster.show(R.string.general_phrase_challenge_joined_error_message)
            }
        }
    }

    private fun leaveChallenge(challenge: Collection) {
        viewModelScope.launch {
            val result = communityRepository.leaveChallengeAndRefresh(challenge)
            // Back is posted only when the leave call returns a value.
            if (result.getOrNull() != null) {
                _events.postEvent(PrayerScreenAction.Back)
            }
        }
    }

    /**
     * When following would begin and notifications are off, only the permission dialog is shown.
     * Otherwise the follow flag flips in state before the request, then a reload starts. On
     * failure a toast is shown; on success the flipped flag is written again right after the
     * reload starts.
     */
    private fun toggleFollow() {

        viewModelScope.launch {
            val model = state.collectionDetailModel ?: return@launch

            // following asks for notification permission first
            if (!model.isFollowing && !BaseApplication.instance.isNotificationsEnabled()) {
                _events.postEvent(PrayerScreenAction.ShowNotificationPermissionDialog)
                return@launch
            }

            // apply the new state
            val newIsFollowing = !model.isFollowing
            updateState {
                it.copy(collectionDetailModel = model.copy(isFollowing = newIsFollowing))
            }

            val result = contentRepository.toggleFollow(model.collection.id)
            if (result is ApiFailure) {
                reload()
                toaster.show(R.string.error_toggling_follow)
            } else {
                reload()
                updateState {
                    it.copy(collectionDetailModel = model.copy(isFollowing = newIsFollowing))
                }
            }
        }
    }

    /**
     * The IsLoadingMore guard keeps a second request from starting while one is running. The
     * cursor is the id of the last prayer shown, sent as the page. Example: a list ending in
     * prayer id 523 requests page=523 with pageSize 100.
     */
    private fun loadMorePrayers() {
        val currentState = state

        // noop, we're already loading more
        if (currentState.infiniteScrollState == LoadMoreState.IsLoadingMore) return

        val model = currentState.collectionDetailModel ?: return
        val collection = model.collection ?: return
        val currentPrayers = collection.prayers ?: return
        val cursorId = currentPrayers.lastOrNull()?.id ?: return


        updateState {
            it.copy(infiniteScrollState = LoadMoreState.IsLoadingMore)
        }

        viewModelScope.launch {
            val result = contentRepository.getCollectionPrayers(
                id = collectionId,
                filter = filter,
                page = cursorId,
                pageSize = 100
            )

            // FailedToLoadMore lets the list show that the page failed; the guard above no longer
            // blocks a retry.
            if (result is ApiFailure) {
                updateState {
                    it.copy(
                        infiniteScrollState = LoadMoreState.FailedToLoadMore
                    )
                }
                return@launch
            }

            if (result !is ApiSuccess) {
                return@launch
            }

            // we have results, append to the saved model
            val newPrayers = (collection.prayers ?: emptyList()) + result.value


            val newCollection = when (collection) {
                is DefaultCollection -> collection.copy(prayers = newPrayers)
                is Challenge -> collection.copy(prayers = newPrayers)
            }
            // The next paging state comes from the new page alone.
            val loadMoreState = result.value.loadMoreStateFor(100)


            // update our model with the new prayers
            updateState {
                it.copy(
                    collectionDetailModel = state.collectionDetailModel?.copy(
                        collection = newCollection
                    ),
                    showFullCollectionButton = filter != null && loadMoreState == LoadMoreState.ReachedEndOfList,
                    infiniteScrollState = loadMoreState
                )
            }
        }
    }

    /**
     * Unlike reload, it skips the cache, leaves failures unreported and the state untouched, does
     * not call onCollectionLoaded, and keeps legacyType. lastLoadedAt moves forward only on
     * success.
     */
    private fun refresh() {
        // skip refreshing when the details were loaded recently
        if (!lastLoadedAt.isOlderThan(30, TimeUnit.SECONDS)) return

        viewModelScope.launch {
            val result = contentRepository.getCollectionDetails(
                id = collectionId,
                filter = filter,
                type = legacyType,
                page = startIndex,
            )

            if (result !is ApiSuccess) {
                return@launch
            }
            val collectionDetailModel = result.value

            val loadMoreState = collectionDetailModel.collection.prayers?.loadMoreStateFor(100)
                ?: LoadMoreState.ReachedEndOfList

            updateState {
                it.copy(
                    dataState = CollectionScreenState.DataState.LOADED,
                    collectionDetailModel = collectionDetailModel,
                    showFullCollectionButton = filter != null && loadMoreState == LoadMoreState.ReachedEndOfList,
                    infiniteScrollState = loadMoreState,
                    isRefreshed = true
                )
            }
            lastLoadedAt = Date()

            // show the refreshed state for a moment
            delay(2.seconds)
            // isRefreshed stays on for two seconds after the new data is written.
            updateState { it.copy(isRefreshed = false) }
        }
    }

    /**
     * Dispatches every screen action; the branches without a network call update state or post an
     * event straight away.
     */
    fun onAction(action: PrayerAction) {
        when (action) {
            is PrayerAction.OnBookBannerDismiss -> {
                trackEvent("Tapped Dismiss Buy Book Prompt")
                // Once this is set, the banner checks in init and trackEvent stay false for this
                // collection.
                settingsApiRepository.getCollectionSettings(collectionId).bookBannerActionPerformed = true
                updateState {
                    it.copy(showBookLinkBanner = false)
                }
            }
            is PrayerAction.OnDeeplinkClick -> {
                _events.postEvent(PrayerScreenAction.RunDeeplink(action.deeplink))
            }

            is PrayerAction.OnJoinClick -> {
                (state.collectionDetailModel?.collection as? Challenge)?.let {
                    // The join button shows the challenge dialog unless the challenge is already
                    // DONE.
                    joinChallenge(it, it.status != Challenge.Status.DONE)
                }
            }

            is PrayerAction.OnLeaveChallenge -> {
                leaveChallenge(action.collection)
            }

            is PrayerAction.OnPrayerClick -> {
                onPrayerTapped(action.prayer)
            }

            is PrayerAction.OnPrimaryButtonClick -> {
                onPrimaryContentCta()
            }

            is PrayerAction.OnPurchaseBook -> {
                trackEvent("Tapped Buy Book Prompt")
                settingsApiRepository.getCollectionSettings(collectionId).bookBannerActionPerformed = true
                _events.postEvent(PrayerScreenAction.OpenLink(action.url))
                updateState {
                    it.copy(showBookLinkBanner = false)
                }
            }

            is PrayerAction.OnRelatedLinkClick -> {
                onPartnerLinkTapped(action.relatedLink)
            }

            is PrayerAction.OnShowMore -> {
                val model = state.collectionDetailModel
                if (model != null) {
                    _events.postEvent(PrayerScreenAction.ShowMore(model, showHighResIllustration()))
                }
            }

            is PrayerAction.OnBack -> {
                _events.postEvent(PrayerScreenAction.Back)
            }

            is PrayerAction.OnShowMorePrayer -> {
                val model = state.collectionDetailModel

                // model may be null here, in which case no book link is passed.
                _events.postEvent(PrayerScreenAction.ShowMorePrayer(action.prayer, showHighResIllustration(), model?.bookLink))
            }

            is PrayerAction.OnSubscribeToCollection -> {
                toggleFollow()
            }

            PrayerAction.OnShuffleAll -> {
                onShuffleAll()
            }

            // FULL_LOADING is set first, so the state is not LOADED and reload also starts the
            // cache loader.
            PrayerAction.OnRetry -> {
                updateState {
                    it.copy(dataState = CollectionScreenState.DataState.FULL_LOADING)
                }
                reload()
            }

            PrayerAction.OnGoToDownloads -> _events.postEvent(PrayerScreenAction.RunDeeplink(Deeplink.downloadsDeeplink))
            PrayerAction.OnShowFullCollectionClick -> onShowFullCollection()
            PrayerAction.OnShareCollection -> {
                val collection = state.collectionDetailModel?.collection
                collection?.let {
                    _events.postEvent(PrayerScreenAction.ShareCollection(it, getUser()?.referralCode))
                }
            }

            PrayerAction.OnLoadMorePrayers -> {
                loadMorePrayers()
            }

            PrayerAction.Refresh -> refresh()
            PrayerAction.OnRestartChallengeSelected -> {
                // The challenge is identified by the current collectionId, which may differ from
                // the argument id after a load.
                trackEvent("Viewed Restart Challenge Confirmation Modal", "challenge" to collectionId)
                updateState { it.copy(isRestartChallengeConfirmationDialogShown = true) }
            }

            PrayerAction.DismissDialog -> {
                trackEvent("Tapped to Confirm Restart Challenge", "challenge" to collectionId, "confirmed_restart" to false)
                updateState { it.copy(isRestartChallengeConfirmationDialogShown = false) }
            }

            // The dialog closes before the request, and the details reload only when the restart
            // succeeds.
            PrayerAction.RestartChallenge -> {
                updateState {
                    it.copy(isRestartChallengeConfirmationDialogShown = false)
                }
                trackEvent("Tapped to Confirm Restart Challenge", "challenge" to collectionId, "confirmed_restart" to true)
                viewModelScope.launch {
                    val collection = state.collectionDetailModel?.collection ?: return@launch
                    val result = contentRepository.restartCollectionSuspend(collection)
                    if (result is ApiSuccess) {
                        reload()
                    }
                }
            }
        }
    }

    /**
     * Reads the user from the repository on each call, for the CTA choice and referral codes.
     */
    fun getUser(): User? = userRepository.getUser()
}
