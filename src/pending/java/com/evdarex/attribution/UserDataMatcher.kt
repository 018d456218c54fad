/*
 * Fetches user data in the background, but only while none is cached in the repository.
 * refreshIfNeeded returns at once and launches a coroutine that checks the cache under a mutex,
 * gets the installation id, calls the client and saves any non-null result.
 */
package com.evdarex.attribution

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UserDataMatcher(
    private val client: UserDataClient,
    private val repository: UserDataRepository,
    private val installationIdProvider: InstallationIdProvider,
    scope: CoroutineScope? = null,
) {
    /**
     * When no scope is supplied, the SupervisorJob keeps one failed launch from cancelling later
     * refreshes.
     */
    private val matchScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val refreshLock = Mutex()

    fun refreshIfNeeded(appId: String) {
        matchScope.launch {
            // The mutex runs calls one at a time, so two quick calls cannot both find an empty
            // cache and fetch twice; the second finds what the first saved.
            refreshLock.withLock {
                if (repository.getStoredUserData() != null) {
                    Logger.d("UserDataMatcher", "Skip match fetch: user data already cached for appId=$appId")
                    return@launch
                }

                // runCatching captures exceptions from the id lookup, the fetch or the save, so
                // they are logged instead of failing the coroutine.
                val result = runCatching {
                    val appstackId = installationIdProvider.getInstallationId()
                    Logger.d("UserDataMatcher", "Starting match fetch for appId=$appId appstackId=$appstackId")
                    val userData = client.fetchUserData(appId, appstackId)
                    if (userData != null) {
                        repository.saveUserData(userData)
                        Logger.d(
                            "UserDataMatcher",
                            "Cached match payload for appId=$appId deeplinkId=${userData.deeplinkId} gclid=${userData.gclid} queryParams=${!userData.queryParams.isNullOrEmpty()}"
                        )
                    } else {
                        // Nothing is saved here, so the next call tries the fetch again.
                        Logger.w("UserDataMatcher", "Match fetch returned no data for appId=$appId")
                    }
                }

                result.onFailure { throwable ->
                    Logger.w("UserDataMatcher", "Match fetch failed: $throwable")
                }
            }
        }
    }
}
