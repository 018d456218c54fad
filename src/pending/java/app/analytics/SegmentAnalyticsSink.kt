package app.analytics

import android.content.Context
import app.paywall.events.PaywallCloseEvent
import app.paywall.events.PaywallOpenEvent
import app.paywall.events.PurchaseSucceeded
import app.paywall.events.TimestampedEvent
import paywall.SessionIdCache
import app.userContext.UserContextMapper
import com.segment.analytics.kotlin.core.Analytics
import com.velnelia.paywall.core.HeliumIdentity
import experiment.ExperimentInfo
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Analytics sink implementation that sends events to Segment.
 *
 * This sink processes timestamped events, enriches them with contextual data,
 * and forwards them to Segment analytics platform. It handles user identification
 * and automatically flushes events for high-priority actions.
 *
 * @property context Android application context
 * @property mapper Event to logged event mapper
 * @property analytics Segment analytics instance
 * @property userContextMapper Maps user context information
 * @property coreAnalyticsDataProvider Provides base analytics data for enrichment
 * @property experimentInfoFetcher Fetches current experiment information
 */
public class SegmentAnalyticsSink(
    private val context: Context,
    private val mapper: EventAnalyticsMapper = EventMapper(),
    private val analytics: Analytics,
    private val userContextMapper: UserContextMapper = UserContextMapper.getDefault(),
    private val coreAnalyticsDataProvider: () -> BaseCoreAnalyticsData,
    private val experimentInfoFetcher: (String) -> ExperimentInfo?,
) : AnalyticsSink {

    /** Initializes user identification with Segment */
    override fun start() {
        // Any failure during identify is swallowed, so the sink still tracks events even when the
        // user was never identified.
        try {
            // Get current user context from HeliumIdentity
            val userId = HeliumIdentity.getInstance().getEffectiveUserId()

            // Get contextual data
            val userContextData = HeliumIdentity.getInstance().createUserContext(context)

            // Convert to analytics-friendly format
            val traits: MutableMap<String, JsonElement> = userContextMapper.toMap(userContextData).toMutableMap()
            // Set after mapping, so this value replaces any "hasCustomUserId" key the mapper
            // produced.
            traits["hasCustomUserId"] = JsonPrimitive(HeliumIdentity.getInstance().hasCustomUserId())

            // Identify user with full context
            analytics.identify(userId, traits)
        } catch (_: Exception) {
        }
    }

    /** Tracks a timestamped event and enriches it with contextual data */
    override fun track(event: TimestampedEvent) {
        // Unlike start and flush, track has no try block. Exceptions from the mapper or identity
        // lookups reach the caller.
        val eventName = mapper.eventName(event)
        val user = HeliumIdentity.getInstance()
        val userContext = user.createUserContext(context)
        val triggerName = mapper.triggerName(event)
        // Experiment info and session ID are looked up only when the event has a trigger name;
        // otherwise both are null.
        val experimentInfo = triggerName?.let { experimentInfoFetcher(triggerName) }

        // Get session ID for this trigger (if available)
        val sessionId = triggerName?.let { SessionIdCache.getSessionId(it) }

        // Use the existing toLoggedEvent method from EventAnalyticsMapper
        val loggedEvent = mapper.toLoggedEvent(
            event = event,
            properties = userContextMapper.toMap(userContext),
            snapshot = user.toSnapshot(),
            coreAnalyticsData = coreAnalyticsDataProvider(),
            experimentInfo = experimentInfo,
            sessionId = sessionId
        )

        // Every event name is sent with the "helium_" prefix, e.g. "open" becomes "helium_open".
        analytics.track("helium_$eventName", loggedEvent)

        // Flush immediately for key events
        if (shouldFlush(event = event)) {
            // Open, close and purchase events are sent at once instead of waiting for 3 queued
            // events or the 10-second interval.
            flush()
        }
    }

    /** Flushes any pending events to the analytics backend */
    override fun flush() {
        // Flush failures are ignored, so a failed send never interrupts track or the manager's
        // reset and initialize.
        try {
            analytics.flush()
        } catch (e: Exception) {
        }
    }

    /** Determines if an event should trigger an immediate flush */
    private fun shouldFlush(event: TimestampedEvent): Boolean {
        return when (event) {
            is PaywallOpenEvent,
            is PaywallCloseEvent,
            is PurchaseSucceeded,
                -> true

            else -> false
        }
    }
}
