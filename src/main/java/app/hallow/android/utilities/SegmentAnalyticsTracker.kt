/*
 * Adds push-token registration and asynchronous data clearing to EventLogger, and provides four
 * alias methods that forward their arguments unchanged to logEvent or logScreenEvent.
 */
package app.hallow.android.utilities

import nl.komponents.kovenant.Promise

/** The event tracker as screens use it ([EventTracker] is the one implementation). */
interface SegmentAnalyticsTracker : EventLogger {
    fun registerPushToken(token: String)

    fun clearDataAsync(): Promise<Unit, Exception>

    fun trackEventWithValues(name: String, vararg values: Pair<String, Any?>) = logEvent(name, *values)

    fun track(name: String, vararg values: Pair<String, Any?>) = logEvent(name, *values)

    fun trackEvent(name: String, vararg values: Pair<String, Any?>) = logEvent(name, *values)

    /**
     * Screen views go to logScreenEvent; the other three aliases all go to logEvent.
     */
    fun trackScreenViewed(screen: String, vararg values: Pair<String, Any?>) = logScreenEvent(screen, *values)
}
