/*
 * Backs the prayer detail screen: fetchData loads a PrayerDetailModel from the downloaded local
 * copy and from the network at the same time, and pushes each result into the inherited data
 * LiveData through onDataReceived. The screen's state is built from data and the selected track id
 * through map and combineLatest chains: the selected track and guide, lock state, header track,
 * book banner and call-to-action button. Each of these recomputes whenever its inputs change. User
 * actions such as changing track or guide, following, or tapping a button record analytics events,
 * change the selected id or call repositories. Several of them end in refreshData(true) so the
 * chains run again on fresh data, and one-shot signals reach the screen as ConsumableEvent values.
 */
package prayer

import inject.factory.FeatureFlags
import adapters.DateUtils2
import adapters.combineLatest2
import adapters.combineLatest3
import adapters.postEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.models.BookLink
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.Guide
import app.hallow.android.models.Prayer
import app.hallow.android.models.PrayerDetailModel
import app.hallow.android.models.Track
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.subscription.SubscriptionFlow
import app.hallow.android.ui.ButtonModel
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.ToastPresenter
import app.hallow.android.utilities.getOrNull
import app.navigation.RefreshableViewModel
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.ui.alwaysUi
import java.util.Date

/**
 * Most public LiveData here is derived from the inherited data, which fetchData, reloadPrayer and
 * toggleFollow fill through onDataReceived.
 */
