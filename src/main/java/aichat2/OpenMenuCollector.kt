/*
 * Logs an analytics event each time it receives the Open state and ignores every other state. The
 * logger is fetched through dagger.Lazy only at the moment that event fires.
 */
package aichat2

import app.hallow.android.utilities.EventLogger
import components.OpenState

class OpenMenuCollector(
    private val analytics: dagger.Lazy<EventLogger>,
) {
    suspend operator fun invoke(value: OpenState) {
        if (value == OpenState.Open) {
            analytics.get().logEvent(
                "Opened AI Menu",
                "screen_name" to "ai_chat",
                "ai" to "northwind"
            )
        }
    }
}
