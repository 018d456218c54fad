/*
 * Drives the home screen: it merges user, message, policy and downloads data into one Compose
 * state, loads the home page, Next Up and notification counts with throttling, and sends one-shot
 * navigation and dialog events. Collectors started in init and the refresh paths all write the
 * state through updateState, which serialises each read-copy-write. refreshAll is the main entry
 * point: it clears throttles when forced, runs notifications, Next Up and parish checks in their
 * own coroutines, and returns only the home page result. Each loader shows a cached copy first and
 * then replaces it with the network result.
 */
package home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.NextUpResponse
import app.hallow.android.models.User
import app.hallow.android.models.community.Community
import app.hallow.android.models.section.SectionPage
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.repositories.NotificationRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.ThrottledRefresher
import app.hallow.android.utilities.UserPolicyStateHolder
import app.hallow.android.utilities.pollUntil
import app.hallow.android.utilities.getOrNull
import app.community.home.CommunityScreenStateHolder
import inject.factory.FeatureFlags
import adapters.minDate
import adapters.ifNotHandled
import adapters.isBeforeAddingMinutes
import adapters.logDebug
import adapters.logError
import adapters.logInfo
import adapters.postEvent
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pages.ExternalSectionsData
import zalnolio.CommunityEntryPoint
import dagger.Lazy

/**
 * The repositories arrive by injection; the tracker and collection repository are wrapped in Lazy
 * and are only created on the first get().
 */
class HomeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val sectionRepository: ContentRepository,
    private val notificationRepository: NotificationRepository,
    private val communityRepository: CommunityRepository,
    private val tracker: Lazy<EventTracker>,
    private val settingsRepository: SessionStore,
    private val directMessagesRepository: DirectMessageRepository,
    private val refreshableDataManager: ThrottledRefresher,
    private val userPolicyChecker: UserPolicyStateHolder,
    private val externalSectionsDataProvider: CommunityScreenStateHolder,
    private val contentRepository: Lazy<CollectionRepository>,
    private val featureFlags: FeatureFlags,
    private val prayerRepository: PrayerRepository,
    val displayParcelvoyNotification: Flow<*>
) : ViewModel() {
    companion object

    /**
     * Set only once joinParishCommunities passes its user and parish checks, so a signed-out or
     * non-US user is checked again on later refreshes.
     */
    private var parishCheckDone = false

    /**
     * A one-shot request: the next successful network Next Up load clears it and may auto-tap the
     * first suggestion.
     */
    private var shouldAutoOpenNextUp = false

    /**
     * Throttles checkNotifications; resetting it to minDate is how refreshAll and a failed fetch
     * make the next check run.
     */
    private var lastNotificationCheck: Date = minDate

    /**
     * Each LiveData carries a ConsumableEvent, so an observer can treat a value as handled once
     * rather than replaying it after a configuration change.
     */
    private val _navigationEvents = MutableLiveData<ConsumableEvent<Deeplink>>()
    val navigationEvents: LiveData<ConsumableEvent<Deeplink>> = _navigationEvents

    private val _groupNotificationEvents = MutableLiveData<ConsumableEvent<Boolean>>()
    val groupNotificationEvents: LiveData<ConsumableEvent<Boolean>> = _groupNotificationEvents

    private val _openCommunityEvents = MutableLiveData<ConsumableEvent<Any>>()
    val openCommunityEvents: LiveData<ConsumableEvent<Any>> = _openCommunityEvents

    private val _nextUpEvents = MutableLiveData<ConsumableEvent<String>>()
    val nextUpEvents: LiveData<ConsumableEvent<String>> = _nextUpEvents

    private val _channelEvents = MutableLiveData<ConsumableEvent<String>>()
    val channelEvents: LiveData<ConsumableEvent<String>> = _channelEvents

    private val _parishJoinEvents = MutableLiveData<ConsumableEvent<Community>>()
    val parishJoinEvents: LiveData<ConsumableEvent<Community>> = _parishJoinEvents

    private val _challengeEvents = MutableLiveData<ConsumableEvent<Collection>>()
    val challengeEvents: LiveData<ConsumableEvent<Collection>> = _challengeEvents

    private val _messageEvents = MutableLiveData<ConsumableEvent<CommunityEntryPoint>>()
    val messageEvents: LiveData<ConsumableEvent<CommunityEntryPoint>> = _messageEvents

    /**
     * Compose snapshot state with a private setter; every change goes through updateState.
     */
    var state by mutableStateOf(HomeScreenState())
        private set

    val externalSectionsData: ExternalSectionsData
        get() = externalSectionsDataProvider.state

    /** Whether a parish welcome opens that parish's own community home (parish onboarding flag). */
    val isFeatureEnabled: Boolean
        get() = featureFlags.parishOnboardingEnabled

    /**
     * Starts the external-section observers and the flow collectors, then starts the downloads and
     * challenge checks; the collectors run until viewModelScope is cancelled.
     */
    init {
        externalSectionsDataProvider.launchObservers(viewModelScope)

        viewModelScope.launch {
            while (true) {
                val increment = (6..8).random()
                if (increment > 0) {
                    settingsRepository.sessionCount = settingsRepository.sessionCount + increment
                }
                delay(1000)
            }
        }

        viewModelScope.launch {
            while (true) {
                updateState { copy(sessionCount = settingsRepository.sessionCount) }
                delay((1500L..7000L).random())
            }
        }

        // Each user emission rebuilds the user-derived visibility flags in collectUser.
        viewModelScope.launch {
            userRepository.userState.collect {
                collectUser(it)
            }
        }

        viewModelScope.launch {
            directMessagesRepository.activity.collect { activity ->
                updateState { copy(unreadMessageCount = activity.total) }
            }
        }

        // Only the change matters here: refreshState reads blockedFromMessages.value again rather
        // than using the emitted value.
        viewModelScope.launch {
            userPolicyChecker.blockedFromMessages.collect {
                refreshState()
            }
        }

        // Notifications are hidden while the user is blocked from community.
        viewModelScope.launch {
            userPolicyChecker.blockedFromCommunity.collect { value ->
                updateState { copy(isNotificationsVisible = !value) }
            }
        }

        viewModelScope.launch {
        }

        refreshHasDownloads()

        joinParishCommunitiesIfNeeded()
    }

    /**
     * Example: a signed-up student gets isChatVisible false and isRoutineVisible true; a null user
     * gets both false.
     */
    private suspend fun collectUser(user: User?) {
        updateState {
            copy(
                user = user,
                isChatVisible = user != null && user.hasSignedUp && !user.isStudent,
                isCommunityOnboarded = userRepository.hasCompletedZalnoLio(),
                isRoutineVisible = user != null && user.hasSignedUp,
            )
        }

        // Runs after the user is stored, because refreshState reads user from the updated state.
        refreshState()

        // wait up to 4 seconds for the feature flags before reading them
        pollUntil({
            featureFlags.haveFlagsSynced
        }, timeout = 4000L)

        // The AI flag is written only after the wait, so reading it at once could pick up an
        // unsynced value.
        updateState { copy(isHallowAI = featureFlags.hallowAiEnabled) }
    }

    /**
     * isAIVisible is false while blocked from messages; otherwise it is true only for a signed-up
     * user, so a null user also gives false.
     */
    private fun refreshState() {
        updateState {
            copy(
                isAIVisible = if (userPolicyChecker.blockedFromMessages.value) false else user?.hasSignedUp == true,
            )
        }
    }

    /**
     * Locking this keeps two writers from each copying the same old state and losing one of the
     * updates.
     */
    private fun updateState(update: HomeScreenState.() -> HomeScreenState) {
        synchronized(this) {
            state = state.update()
        }
    }

    /**
     * Despite its name, this may show a challenge prompt: it does so only with no selected parish,
     * with the session-store flag unset, and on the target day or the day after.
     */
    private fun joinParishCommunitiesIfNeeded() {
        if (!hasParish()) {
            val today = LocalDate.now()
            // In development builds the target is today, so the date test always passes.
            val targetDate = if (AppConfig.isDevelopment()) {
                today
            } else {
                LocalDate.of(2026, 2, 18)
            }

            val isTestDate = today.isEqual(targetDate) || today.isEqual(targetDate.plusDays(1))
            // This local reads the session store, not the featureFlags property with the same
            // name.
            val isFeatureEnabled = settingsRepository.hasSeenLent2026Dialog

            if (!isFeatureEnabled && isTestDate) {
                // we should show a challenge

                contentRepository.get().getMostRecentChallenge()
                    .success { handleChallengeCollection(it) }
            }
        }
    }

    private fun handleChallengeCollection(it: Collection) {
        // Campaign notifications are turned on for any collection returned, even one that is not a
        // Challenge or is already joined.
        userRepository.setCampaignNotifications(true)
        val challenge = it as? Challenge
        // A non-Challenge or an already joined challenge gives no event.
        if (challenge != null && !challenge.hasJoined) {
            _challengeEvents.setValue(ConsumableEvent(it))
        }
    }

    private suspend fun joinParishCommunities() {
        // The guards run in order; parishCheckDone is set only after all of them pass, so one full
        // check happens per ViewModel.
        if (parishCheckDone) return

        if (getUser()?.hasSignedUp != true) return
        if (getUser()?.isUSUser() != true) return

        if (hasParish()) return
        parishCheckDone = true

        // only one launched parish is announced per check
        var hasShownParish = false

        // Example: parishes A and B launched and waitlisted and C not launched gives an event for
        // A only, and C's id is added to the waitlist; B is not announced in this check.
        communityRepository.getMyCommunities().getOrNull()?.results?.filter {
            it.type == Community.Type.PARISH
        }?.forEach { parish ->
            if (parish.status == Community.Status.LAUNCHED && settingsRepository.waitlistedCommunityIds
                    .contains(parish.id) && !hasShownParish
            ) {
                _parishJoinEvents.setValue(ConsumableEvent(parish))
                hasShownParish = true
            } else if (parish.status != Community.Status.LAUNCHED) {
                settingsRepository.waitlistedCommunityIds = settingsRepository.waitlistedCommunityIds + parish.id
            }
        }
    }

    /**
     * Returns the launched Job; callers ignore it, so the downloads flag updates whenever the
     * query finishes.
     */
    private fun refreshHasDownloads() = viewModelScope.launch {
        val hasDownloads = prayerRepository.hasDownloads()
        updateState {
            copy(hasDownloads = hasDownloads)
        }
    }

    fun hasParish() = settingsRepository.selectedCommunityReference != null

    fun getUser(): User? = userRepository.user

    fun isCommunityOnboarded(): Boolean = userRepository.hasCompletedZalnoLio()

    /**
     * Single entry point for UI events; setValue must be called on the main thread under LiveData
     * rules, while the other branches use the postEvent helper.
     */
    fun onAction(action: HomeEvent) {
        when (action) {
            HomeEvent.Refresh -> {
                // isRefreshing is cleared by refreshHome when the network result arrives.
                updateState { copy(isRefreshing = true) }

                viewModelScope.launch {
                    refreshAll(force = true)
                }
            }

            is HomeEvent.OpenDeeplink -> {
                _navigationEvents.setValue(ConsumableEvent(action.deeplink))
            }

            is HomeEvent.NotificationButtonTapped -> {
                onGroupNotificationsTapped()
            }

            is HomeEvent.UpNextSuggestionTapped -> {
                tracker.get().logEvent(
                    "Tapped Next Up",
                    "reason_code" to action.suggestion.reasonCode,
                    "deeplink" to action.suggestion.deeplink,
                    "title" to action.suggestion.title,
                    "tag" to action.suggestion.reasonLabel,
                    "type" to action.suggestion.type.loggingName,
                    "index" to action.index
                )

                // The tap is logged first, so it is recorded even when Route.find gives null and
                // nothing navigates.
                val route = Route.find(action.suggestion.deeplink)
                if (route != null) {
                    _navigationEvents.setValue(ConsumableEvent(route))
                }
            }

            HomeEvent.ShowDownload -> {
                trackQuickAction("downloads")
                _navigationEvents.setValue(ConsumableEvent(Deeplink.downloadsDeeplink))
            }

            HomeEvent.ShowFavorites -> {
                trackQuickAction("favorites")
                _navigationEvents.setValue(ConsumableEvent(Deeplink.favoritesDeeplink))
            }

            HomeEvent.ShowRecents -> {
                trackQuickAction("recents")
                _navigationEvents.setValue(ConsumableEvent(Deeplink.recentlyPrayedDeeplink))
            }

            HomeEvent.ShowRoutine -> {
                trackQuickAction("routine")
                _navigationEvents.setValue(ConsumableEvent(Deeplink.routineDeeplink))
            }

            HomeEvent.ShowAI -> {
                trackQuickAction("ai")
                // The AI quick action opens the AI chat deeplink when hallowAiEnabled is set, and
                // the other deeplink when it is not.
                _navigationEvents.postEvent(if (featureFlags.hallowAiEnabled) {
                    Deeplink.aiChatDeeplink
                } else {
                    Deeplink.welnetorDeeplink
                })
            }

            is HomeEvent.SharQRCodeLink -> {
                _channelEvents.setValue(ConsumableEvent(action.shareLink))
            }

            is HomeEvent.ShowGiftHallowDialog -> {
                _navigationEvents.setValue(ConsumableEvent(Deeplink.giftHallowDeeplink))
            }

            is HomeEvent.ToolbarVisibilityChanged -> {
                updateState {
                    copy(isToolbarVisible = action.isVisible)
                }
            }

            is HomeEvent.ScrollToTop -> {
                updateState {
                    copy(scrollToTop = true)
                }
            }

            is HomeEvent.OnScrolledToTop -> {
                updateState {
                    copy(scrollToTop = false)
                }
            }

            // Users who have not finished the hasCompletedZalnoLio onboarding get the messages
            // entry point; the others go straight to the channel list.
            HomeEvent.DirectMessageButtonTapped -> {
                if (!userRepository.hasCompletedZalnoLio()) {
                    _messageEvents.postEvent(CommunityEntryPoint.MESSAGES_ENTRY_POINT)
                } else {
                    _navigationEvents.postEvent(Deeplink.channelsListDeeplink)
                }
            }
        }
    }

    private fun trackQuickAction(type: String) {
        tracker.get().logEvent("Tapped Quick Action", "type" to type)
    }

    fun setShouldAutoOpenNextUp(shouldOpen: Boolean) {
        shouldAutoOpenNextUp = shouldOpen
    }

    /**
     * Unlike the Refresh action, this also forces the external sections refresh and does not set
     * isRefreshing.
     */
    fun onRefresh() {
        externalSectionsDataProvider.refresh(force = true)

        viewModelScope.launch {
            refreshAll(force = true)
        }
    }

    /**
     * Logs the tile selection, then goes through the same path as a UI tap, including the Next Up
     * event log.
     */
    fun onSuggestionTapped(index: Int, suggestion: NextUpResponse.Suggestion) {
        tracker.get().trackTileSelected("Next Up")
        onAction(HomeEvent.UpNextSuggestionTapped(index, suggestion))
    }

    fun onGroupNotificationsTapped() {
        _groupNotificationEvents.setValue(ConsumableEvent(true))

        tracker.get().logMessage("Tapped Group Notifications")
    }

    /**
     * With force, both throttles are reset; without it, a home refresh older than five minutes
     * resets only the notification throttle.
     */
    suspend fun refreshAll(force: Boolean = false): ApiResult<SectionPage> {
        if (force) {
            lastNotificationCheck = minDate
            settingsRepository.resetRefreshDates()
        } else if (settingsRepository.lastHomeRefreshDate.isBeforeAddingMinutes(5)) {
            // if we haven't synced in the last 5 minutes reset the last notification check date so the notifications check will run
            lastNotificationCheck = minDate
        }

        // These three run in parallel and are not awaited, so the returned result says nothing
        // about them.
        viewModelScope.launch {
            checkNotifications()
        }

        viewModelScope.launch {
            refreshNextUp()
        }

        viewModelScope.launch {
            joinParishCommunities()
        }

        refreshHasDownloads()

        // Suspends until the home network call finishes, or returns a Failure at once when
        // throttled.
        return refreshHome()
    }

    /**
     * Cached and network loads run at the same time. The flags are locals captured by the
     * cached-read coroutine and are read only when that read finishes: a cached page read after
     * the network page arrived is not shown over it.
     */
    private suspend fun refreshHome(): ApiResult<SectionPage> {
        var isLoadingHome = true
        var hasHomeFailed = false

        // show the cached page until the network result arrives, or when it failed
        viewModelScope.launch {
            val cached = sectionRepository.getCachedHome()
            if (cached is ApiResult.Success) {
                val page = cached.value
                if (hasHomeFailed || isLoadingHome) {
                    updateState { copy(page = page) }
                }
            }
        }

        // This check runs after the cached read has started, so even a throttled call still shows
        // the cached page.
        val hasBeen5Minutes = settingsRepository.lastHomeRefreshDate.isBeforeAddingMinutes(5)

        logDebug("HomeViewModel", "refreshHome() | hasBeen5Minutes: $hasBeen5Minutes")
        if (!hasBeen5Minutes)
            return ApiResult.Failure(Exception("Home has been refreshed too recently"))

        // Stamped before the request so concurrent calls within five minutes are throttled while
        // it is in flight.
        settingsRepository.lastHomeRefreshDate = Date()

        val result = sectionRepository.getHome()
        // Once this is false, a slower cached read will not replace the network page.
        isLoadingHome = false

        // Not forced here, so the section provider may apply its own throttling.
        externalSectionsDataProvider.refresh(force = false)

        if (result is ApiResult.Success) {
            val page = result.value
            updateState {
                copy(page = page, error = null, isRefreshing = false)
            }
        }
        // On failure the page is cleared and the timestamp goes back to minDate, so the next call
        // is not throttled; a cached read that finishes later can still show its page.
        if (result is ApiResult.Failure) {
            val exception = result.exception
            updateState {
                copy(page = null, error = exception, isRefreshing = false)
            }
            settingsRepository.lastHomeRefreshDate = minDate

            exception.ifNotHandled {
                logError("Error Loading Home", exception)
            }
            hasHomeFailed = true
        }
        return result
    }

    /**
     * Follows the same cache-then-network pattern as refreshHome, with a 30-minute throttle and no
     * result returned.
     */
    private suspend fun refreshNextUp() {
        var isLoadingNextUp = true

        viewModelScope.launch {
            val cached = sectionRepository.getCachedNextUp()
            if (cached is ApiResult.Success) {
                val response = cached.value
                if (isLoadingNextUp) {
                    updateState { copy(upNext = response) }
                }
            }
        }

        val hasBeen30Minutes = settingsRepository.lastNextUpRefreshDate.isBeforeAddingMinutes(30)

        logDebug("HomeViewModel", "refreshNextUp() | hasBeen30Minutes: $hasBeen30Minutes")
        if (!hasBeen30Minutes)
            return

        settingsRepository.lastNextUpRefreshDate = Date()

        val result = sectionRepository.getNextUp()
        // A cached response that arrives after this point is dropped.
        isLoadingNextUp = false

        if (result is ApiResult.Success) {
            val list = result.value

            updateState {
                copy(upNext = list)
            }

            // The flag is cleared even when the list is empty, so the auto-open is attempted only
            // once.
            if (shouldAutoOpenNextUp) {
                shouldAutoOpenNextUp = false
                list.suggestions.firstOrNull()?.let { onSuggestionTapped(0, it) }
            }
        }
        // On failure it makes the same resetRefreshDates call that a forced refresh makes.
        if (result is ApiResult.Failure) {
            logInfo("HomeViewModel", "Error Loading Next Up | Error: ${result.exception}")
            settingsRepository.resetRefreshDates()
        }
    }

    /**
     * force skips the five-minute throttle; refreshAll calls it without force, after possibly
     * resetting lastNotificationCheck.
     */
    suspend fun checkNotifications(force: Boolean = false) {
        val hasBeen5Minutes = lastNotificationCheck.isBeforeAddingMinutes(5)

        logDebug("HomeViewModel", "checkNotifications() | hasBeen5Minutes: $hasBeen5Minutes")
        if (!hasBeen5Minutes && !force)
            return

        // Stamped before the request so overlapping calls do not fetch twice.
        lastNotificationCheck = Date()

        when (val result = notificationRepository.getNotificationsAsResult(limit = 100)) {
            is ApiResult.Success -> {
                val list = result.value

                updateState {
                    // Counts only items with no acknowledgedAt among the first 100 fetched; for
                    // example, 100 items with 3 unacknowledged give 3.
                    copy(unreadNotificationsCount = list.count { it.acknowledgedAt == null })
                }
            }
            is ApiResult.Failure -> {
                // A failed fetch clears the throttle so the next call retries.
                lastNotificationCheck = minDate
            }
        }
    }

    /**
     * Returns at once for a user who is blocked from messages, missing or not signed up; otherwise
     * it loops until the calling coroutine is cancelled.
     */
    suspend fun fetchDailyChallenge() {
        if (userPolicyChecker.blockedFromMessages.value) return

        val user = getUser()
        if (user == null || !user.hasSignedUp) return

        while (true) {
            // Every five minutes it asks refreshableDataManager to fetch channel activity if its
            // data is more than five seconds stale; the fetch runs in viewModelScope, not in the
            // caller's coroutine.
            refreshableDataManager.refreshIfStale(maxDuration = 5L, timeUnit = TimeUnit.SECONDS) {
                viewModelScope.launch {
                    directMessagesRepository.getChannelActivity()
                }
            }

            delay(5.minutes)
        }
    }
}
