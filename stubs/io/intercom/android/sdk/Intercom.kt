// Stand-in for the Intercom support SDK (io.intercom.android:intercom-sdk, not served by the
// registry): it keeps the logged events and counts how often the messenger was presented.
package io.intercom.android.sdk

import android.app.Application

class Intercom private constructor() {
    val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
    var presentCount = 0
        private set
    var loggedIn = false
        private set

    fun present() { presentCount++ }

    @JvmOverloads
    fun logEvent(name: String, metaData: Map<String, Any?>? = null) { events += name to metaData }

    fun loginIdentifiedUser(registration: Registration) { loggedIn = true }

    fun logout() { loggedIn = false }

    companion object {
        private var instance: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            if (instance == null) instance = Intercom()
        }

        /** Like the SDK, the client exists only after initialize. */
        @JvmStatic
        fun client(): Intercom = checkNotNull(instance) { "Intercom has not been initialized" }
    }
}

class Registration {
    var userId: String? = null
        private set
    var email: String? = null
        private set

    fun withUserId(userId: String?) = apply { this.userId = userId }

    fun withEmail(email: String?) = apply { this.email = email }

    companion object {
        @JvmStatic fun create() = Registration()
    }
}
