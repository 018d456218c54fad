package paywall

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe cache of session IDs by trigger.
 */
internal object SessionIdCache {

    // trigger -> sessionId
    private val sessionIds = ConcurrentHashMap<String, String>()

    fun storeSessionId(trigger: String, sessionId: String) {
        // This overwrites any earlier session ID for the same trigger, so the last write wins.
        sessionIds[trigger] = sessionId
    }

    fun getSessionId(trigger: String): String? {
        return sessionIds[trigger]
    }
}