class PrayerDetailViewModel constructor(
    private val userRepository: UserRepository,
    private val prayerRepository: PrayerRepository,
    private val contentRepository: CollectionRepository,
    private val communityIntentionRepository: IntentionsRepository,
    private val toaster: ToastPresenter,
    private val tracker: SegmentAnalyticsTracker,
    private val subscriptionCoordinator: SubscriptionFlow,
    private val featureFlags: FeatureFlags,
    private val settingsApiRepository: SettingsStore,
    savedStateHandle: SavedStateHandle,
) : RefreshableViewModel<PrayerDetailModel>(1L) {

    /**
     * Guards applyPrayer so the access check runs only on its first call; every later call can
     * only emit the guide selection event.
     */
    private var hasHandledPrayer = false
    /**
     * Navigation arguments are read from the SavedStateHandle through a bundle provider, so the
     * view model reads them without a fragment.
     */
    private val navArgs: PrayerFragmentArgs by NavArgsLazy(
        PrayerFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle),
    )

    private val prayerId = navArgs.prayerId
    /**
     * Holds DateUtils2.minDate until setSelectedDate stores a date; only hasSelectedDate reads it.
     */
    private var lastSelectedDate: Date = DateUtils2.minDate
    /**
     * Null means no explicit choice, in which case selectedTrack falls back to the first track of
     * the first guide.
     */
    private val selectedTrackId = MutableLiveData<Long?>()
    private val guideSelectionState = MutableLiveData<ConsumableEvent<Boolean>>()
    val guideSelectionStateLive: LiveData<ConsumableEvent<Boolean>> = guideSelectionState
    private val accessState = MutableLiveData<ConsumableEvent<Boolean>>()
    val accessStateLive: LiveData<ConsumableEvent<Boolean>> = accessState
    private val unlockState = MutableLiveData<ConsumableEvent<Boolean>>()
    val showUnlockEvent: LiveData<ConsumableEvent<Boolean>> = unlockState

    private val showCoverState = MutableLiveData<Boolean>()

    val showCoverStateLive: LiveData<Boolean> = showCoverState
    private val selectGuideEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    private val selectGuideEventLive: LiveData<ConsumableEvent<Boolean>> = selectGuideEvent
    private val searchResults = MutableLiveData<ConsumableEvent<List<IntentionStory>>>()

    private val searchResultsLive: LiveData<ConsumableEvent<List<IntentionStory>>> = searchResults
    private val noResults = MutableLiveData<ConsumableEvent<Boolean>>()

    private val noResultsLive: LiveData<ConsumableEvent<Boolean>> = noResults
    private val showFollowPrompt = MutableLiveData(false)
    private val showFollowPromptLive: LiveData<Boolean> = showFollowPrompt
    /**
     * Each flag is read once, on first use, and the value is kept for the life of the view model.
     */
    private val isOfflineFeatureEnabled by lazy {
        featureFlags.showListeningNowBadgesEnabled
    }
    val isSubscriptionFeatureEnabled by lazy {
        featureFlags.webSubscriptionEnabled
    }
    private val isFollowFeatureEnabled by lazy {
        featureFlags.followContentEnabled
    }
    val prayer: LiveData<Prayer> = data.map { it.prayer }
    /**
     * Example: with a playingNow of 40, the count is shown only if 40 exceeds
     * AppConfig.playingNowThreshold() and the listening-now flag is on; otherwise, or when the
     * prayer has no count, the result is null.
     */
    val playingNow: LiveData<Long?> = prayer.map { prayer ->
        val playingNow = prayer.playingNow ?: return@map null
        return@map if (playingNow > AppConfig.playingNowThreshold() && isOfflineFeatureEnabled) playingNow else null
    }
    val isRedeemed: LiveData<Boolean> = prayer.map { prayer ->
        prayer.isRedeemed
    }
    /**
     * Set only by markBookBannerSeen, so the banner hides in this session without waiting for the
     * stored collection setting to be read again.
     */
    private val bookBannerSeen = MutableLiveData(false)
    val bookLink: LiveData<BookLink?> =
        combineLatest2(data, bookBannerSeen) { prayerDetailModel, bannerSeen ->
            prayerDetailModel?.run {
                // The link is shown only while neither the collection settings nor this session
                // has recorded the banner; a null bannerSeen counts as not seen.
                if (settingsApiRepository.getCollectionSettings(prayer.collectionId).bookBannerActionPerformed != true && bannerSeen != true) {
                    bookLink
                } else null
            }
        }
    /**
     * Emits a single value once observed; until then isSubscribed.value is null, which the CTA
     * branches treat as not subscribed.
     */
    val isSubscribed: LiveData<Boolean> = liveData(viewModelScope.coroutineContext) {
        emit(subscriptionCoordinator.isWelcomeBackEligible())
    }
    /**
     * Example: with guides A (tracks 3, 5) and B (track 7) and trackId 7, the result is track 7.
     * With trackId null or 9, it is track 3. If guide A has no tracks, the fallback is null even
     * though B has one.
     */
    val selectedTrack: LiveData<Track?> = combineLatest2(prayer, selectedTrackId) { _prayer, trackId ->
        _prayer?.selectableGuides?.mapNotNull { guide ->
            guide.tracks.firstOrNull {
                it.id == trackId
            }
        }?.firstOrNull() ?: _prayer?.selectableGuides?.firstOrNull()?.tracks?.firstOrNull()
    }

    /**
     * Null when no guide contains the selected track, which includes the case where selectedTrack
     * itself is null.
     */
    val selectedGuide = combineLatest2(prayer, selectedTrack) { _prayer, track ->
        _prayer?.selectableGuides?.firstOrNull {
            it.tracks.contains(track)
        }
    }
    /**
     * Locked when either the prayer or the selected track lacks access; a missing prayer or track
     * counts as accessible.
     */
    private val isLocked = combineLatest2(prayer, selectedTrack) { _prayer, track ->
        !(_prayer?.hasAccess ?: true) || !(track?.hasAccess ?: true)
    }

    /**
     * Prefers the first transcript-bearing track of the selected guide, then the first one across
     * all guides; the result is null when locked or when the follow flag is off, and a null locked
     * value counts as unlocked.
     */
    val headerState = combineLatest3(prayer, selectedGuide, isLocked) { _prayer, guide, locked ->
        (guide?.tracks?.firstOrNull { it.transcriptType != null }
            ?: _prayer?.selectableGuides?.flatMap { it.tracks }?.firstOrNull { it.transcriptType != null })
            ?.takeIf { locked != true }
            ?.takeIf { isFollowFeatureEnabled }
    }

    /**
     * Branch order decides the text: a redeemed prayer shows play-for-free even if locked. A
     * locked metered-trial user sees unlock_to_begin ahead of the free-trial text. An expired
     * subscriber sees unlock_to_begin only while isSubscribed is not true, and otherwise gets the
     * free-trial text.
     */
    val ctaState: LiveData<ButtonModel> =
        combineLatest3(prayer, isLocked, isSubscribed) { _prayer, locked, subscribed ->
            val (primaryCtaText, secondaryCtaIcon) = when {
                _prayer?.selectableGuides?.any { it.tracks.isNotEmpty() } != true ->
                    R.string.prayer_details_cta_coming_soon to null
                _prayer?.isRedeemed == true && isFollowFeatureEnabled ->
                    R.string.prayer_redemption_play_for_free to null
                _prayer?.isRedeemed == true ->
                    R.string.prayer_redemption_play_for_free to R.drawable.ic_play_next
                locked == true && getCurrentUser()?.meteredTrial == true ->
                    R.string.unlock_to_begin to R.drawable.ic_lock_inline
                locked == true && getCurrentUser()?.hasExpiredSubscription == true && subscribed != true ->
                    R.string.unlock_to_begin to R.drawable.ic_lock_inline
                locked == true ->
                    R.string.unlock_with_free_trial to R.drawable.ic_lock_inline
                isFollowFeatureEnabled ->
                    R.string.play_option to R.drawable.ic_play_next
                else ->
                    R.string.play_session to R.drawable.ic_play_next
            }

            // Both flags repeat the coming-soon test, so the button is disabled and its secondary
            // part hidden exactly when no guide has any track.
            ButtonModel(
                isPrimaryDisabled = _prayer?.selectableGuides?.any { it.tracks.isNotEmpty() } != true,
                isSecondaryHidden = _prayer?.selectableGuides?.any { it.tracks.isNotEmpty() } != true,
                text = BaseApplication.getString(primaryCtaText),
                iconRes = secondaryCtaIcon
            )
        }

    /**
     * resetAutoPlay replaces this with AutoPlayCommand.NONE, so getAutoPlayCommand returns the
     * navigation command only until then.
     */
    private var autoPlayCommand = navArgs.autoPlayCommand

    /**
     * Whenever the user changes our selected the we want to hold on to that
     */
    private var selectedGuideIndex = navArgs.guideOverrideId.takeIf { it != -1 }

    /**
     * The guide id if the user comes from a special deeplink with a guide ID
     */
    val initialGuideIndex = navArgs.communityId.takeIf { it != -1 }

    private fun refreshAfterDownload() {
        refreshData(true)
    }

    /**
     * Clears the override before refreshing so the next fetchPrayerDetails call sends a null guide
     * override.
     */
    private fun resetGuideSelection() {
        selectedGuideIndex = null
        refreshData(true)
    }

    /**
     * The local lookup and the network request run at the same time inside one coroutine. The
     * returned promise settles from whichever gives a usable answer first, while the network
     * model, if it arrives, always ends up in data afterwards.
     */
    override fun fetchData(): Promise<PrayerDetailModel, Exception> {
        // Defer the result. This will be used to resolve this overall SyncPrayer
        // We want to do our first sync with the db but we also want to move onto other network requests
        // without waiting for the overall sync. If we resolved right away then
        // we wouldn't be able to sync the db THEN sync with the api
        val deferred = deferred<PrayerDetailModel, Exception>()
        // Tells the network branch whether the promise was already settled from the local copy.
        var resolvedWithDatabase = false
        // Holds a network failure that arrived while the local lookup was still running, so that
        // lookup can reject the promise if it finds no usable copy.
        var error: Exception? = null

        viewModelScope.launch {

            // First do our DB sync
            val dbJob = launch {
                // First sync with the DB. If there is something in the DB then resolve off of it
                prayerRepository.fetchDownloadedPrayer(prayerId)?.let {
                    Prayer.fromDbModel(it)
                }?.takeIf {
                    // Only a prayer that reports itself downloaded counts; anything else falls
                    // through to the run block.
                    it.isDownloaded()
                }?.also {
                    resolvedWithDatabase = true
                    val model = PrayerDetailModel(it).also { prayerDetailModel ->
                        onDataReceived(prayerDetailModel)
                    }
                    deferred.resolve(model)
                } ?: run {
                    // With no usable local copy, this rejects only if the network has already
                    // failed; otherwise the network branch settles the promise.
                    error?.also(deferred::reject)
                }
            }
            // The network request runs alongside the DB lookup
            when (val result = prayerRepository.fetchPrayerDetails(
                prayerId, navArgs.isFromShareDeeplink, selectedGuideIndex, initialGuideIndex
            )) {
                // Now on a failure resolve with the error but only if the DB request failed
                // otherwise we still have the db response to send back (and its been committed already)
                is ApiFailure -> {
                    if (!resolvedWithDatabase) {
                        // If the local job is still running, the failure is parked in error for it
                        // to report; if it finished without resolving, the promise is rejected
                        // here instead.
                        if (dbJob.isActive)
                            error = Exception(result.exception)
                        else
                            deferred.reject(Exception(result.exception))
                    }
                }
                is ApiSuccess -> {
                    // Now that fetching has all happened we can resolve with the current data
                    val model = result.value
                    // Waiting for the local job keeps its onDataReceived from landing after the
                    // network model and overwriting it.
                    if (dbJob.isActive) {
                        dbJob.join()
                    }
                    // The network model replaces the local one in data even when the promise was
                    // already resolved from the local copy.
                    onDataReceived(model)
                    applyPrayer(model.prayer, model.uiOptions)
                    // Resolves only when the local copy did not, so the promise is settled once.
                    if (!resolvedWithDatabase)
                        deferred.resolve(model)
                }
            }
        }
        // Returned before either lookup has finished.
        return deferred.promise
    }

    fun hasHighResIllustration(): Boolean {
        // False while no data is loaded, since the null check fails before the flag is read.
        return data.value?.prayer?.collection?.hasHighResIllo == true && featureFlags.illoPurchaseFlowEnabled
    }

    fun getCurrentUser() = userRepository.getUser()
    fun hasPrayerAccess(): Boolean {
        // Treats a missing prayer as accessible, the same default isLocked uses.
        return prayer.value?.hasAccess ?: true
    }

    fun isSignedIn() = userRepository.hasCompletedZalnoLio()
    /**
     * True while the date last given to setSelectedDate is not in the past according to
     * DateUtils2.isPast.
     */
    fun hasSelectedDate() = !DateUtils2.isPast(lastSelectedDate)

    fun reloadPrayer(): Promise<PrayerDetailModel, Exception>? {
        // Shows the prayer passed in the navigation arguments before the refresh returns.
        onDataReceived(navArgs.prayer?.let(::PrayerDetailModel))
        // onPrayerLoaded runs only if the refresh succeeds; the method returns null when
        // refreshData does.
        return refreshData(true)?.success(::onPrayerLoaded)
    }

    private fun onPrayerLoaded(result: PrayerDetailModel) {
        // Adopts the server's selected track, replacing any earlier local choice.
        selectedTrackId.value = result.prayer.selectedTrackId
        // Reads the flag directly rather than through the lazily cached isFollowFeatureEnabled.
        if (result.uiOptions.showFollow && featureFlags.followContentEnabled) {
            showFollowPrompt.value = true
        }
        Bugsnag.leaveBreadcrumb(
            "Prayer Load",
            mapOf(
                "prayer_id" to result.prayer.id.toString(),
                "prayer" to result.toString(),
                "parent" to result.prayer.collectionId.toString()
            ), BreadcrumbType.STATE
        )
        // book_offer uses the same stored-setting test as bookLink but ignores the session-only
        // bookBannerSeen flag.
        tracker.trackEventWithValues(
            "Viewed Screen",
            "screen_name" to "session_detail",
            "prayer" to prayerId,
            "screen" to "session_detail",
            "intentions_experience" to result.uiOptions.intentionsExperience.name.lowercase(),
            "from_share" to navArgs.isFromShareDeeplink,
            "book_offer" to (settingsApiRepository.getCollectionSettings(
                result.prayer.collectionId
            ).bookBannerActionPerformed != true && result.bookLink != null),
            "total_plays" to result.prayer.totalPlays,
            "plays_last_365_days" to result.prayer.playsLast365Days,
            "plays_last_24_hours" to result.prayer.playsLast24Hours,
            "playing_now" to result.prayer.playingNow,
        )
        // all is true on an empty list, so a prayer with an empty guide list also counts as coming
        // soon, while a null list does not.
        if (result.prayer.selectableGuides?.all { it.tracks.isEmpty() } == true) {
            tracker.trackEventWithValues(
                "Showed Coming Soon State",
                "prayer" to result.prayer.id,
                "collection" to result.prayer.collectionId
            )
        }
    }

    /**
     * Records the dismissal in the collection settings object and in bookBannerSeen, so bookLink
     * recomputes to null right away.
     */
    fun markBookBannerSeen() {
        prayer.value?.collectionId?.let { followId ->
            settingsApiRepository.getCollectionSettings(followId).bookBannerActionPerformed = true
        }
        bookBannerSeen.value = true
    }

    fun onTrackChanged(audio: Track) {
        val oldTrackId = selectedTrackId.value
        // Reselecting the current track records no event.
        if (audio.id == oldTrackId)
            return
        tracker.trackEventWithValues(
            "Changed Length",
            "length" to audio.id,
            "prayer" to prayerId,
            "source" to "session_detail",
            "is_video" to audio.isVideo,
        )
        // Compared against the track still selected, because selectedTrackId is updated only on
        // the last line.
        if (audio.mediaType != selectedTrack.value?.mediaType) {
            tracker.trackEventWithValues(
                "Changed Media Type",
                "prayer" to prayerId,
                "source" to "session_detail",
                "is_video" to audio.isVideo,
            )
        }
        selectedTrackId.value = audio.id
    }

    fun onGuideChanged(guide: Guide) {
        // The same guide is ignored unless the prayer asks for guide selection, in which case the
        // change is processed again.
        if (guide == selectedGuide.value && prayer.value?.showGuideSelection != true) return
        // set back to null so next time we use the one the user selected
        selectedGuideIndex = null
        tracker.trackEventWithValues(
            "Changed Guide",
            "guide" to guide.guideIds,
            "prayer" to prayerId,
            "source" to "session_detail",
        )
        val oldTrackId = selectedTrackId.value
        // Keeps the current track if the new guide has one with the same id, otherwise takes its
        // first track; a guide with no tracks leaves the id unchanged.
        val newTrack = guide.tracks.firstOrNull {
            oldTrackId != null && it.id == oldTrackId
        } ?: guide.tracks.firstOrNull()
        newTrack?.also { selectedTrackId.value = it.id }
        // Loading shows while the guide change is sent; the refresh runs once that change
        // completes, whether it succeeded or failed.
        startLoading()
        guide.defaultGuideId?.also { guideOverrideId ->
            userRepository.changeGuide(guideOverrideId).alwaysUi {
                refreshAfterDownload()
            }
        }
    }

    fun setSelectedDate(date: Date) {
        lastSelectedDate = date
    }

    fun toggleFollow() {
        viewModelScope.launch {
            val model = data.value ?: return@launch
            val newFollowingValue = !model.isFollowing
            // Flips the follow state locally first so the screen updates before the request
            // returns.
            onDataReceived(model.copy(isFollowing = newFollowingValue))
            val result = contentRepository.toggleFollow(model.prayer.collectionId)
            if (result is ApiFailure) {
                toaster.showResource(R.string.error_toggling_follow)
            }
            // Refreshes whatever the outcome, so the locally flipped value is replaced by freshly
            // fetched data.
            refreshData(true)
        }
    }

    fun resetGuideIfNeeded() {
        // Acts only when the navigation arguments carried a guide override. It sends that override
        // to the user repository, then clears it and refreshes once the call completes.
        selectedGuideIndex?.also { guideOverrideId ->
            userRepository.changeGuide(guideOverrideId.toLong()).alwaysUi {
                resetGuideSelection()
            }
        }
    }

    /**
     * On the first call it emits an access event that is true when the prayer has no access, is
     * not redeemed and uiOptions has a showRedemptions value. If that is false, it calls itself
     * again, which now takes the else branch and emits the guide selection event. Later calls emit
     * that event only while no earlier one has been consumed.
     */
    fun applyPrayer(
        prayer: Prayer,
        uiOptions: PrayerDetailModel.UiOptions? = data.value?.uiOptions,
    ) {
        if (hasHandledPrayer.not()) {
            hasHandledPrayer = true
            val shouldEmitNoAccessEvent = (!prayer.hasAccess &&
                    prayer.isRedeemed.not() &&
                    uiOptions?.showRedemptions != null)
            accessState.value = ConsumableEvent(shouldEmitNoAccessEvent)
            if (!shouldEmitNoAccessEvent) {
                applyPrayer(prayer)
            }
        } else if (guideSelectionState.value?.consumed != true) {
            guideSelectionState.value = ConsumableEvent(prayer.showGuideSelection)
        }
    }

    fun getAutoPlayCommand() = autoPlayCommand
    fun resetAutoPlay() {
        autoPlayCommand = AutoPlayCommand.NONE
    }

    fun getNoResultsLive(): LiveData<ConsumableEvent<Boolean>> = noResultsLive
    fun getIsLockedLive(): LiveData<ConsumableEvent<List<IntentionStory>>> = searchResultsLive
    fun getSelectGuideEventLive(): LiveData<ConsumableEvent<Boolean>> = selectGuideEventLive

    fun getShowFollowPromptLive(): LiveData<Boolean> {
        return showFollowPromptLive
    }

    /**
     * Follows the ctaState branch order but has no coming-soon or follow-flag cases, so a prayer
     * without tracks is still reported as play_session.
     */
    fun trackCtaTap() {
        val (ctaAction, ctaText) = when {
            prayer.value?.isRedeemed == true ->
                "play_session" to "play_for_free"
            isLocked.value == true && getCurrentUser()?.meteredTrial == true ->
                "upgrade" to "unlock_to_begin"
            isLocked.value == true && getCurrentUser()?.hasExpiredSubscription == true && isSubscribed.value != true ->
                "upgrade" to "unlock_to_begin"
            isLocked.value == true ->
                "start_trial" to "unlock_with_free_trial"
            else ->
                "play_session" to "play_session"
        }
        tracker.trackEventWithValues(
            "Tapped Content CTA",
            "screen_name" to "session_detail",
            "primary" to true,
            "cta_action" to ctaAction,
            "cta_text" to ctaText,
            "total_plays" to prayer.value?.totalPlays,
            "plays_last_365_days" to prayer.value?.playsLast365Days,
            "plays_last_24_hours" to prayer.value?.playsLast24Hours,
            "playing_now" to prayer.value?.playingNow,
        )
    }

    fun onPrayClicked() {
        tracker.trackEventWithValues(
            "Tapped Content CTA",
            "screen_name" to "session_detail",
            "primary" to false,
            "cta_action" to "play_session",
            "cta_text" to "pray_for_an_intention"
        )
        // Signed-in users get the intentions list; everyone else gets selectGuideEvent.
        if (userRepository.hasCompletedZalnoLio()) {
            viewModelScope.launch {
                // A result that yields nothing, or one without results, becomes an empty list,
                // which posts noResults instead of searchResults.
                communityIntentionRepository.getAllIntentions(
                    null
                ).getOrNull()?.results.orEmpty()
                    .let {
                        if (it.isEmpty())
                            noResults.postEvent(true)
                        else
                            searchResults.postEvent(it)
                    }
            }
        } else {
            selectGuideEvent.postEvent(true)
        }
    }


}
