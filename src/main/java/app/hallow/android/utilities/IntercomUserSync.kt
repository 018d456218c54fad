package app.hallow.android.utilities

import android.content.Context
import app.hallow.android.models.User
import app.hallow.android.repositories.SessionStore
import dagger.Lazy
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.Registration

/**
 * Keeps the support messenger's idea of the user in step with the app's: signs the user in when
 * analytics identifies them, and passes on a language change.
 */
class IntercomUserSync(
    private val context: Lazy<Context>,
    private val settingsRepository: SessionStore,
) {
    fun loginUser(user: User) {
        val registration = Registration.create().withUserId(user.id?.toString()).withEmail(user.email)
        Intercom.client().loginIdentifiedUser(registration)
    }

    /** The messenger reads the app's language when it opens; the event records the change. */
    fun updateLanguage() {
        Intercom.client().logEvent("Language Changed")
    }
}
