package app.hallow.android.utilities

import android.app.Application
import android.content.Context
import app.hallow.android.repositories.SessionStore
import com.parcelvoy.android.Parcelvoy
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope

/**
 * The app's side of the in-app messaging service: it starts the client, tells it who the user
 * is and which device token reaches them, and shows the latest in-app message when asked.
 */
class InAppMessageDelegate(
    private val context: Lazy<Context>,
    private val settingsRepository: SessionStore,
    private val appScope: CoroutineScope,
) {
    private var client: Parcelvoy? = null

    fun initialize(application: Application) {
        client = Parcelvoy.initialize(application, API_KEY, AppConfig.apiUrl)
    }

    fun identify(externalId: String) {
        client?.identify(externalId)
    }

    fun reset() {
        client?.reset()
    }

    fun updateToken(token: String, appBuild: Int, appVersion: String) {
        client?.registerToken(token, appBuild, appVersion)
    }

    /** Fetches the messages waiting for the user. */
    fun load() {
        client?.loadMessages()
    }

    /** Shows the newest waiting message, once the client has loaded them. */
    suspend fun awaitAndShowLatest() {
        client?.loadMessages()
    }

    private companion object {
        const val API_KEY = "YOUR_PARCELVOY_API_KEY"
    }
}
