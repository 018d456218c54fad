package app.analytics

import android.content.Context
import app.logging.Logger
import app.navigation.state.PaywallTriggerEntity
import app.paywall.events.TimestampedEvent
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import com.velnelia.paywall.core.DownloadStatus
import com.velnelia.paywall.core.service.dto.InitializeSDKApiResponse
import experiment.ExperimentInfo

/**
 * Analytics interface for tracking of SDK-specific events.
 *
 * This interface defines the contract for analytics backends and provides
 * a static manager for coordinating analytics across the SDK.
 */
public interface AnalyticsSink {

    /** Starts the analytics sink and initializes any required resources */
    public fun start()

    /** Tracks an event to the analytics backend */
    public fun track(event: TimestampedEvent)

    /** Flushes any pending events to ensure they are transmitted */
    public fun flush()

    /**
     * Static analytics manager singleton.
     *
     * Manages the lifecycle, configuration, and event queuing for analytics.
     * Provides thread-safe event tracking with automatic buffering when not initialized.
     */
    public companion object AnalyticsManager {
        /** Creates Segment analytics instance with the specified host */
        public fun Context.createAnalytics(writeKey: String, host: String): Analytics? {
            return try {
                Analytics(writeKey, applicationContext) {
                    // Segment sends a batch once 3 events are queued or every 10 seconds,
                    // whichever comes first. The same settings are repeated in the default and
                    // fallback instances below.
                    flushAt = 3
                    flushInterval = 10
                    cdnHost = host
                    apiHost = host
                }
            } catch (e: Exception) {
                // Any construction failure yields null, which initialize treats as the signal to
                // use the fallback instance.
                e.printStackTrace()
                null
            }
        }

        /** Creates the default analytics instance */
        public fun Context.createDefaultAnalytics(): Analytics {
            return Analytics("DEFAULT_WRITE_KEY", applicationContext) {
                flushAt = 3
                flushInterval = 10
                cdnHost = "default-analytics.example"
                apiHost = "default-analytics.example"
            }
        }

        /** Creates fallback analytics instance when primary initialization fails */
        public fun Context.createFallbackAnalytics(): Analytics {
            return Analytics("FALLBACK_WRITE_KEY", applicationContext) {
                flushAt = 3
                flushInterval = 10
                cdnHost = "fallback-analytics.example"
                apiHost = "fallback-analytics.example"
            }
        }

        private data class AnalyticsCredentials(val writeKey: String, val host: String)

        /** Currently active analytics sink, if any */
        public var sink: AnalyticsSink? = null
            private set
        // Only pendingEvents and isInitialized are read and written under lock. sink, credentials
        // and analyticsData are assigned outside it.
        private val pendingEvents = mutableListOf<TimestampedEvent>()
        private val lock = Any()
        private var isInitialized = false
        private var credentials: AnalyticsCredentials? = null  // Track current credentials
        private var analyticsData: BaseCoreAnalyticsData = BaseCoreAnalyticsData.empty()

        /**
         * Initializes the analytics manager with provided credentials.
         *
         * Creates the analytics sink, starts it, and processes any buffered events.
         *
         * @param context Android context for analytics initialization
         * @param writeKey Segment write key for authentication
         * @param host Analytics host
         * @param logger Logger for initialization messages
         * @param experimentInfoFetcher Callback to fetch experiment information
         */
        public fun initialize(
            context: Context,
            writeKey: String,
            host: String,
            logger: Logger = Logger.getDefault(),
            experimentInfoFetcher: (String) -> ExperimentInfo?,
        ) {
            // Data-class equality on writeKey and host means a repeat call with the same pair
            // returns before any sink is rebuilt.
            val newCredentials = AnalyticsCredentials(writeKey, host)
            // Skip if already initialized with same credentials
            if (newCredentials == credentials) {
                logger.debug("Analytics already initialized with matching credentials, skipping")
                return
            }
            // Flush existing sink before replacing
            sink?.flush()

            // Try to create analytics with user's API key, fall back to the built-in key if it fails
            val primaryAnalytics = context.createAnalytics(writeKey, host)
            // On fallback, credentials are left null below, so a later call with the same writeKey
            // and host does not match and retries the primary key.
            val analyticsInstance = primaryAnalytics ?: context.createFallbackAnalytics()

            logger.info("Going to initialize analytics")
            // The provider lambda reads analyticsData at each track call, so setters called after
            // initialize still reach events sent by this sink.
            val newSink = SegmentAnalyticsSink(
                context = context,
                analytics = analyticsInstance,
                coreAnalyticsDataProvider = { analyticsData },
                experimentInfoFetcher = experimentInfoFetcher
            )
            sink = newSink
            // Only save credentials if we used the user's API key (not fallback)
            credentials = if (primaryAnalytics == null) null else newCredentials
            newSink.start()

            // Draining the queue and setting isInitialized in one locked block means a concurrent
            // track call is either queued before the drain or sent directly, never lost in
            // between. Direct calls made after this block can reach the sink before the replayed
            // events.
            val eventsToFlush = synchronized(lock) {
                val events = pendingEvents.toList()
                pendingEvents.clear()
                isInitialized = true
                events
            }

            if (eventsToFlush.isNotEmpty()) {
                logger.info("Flushing ${eventsToFlush.size} pending analytics events")
                // Each replayed event reads sink again, so it goes to whatever sink is current at
                // that moment.
                eventsToFlush.forEach { event ->
                    sink?.track(event)
                }
            }
        }

        /**
         * Resets the analytics manager to uninitialized state.
         *
         * Flushes current sink, clears all state, and resets analytics data.
         */
        public fun reset() {
            // Flushing before dropping the sink sends any batch it still holds.
            sink?.flush()
            sink = null
            synchronized(lock) {
                // After reset, track queues events again until the next initialize.
                isInitialized = false
                pendingEvents.clear()
            }
            // With credentials cleared, initialize with the same key and host rebuilds instead of
            // skipping.
            credentials = null
            analyticsData = BaseCoreAnalyticsData.empty()
        }

        /**
         * Tracks an event, either immediately or by queuing it.
         *
         * Events are queued if analytics is not yet initialized, otherwise
         * they are immediately tracked by the active analytics sink.
         *
         * @param event The event to track
         * @return true if tracked immediately, false if queued or no sink is active
         */
        public fun track(event: TimestampedEvent): Boolean {
            synchronized(lock) {
                if (!isInitialized) {
                    pendingEvents.add(event)
                    return false
                }
            }
            val currentSink = sink
            if (currentSink != null) {
                currentSink.track(event)
                return true
            }
            // Reached when initialized but sink is null. The event is neither sent nor queued.
            return false
        }

        /** Updates the paywall download status in analytics data */
        public fun setDownloadStatus(downloadStatus: DownloadStatus) {
            // Each setter replaces the whole snapshot. Events already tracked keep the data they
            // were built with.
            analyticsData = analyticsData.copy(downloadStatus = downloadStatus)
        }

        /** Updates analytics data from an API response */
        public fun updateFromApiResponse(apiResponse: InitializeSDKApiResponse) {
            analyticsData = analyticsData.withApiResponse(apiResponse)
        }

        /** Updates analytics data from a paywall trigger entity */
        public fun updateFromTrigger(entity: PaywallTriggerEntity) {
            analyticsData = analyticsData.withTrigger(entity)
        }

        /** Sets the fallback status in analytics data */
        public fun setFallback(isFallback: Boolean) {
            analyticsData = analyticsData.copy(isFallback = isFallback)
        }
    }
}
