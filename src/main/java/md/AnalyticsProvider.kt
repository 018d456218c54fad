/*
 * Supplies a Compose composition local holding a lazily resolved analytics tracker. When no
 * ancestor provides one, the default factory supplies a tracker whose methods all do nothing, so
 * composables can log without null checks. getTrackerProvider exposes the local so a real tracker
 * can be provided higher in the tree.
 */
package md

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.hallow.android.utilities.AnalyticsTracker
import dagger.internal.InstanceFactory
import dagger.Lazy

// Default tracker that ignores every event.
private class NoOpAnalyticsTracker: AnalyticsTracker {
    override fun logEventWithSource(
        key: String,
        amplitude: Int,
        name: String,
        vararg values: Pair<*, *>
    ) {

    }

    override fun logMessage(name: String) {

    }

    override fun logEvent(name: String, vararg values: Pair<*, *>) {

    }

    override fun logEventWithProperties(name: String, values: Map<*, *>) {

    }

    override fun logTimedEvent(
        key: String,
        amplitude: Int,
        name: String,
        vararg values: Pair<*, *>
    ) {

    }

    override fun logScreenEvent(screen: String, vararg values: Pair<*, *>) {

    }
}

private val trackerProvider = staticCompositionLocalOf<Lazy<AnalyticsTracker>> {
    createTracker()
}

private fun createTracker(): Lazy<AnalyticsTracker> {
    // InstanceFactory also implements dagger's Lazy, so every get() returns this same no-op
    // instance; the cast only narrows the returned Factory type.
    return InstanceFactory.create<AnalyticsTracker>(NoOpAnalyticsTracker()) as InstanceFactory<AnalyticsTracker>
}

fun getTrackerProvider(): ProvidableCompositionLocal<Lazy<AnalyticsTracker>> = trackerProvider
