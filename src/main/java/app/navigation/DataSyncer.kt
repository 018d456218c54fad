/*
 * Starts background refreshes of user-related data across many repositories and reports progress
 * to callers through callbacks. refreshUser covers the user, session, notification token, Bible
 * translations and events, and can run any number of times. syncSubscriptions covers searches,
 * session counts, prayer sessions, subscriptions, in-app options and downloads, and runs once per
 * instance. Work is split between Kovenant promises joined with all and coroutines launched in the
 * caller's scope, and neither method waits for them.
 */
package app.navigation

import app.hallow.android.models.User
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.BibleRepository
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.EventRepository
import app.hallow.android.repositories.InAppRepository
import app.hallow.android.repositories.NotificationTokenRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.PrayerSessionRepository
import app.hallow.android.repositories.SearchRepository2
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.all
import nl.komponents.kovenant.then

class DataSyncer(
    private val tracker: EventTracker,
    private val userRepository: UserRepository,
    private val deviceRepository: NotificationTokenRepository,
    private val prayerSessionRepository: PrayerSessionRepository,
    private val prayerRepository: PrayerRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val inAppRepository: InAppRepository,
    private val searchRepository: SearchRepository2,
    private val eventRepository: EventRepository,
    private val contentRepository: CollectionRepository,
    private val bibleRepository: BibleRepository,
    private val authRepository: AuthRepository
) {
    /**
     * Set before any sync work starts, so a second call returns early even while the first call's
     * work is still running or after it failed.
     */
    private var synced = false

    // Fetches the current user from the server.
    fun fetchUserPromise(): Promise<User, Exception> {
        return userRepository.refreshMe()
    }

    fun refreshUser(scope: CoroutineScope, onUserRefreshed: () -> Unit) {
        // Identifies the cached user right away, before the server copy arrives and is identified
        // again below.
        userRepository.user?.let { user -> tracker.identifyUser(user) }

        // With cancelOthersOnError false, one failing promise does not cancel the others.
        all(
            fetchUserPromise() then { user ->
                tracker.identifyUser(user)
                // Runs only if the user fetch succeeds.
                onUserRefreshed.invoke()
            },
            authRepository.refreshSessionIfNeeded(),
            deviceRepository.syncNotificationToken(),
            bibleRepository.syncBibleTranslations(),
            cancelOthersOnError = false
        )

        // Launched in the scope, independent of the promises above.
        scope.launch { eventRepository.syncEvents() }
    }

    // Runs only once per instance.
    fun syncSubscriptions(scope: CoroutineScope, onSubscriptionOptionsSynced: () -> Unit) {
        if (synced) return

        synced = true

        all(
            searchRepository.getSuggestedSearches(),
            contentRepository.getSessionCount(),
            cancelOthersOnError = false
        )

        scope.launch { prayerSessionRepository.syncSessions() }
        scope.launch {
            // Only a Result.Success triggers the callback, and any other result is ignored.
            when (subscriptionRepository.syncSubscriptionOptions()) {
                is Result.Success<*> -> onSubscriptionOptionsSynced.invoke()
                else -> {}
            }
        }
        scope.launch { subscriptionRepository.syncSubscription() }
        scope.launch {
            // Gift options finish syncing before sync starts, since both run in one coroutine.
            inAppRepository.syncGiftOptions()
            inAppRepository.sync()
        }
        // Called directly rather than launched in the scope.
        prayerRepository.refreshDownloads()
    }
}
