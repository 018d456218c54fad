package md

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.hallow.android.utilities.AnalyticsTracker
import dagger.Lazy

/**
 * The tracker the Compose screens read (AnalyticsProvider.kt holds it); the screen's host provides
 * it. The screens import it under several names (LocalAnalytics, LocalEventLogger, LocalTracker...).
 */
val LocalAnalyticsTracker: ProvidableCompositionLocal<Lazy<AnalyticsTracker>>
    get() = getTrackerProvider()

/** The same local as the object some screens read it through: trackerProvider, or current itself. */
object AnalyticsProvider {
    @get:JvmName("trackerProviderLocal")
    val trackerProvider: ProvidableCompositionLocal<Lazy<AnalyticsTracker>> get() = md.getTrackerProvider()
    fun getTrackerProvider(): ProvidableCompositionLocal<Lazy<AnalyticsTracker>> = md.getTrackerProvider()
    val current: Lazy<AnalyticsTracker> @Composable get() = md.getTrackerProvider().current
}
