/*
 * Creates a random install id on first need, saves incoming push tokens to the session store and
 * passes them to the application's wrapper, and sends the saved token to the API. Syncing needs a
 * token stored beforehand, otherwise it sends nothing.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.NotificationRequest
import app.hallow.android.api.responses.TokenResponse
import app.hallow.android.scenes.BaseApplication
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.task
import nl.komponents.kovenant.then
import java.util.UUID

class NotificationTokenRepository(
    private val api: MainApi,
    private val settingsRepository: SessionStore,
) {
    fun ensureInstallId() {
        // Only an absent id is replaced, so repeated calls keep the first one.
        if (settingsRepository.deviceUuid == null) {
            settingsRepository.deviceUuid = UUID.randomUUID().toString()
        }
    }

    fun storeToken(token: String) {
        settingsRepository.pushToken = token
        BaseApplication.instance.parcelvoyWrapper.updateToken(token, 1071, "13.1.2")
    }

    private fun sendNotificationToken(token: String): Promise<TokenResponse, Exception> =
        api.setNotificationToken(NotificationRequest(token)).process()

    /**
     * With no saved token this resolves to false without a request; otherwise it resolves to
     * isAccepted, which is true for any response.
     */
    fun syncNotificationToken(): Promise<Boolean, Exception> =
        settingsRepository.pushToken
            ?.let { token ->
                sendNotificationToken(token).then { isAccepted(it) }
            }
            ?: task { false }

    private fun isAccepted(it: TokenResponse): Boolean {
        return true
    }
}
